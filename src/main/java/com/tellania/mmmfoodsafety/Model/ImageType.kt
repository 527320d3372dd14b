package com.tellania.mmmfoodsafety.Model

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tellania.mmmfoodsafety.R

/**
 * The ImageType immutable value class.
 **/
sealed class ImageType : Parcelable {
    /** Returns the content of `ImageType`. **/
    abstract val content: Any

    /**
     * Image loaded from a URL string; written to a parcel as one string.
     */
    data class URLStringImage(override val content: String) : ImageType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
        }

        class Creator : Parcelable.Creator<URLStringImage> {
            override fun createFromParcel(parcel: Parcel): URLStringImage {
                // A null string here would throw, so only parcels written by writeToParcel are
                // expected.
                return URLStringImage(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<URLStringImage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Simple class name, kept for describing which ImageType case a value is.
             */
            val internalClassDescription: String = URLStringImage::class.java.simpleName

            /**
             * Android looks up the CREATOR field by reflection, so it must stay a plain static
             * field.
             */
            @JvmField
            val CREATOR = Creator()
        }
    }

    /** Image taken from a drawable resource. **/
    data class ResourceIntImage(override val content: Int) : ImageType() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The resource id is written as a raw int; it only stays valid within the same app build.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(content)
        }

        class Creator : Parcelable.Creator<ResourceIntImage> {
            override fun createFromParcel(parcel: Parcel): ResourceIntImage {
                return ResourceIntImage(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ResourceIntImage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val internalClassDescription: String = ResourceIntImage::class.java.simpleName

            /**
             * Android looks up the CREATOR field by reflection, so it must stay a plain static
             * field.
             */
            @JvmField
            val CREATOR = Creator()
        }
    }

    companion object {
        /**
         * Grey image placeholder used whenever no content is given.
         */
        val default: ImageType = ResourceIntImage(R.drawable.ic_image_grey_32dp)

        /**
         * Returns an instance of `ImageType` with value `content` if that
         * value is non-null, otherwise, returns a default `ImageType`.
         *
         * @param content the content to hold, which may be null
         * @return `ImageType` holding the passed value, or the default
         */
        fun orDefault(content: String?): ImageType = fromNullable(content) ?: default

        /**
         * Returns an instance of `ImageType` with value `content` if that
         * value is non-null, otherwise, returns a default `ImageType`.
         *
         * @param content the content to hold, which may be null
         * @return `ImageType` holding the passed value, or the default
         */
        fun orDefault(content: Int?): ImageType = fromNullable(content) ?: default


        /**
         * Returns an instance of `URLStringImage` with value `content` if that
         * value is non-null, otherwise, returns null.
         *
         * @param content the content to hold, which may be null
         * @return `URLStringImage` holding the passed value, or null
         */
        fun fromNullable(content: String?): URLStringImage? = content?.let { from(it) }

        /**
         * Returns an instance of `ResourceIntImage` with value `content` if that
         * value is non-null, otherwise, returns null.
         *
         * @param content the content to hold, which may be null
         * @return `ResourceIntImage` holding the passed value, or null
         */
        fun fromNullable(content: Int?): ResourceIntImage? = content?.let { from(it) }

        /**
         * Returns an instance of `URLStringImage` with value `content`.
         *
         * @param content the content to hold, which must be non-null
         * @return `ImageType` holding the content
         */
        fun from(content: String): URLStringImage = URLStringImage(content)

        /**
         * Returns an instance of `ResourceIntImage` with value `content`.
         *
         * @param content the content to hold
         * @return `ImageType` holding the content
         */
        fun from(content: Int): ResourceIntImage = ResourceIntImage(content)
    }
}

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
