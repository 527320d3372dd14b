/*
 * Binds a file category header row. Its viewType is the header layout's resource id, which
 * ProductFilesSection uses as the layout to inflate. bind sets the title text and sends taps
 * anywhere on the row to the given listener.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.view.View
import android.widget.TextView
import com.tellania.mmmfoodsafety.Adapters.ModelBindingViewHolder
import com.tellania.mmmfoodsafety.R

class ProductInfoFileHeaderViewHolder(
    view: View
) : ModelBindingViewHolder<ProductInfoFileHeaderViewHolder.Row>(view) {

    companion object {
        val viewType = R.layout.row_product_info_file_header
    }

    /**
     * Looked up once at construction; if the layout lacks this id, assigning the result to a
     * non-null TextView throws.
     */
    val titleView: TextView = view.findViewById(R.id.productInfoFileHeaderTitle)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        with(item) {
            titleView.text = item.title
        }
        itemView.setOnClickListener { itemClickListener() }
    }

    data class Row(
        val title: String,
    )

    override fun toString(): String {
        /**
         * Appends the shown title in single quotes to the default holder description.
         */
        return super.toString() + " '" + titleView.text + "'"
    }
}
