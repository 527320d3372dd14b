/*
 * Fills a list with product rows, building a ProductViewHolder for each view the base adapter
 * hands over.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.view.View

import com.tellania.mmmfoodsafety.Adapters.ListRecyclerAdapter

class ProductListRecyclerViewAdapter (rows: List<ProductViewHolder.Row>, onIndexSelected: (Int) -> Unit) :
        ListRecyclerAdapter<ProductViewHolder.Row, ProductViewHolder>(rows, onIndexSelected) {
    override fun makeHolder(view: View): ProductViewHolder = ProductViewHolder(view)

    override fun getItemViewType(position: Int): Int {
            // Each row picks its own view type; a position outside the rows list throws.
            return rows[position].viewType
        }
}
