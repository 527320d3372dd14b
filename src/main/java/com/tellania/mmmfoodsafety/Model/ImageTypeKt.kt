@file:JvmName("ImageTypeKt")

package com.tellania.mmmfoodsafety.Model

import android.widget.ImageView
import com.tellania.mmmfoodsafety.R
import com.bumptech.glide.Glide

/**
 * A null imageType clears the view; a URL goes through Glide; a resource id is set directly.
 */
fun ImageView.loadImage(imageType: ImageType?, placeholder: Int? = R.drawable.ic_image_grey_32dp) {
    if (imageType == null) {
        setImageResource(R.drawable.ic_image_grey_32dp)
        // Clears the drawable that was just set, so a null imageType leaves the view empty.
        setImageDrawable(null)
        return
    }

    when (imageType) {
        is ImageType.URLStringImage -> {
            try {
                Glide.with(this)
                    .load(imageType.content)
                    .placeholder(placeholder ?: 0)
                    .fallback(R.drawable.ic_image_grey_32dp)
                    .into(this)
            } catch (e: IllegalArgumentException) {
                // Glide throws this for a view whose context is already destroyed; the load is
                // skipped instead of crashing.
                e.printStackTrace()
            }
        }
        is ImageType.ResourceIntImage -> {
            setImageResource(imageType.content)
        }
    }
}
