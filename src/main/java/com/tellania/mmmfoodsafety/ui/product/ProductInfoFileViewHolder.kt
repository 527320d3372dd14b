/*
 * Binds one list row to a file's image and title, and passes taps on the whole row to the callback
 * the adapter hands to bind. The companion exposes the row layout as the view type so an adapter
 * can pick this holder. toString adds the title currently shown to the default text.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tellania.mmmfoodsafety.Adapters.ModelBindingViewHolder
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.loadImage
import com.tellania.mmmfoodsafety.R

class ProductInfoFileViewHolder(view: View) : ModelBindingViewHolder<ProductInfoFileViewHolder.Row>(view) {
    data class Row(val image: ImageType, val title: String)

    val imageView: ImageView = view.findViewById(R.id.productInfoFileImage)
    val titleView: TextView = view.findViewById(R.id.productInfoFileTitle)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        imageView.loadImage(item.image)
        titleView.text = item.title
        /**
         * The listener is replaced on every bind, so a recycled row only calls the callback of its
         * latest item.
         */
        itemView.setOnClickListener { itemClickListener() }
    }

    companion object {
        val viewType = R.layout.row_product_info_file
    }

    override fun toString(): String {
        return super.toString() + " '" + titleView.text + "'"
    }
}
