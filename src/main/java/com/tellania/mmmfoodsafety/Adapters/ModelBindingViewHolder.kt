package com.tellania.mmmfoodsafety.Adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple holder that allows for creating multiple holders that bind to a specific model type.  The class must define
 * what happens at bind() time.  This is mostly used in coordination with @ListRecyclerAdapter when needing to manage
 * mulitple page types.
 */
abstract class ModelBindingViewHolder<Row>(val view:View) : RecyclerView.ViewHolder(view) {
    /**
     * ListRecyclerAdapter always passes a lambda, which does nothing when no onIndexSelected is set.
     */
    abstract fun bind(item: Row, itemClickListener: () -> Unit)
}
