// Stand-in for SectionedRecyclerViewAdapter, which no registry here serves: the layouts of a section.
package io.github.luizgrp.sectionedrecyclerviewadapter

import androidx.annotation.LayoutRes

class SectionParameters private constructor(
    @LayoutRes val headerResourceId: Int?,
    @LayoutRes val itemResourceId: Int
) {
    /**
     * Unlike the library, this builder has no footer, loading, failed or empty layouts.
     */
    class Builder {
        private var headerResourceId: Int? = null
        private var itemResourceId: Int = 0

        fun headerResourceId(@LayoutRes id: Int) = apply { headerResourceId = id }
        fun itemResourceId(@LayoutRes id: Int) = apply { itemResourceId = id }
        fun build() = SectionParameters(headerResourceId, itemResourceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
