// Stand-in for SectionedRecyclerViewAdapter, which no registry here serves: a section of an optional
// header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Section(val parameters: SectionParameters) {

    /**
     * Footers, which the library also counts, cannot be declared here.
     */
    val hasHeader: Boolean get() = parameters.headerResourceId != null

    /** Rows this section takes in the adapter: its header, if any, and its items. */
    val sectionItemsTotal: Int get() = getContentItemsTotal() + if (hasHeader) 1 else 0

    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View?): RecyclerView.ViewHolder

    open fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("This section has no header")

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}
}
