/*
 * Feeds title-and-image rows into the shared list adapter, building a TitleAndImageViewHolder for
 * each view and taking each row's view type from its viewType.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.view.View
import com.tellania.mmmfoodsafety.Adapters.ListRecyclerAdapter

class HomeListRecyclerViewAdapter(
        rows: List<TitleAndImageViewHolder.Row>,
        onIndexSelected: (Int) -> Unit
) : ListRecyclerAdapter<TitleAndImageViewHolder.Row, TitleAndImageViewHolder>(rows, onIndexSelected) {

    override fun makeHolder(view: View): TitleAndImageViewHolder = TitleAndImageViewHolder(view)

    override fun getItemViewType(position: Int): Int = rows[position].viewType
}
