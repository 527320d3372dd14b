/*
 * Adapts one file category to the sectioned adapter as a header plus one item per row. The view
 * holders' viewType values are layout ids, and they are passed as the header and item resources.
 * The adapter inflates those layouts and hands the views to the holder factories here. When a row
 * is tapped, binding passes that row's section-relative position to onIndexSelected.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class ProductFilesSection(
    val header: ProductInfoFileHeaderViewHolder.Row,
    val rows: List<ProductInfoFileViewHolder.Row>,
    private val onIndexSelected: ((Int) -> Unit)? = null,
) : Section(
    SectionParameters.builder()
        .headerResourceId(ProductInfoFileHeaderViewHolder.viewType)
        .itemResourceId(ProductInfoFileViewHolder.viewType)
        .build()
) {
    /**
     * An empty rows list yields a section that shows only its header.
     */
    override fun getContentItemsTotal(): Int {
        return rows.size
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        // The !! throws if the adapter ever supplies a null view.
        return ProductInfoFileViewHolder(view!!)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return ProductInfoFileHeaderViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? ProductInfoFileViewHolder)?.bind(rows[position]) {
            onIndexSelected?.invoke(position)
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as? ProductInfoFileHeaderViewHolder)?.bind(header, {})
    }

    companion object
}
