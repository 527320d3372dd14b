package com.tellania.mmmfoodsafety.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView Adapter that manages a list of RowType objects and creates ViewHolders as required
 * @param <RowType>    The class to be used as a list element
 * @property [rows]     The current list of elements
 * @param [Holder]      The @ModelBindingViewHolder class for that this adapter can use to bind data to the RecyclerView
 */
abstract class ListRecyclerAdapter<RowType, Holder : ModelBindingViewHolder<RowType>>(
        rows: List<RowType>,
        private val onIndexSelected: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<Holder>() {
    protected var rows = rows

    /**
     * Replace the list of rows and notify the adapter that the data set changed
     * @param newRows The new list of rows
     */
    fun update(newRows: List<RowType>) {
        // The list is replaced, not copied, so later changes to newRows by the caller show up here
        // without a notify.
        rows = newRows
        notifyDataSetChanged()
    }

    /**
     * The viewType is passed straight to inflate as a layout resource ID, so subclasses overriding
     * getItemViewType must return layout IDs, not small integers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        return makeHolder(itemView)
    }

    /**
     * Creates the holder that should be bound to the data
     * @param view The view to be bound to the data in the holder
     * @return The Holder class for the Holder type that should be bound
     */
    abstract fun makeHolder(view: View): Holder

    /**
     * Bind data at this index to the given holder
     */
    protected open fun bind(row: RowType, holder: Holder, selection: () -> Unit) {
        holder.bind(row, selection)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position is captured when the row is bound, so a click after rows shift without a
        // rebind reports the stale index.
        bind(rows[position], holder) {
            onIndexSelected?.invoke(position)
        }
    }

    /**
     * An empty list gives zero items, and onBindViewHolder is then never called.
     */
    override fun getItemCount() = rows.size

}
