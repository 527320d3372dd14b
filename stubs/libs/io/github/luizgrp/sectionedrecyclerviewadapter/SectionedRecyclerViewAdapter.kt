// Stand-in for SectionedRecyclerViewAdapter, which no registry here serves: one adapter that lays out
// its sections one after another.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = ArrayList<Section>()

    /**
     * The library's addSection returns a tag for the section; here it returns nothing.
     */
    fun addSection(section: Section) {
        sections.add(section)
    }

    fun removeAllSections() {
        sections.clear()
    }

    /**
     * Counts every section, whereas the library counts only visible sections.
     */
    override fun getItemCount(): Int = sections.sumOf { it.sectionItemsTotal }

    /** The section at this adapter position, and the position inside it (-1 for its header). */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val end = start + section.sectionItemsTotal
            if (position < end) {
                val offset = position - start
                return index to if (section.hasHeader) offset - 1 else offset
            }
            start = end
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM for the row at this adapter position. */
    fun getSectionItemViewType(position: Int): Int = getItemViewType(position) % VIEW_TYPE_COUNT

    override fun getItemViewType(position: Int): Int {
        val (section, inside) = locate(position)
        return section * VIEW_TYPE_COUNT + if (inside < 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / VIEW_TYPE_COUNT]
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType % VIEW_TYPE_COUNT == VIEW_TYPE_HEADER) {
            section.getHeaderViewHolder(inflater.inflate(section.parameters.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.parameters.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, inside) = locate(position)
        if (inside < 0) sections[section].onBindHeaderViewHolder(holder) else sections[section].onBindItemViewHolder(holder, inside)
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        /**
         * The library numbers items 2, after footer 1; this stub has no footer type.
         */
        const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_COUNT = 2
    }
}
