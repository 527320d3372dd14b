/*
 * Binds a product row to a list item view: the image and title go into views looked up once at
 * construction, and a click anywhere on the item calls the supplied listener. Rows are a sealed
 * hierarchy in which each row carries its own layout id.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.tellania.mmmfoodsafety.Adapters.ModelBindingViewHolder
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.loadImage
import com.tellania.mmmfoodsafety.R

class ProductViewHolder(view: View) : ModelBindingViewHolder<ProductViewHolder.Row>(view) {
    val imageView: ImageView = view.findViewById(R.id.rowImage)
    val titleView: TextView = view.findViewById(R.id.rowTitle)

    /**
     * The click listener is replaced on every bind, so a recycled view only runs the callback
     * passed for its latest item.
     */
    override fun bind(item: Row, itemClickListener: () -> Unit) {

        imageView.loadImage(item.image)
        titleView.text = item.title

        itemView.setOnClickListener {
            itemClickListener()
        }
    }

    /**
     * viewType is a layout resource id, so each row names its own layout; CategoryRow always uses
     * row_product.
     */
    sealed class Row(val image: ImageType, val title: String, @LayoutRes val viewType: Int) {

        class CategoryRow(image: ImageType, title: String) :
            Row(image, title, R.layout.row_product)


        companion object {
            val testItems = listOf(
                CategoryRow(
                    image = ImageType.ResourceIntImage(R.drawable.ic_home_black_24dp),
                    title = "Test"),
            )
        }
    }

    override fun toString(): String {
        return super.toString() + " '" + titleView.text + "'"
    }
}
