/*
 * Binds a home-screen row, made of an image, a title and a coloured strip behind the title, to a
 * recycled item view. `Row` is a sealed type carrying the data plus a layout resource id as its
 * view type. `CategoryRow` is the only variant and uses `row_image_title`.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tellania.mmmfoodsafety.Adapters.ModelBindingViewHolder
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.loadImage
import com.tellania.mmmfoodsafety.R

class TitleAndImageViewHolder(view: View) : ModelBindingViewHolder<TitleAndImageViewHolder.Row>(view) {
    /**
     * `viewType` holds a layout resource id supplied by each subclass rather than by callers.
     */
    sealed class Row(
        val image: ImageType,
        val title: String,
        val titleBackgroundColor: Int,
        val viewType: Int
    ) {
        class CategoryRow(
            image: ImageType,
            title: String,
            titleBackgroundColor: Int
        ) : Row(image, title, titleBackgroundColor, R.layout.row_image_title)

        companion object {
            /**
             * A single sample row, built from bundled resources and not from the database.
             */
            val testItems = listOf(
                CategoryRow(ImageType.ResourceIntImage(R.drawable.ic_home_black_24dp), "Test", R.color.design_default_color_primary)
            )
        }
    }

    /**
     * Views are looked up once per holder, so the layout must contain these ids and `bind` only
     * updates their contents.
     */
    val imageView = view.findViewById<ImageView>(R.id.rowImage)
    val titleView = view.findViewById<TextView>(R.id.rowTitle)
    val titleBackgroundView = view.findViewById<View>(R.id.rowTitleBackground)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        imageView.loadImage(item.image)
        titleView.text = item.title
        titleBackgroundView.setBackgroundColor(item.titleBackgroundColor)
        // Setting a listener replaces the previous one, so a recycled holder never fires the click
        // of an item it showed before.
        itemView.setOnClickListener { itemClickListener() }
    }

    override fun toString(): String {
        // Appends the currently bound title to the default description.
        return "${super.toString()} '${titleView.text}'"
    }
}
