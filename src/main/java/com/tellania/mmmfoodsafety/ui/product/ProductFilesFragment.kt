/*
 * Shows a product's resource files as a three-column grid grouped by category, with a full-width
 * header above each category. The fragment shares ProductInfoVM with its activity and observes its
 * files list. On every update it rebuilds one section per category. Taps are reported back through
 * fileSelectionIndex as a pair of category index and row index. The extension functions at the end
 * convert entities into section, header and row models, sorting resources by sortOrder and showing
 * "--" when a name or title is null.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class ProductFilesFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment reads and writes the same files and
     * fileSelectionIndex instance as the rest of that activity.
     */
    val viewModel: ProductInfoVM by activityViewModels()
    val sectionAdapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer and grid are set up only when the inflated root is itself a RecyclerView;
        // otherwise the view is returned unconfigured.
        return inflater.inflate(R.layout.fragment_product_info_files, container, false).also { view ->
            if (view is RecyclerView) {
                // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each
                // emission replaces every section, keeping the grid in step with the latest list.
                viewModel.files.observe(viewLifecycleOwner) { files ->
                    sectionAdapter.removeAllSections()
                    // index is the category position captured by the closure, so tapping the
                    // second file of the first category posts the pair (0, 1).
                    files.forEachIndexed { index, fileCategory ->
                        sectionAdapter.addSection(
                            fileCategory.asSection(
                                onIndexSelected = { selectedIndex ->
                                    viewModel.fileSelectionIndex.postValue(index to selectedIndex)
                            })
                        )
                    }
                    // A full refresh is needed because the sections were replaced wholesale rather
                    // than edited.
                    sectionAdapter.notifyDataSetChanged()
                }

                with(view) {
                    adapter = sectionAdapter
                    layoutManager = GridLayoutManager(this@ProductFilesFragment.context, 3).apply {
                        orientation = GridLayoutManager.VERTICAL
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Section headers take the full row, items one column each
                                return when(sectionAdapter.getSectionItemViewType(position)) {
                                    // 3 matches the column count passed to GridLayoutManager
                                    // above; both must change together for headers to keep filling
                                    // a row.
                                    SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> 3
                                    else -> 1
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProductFilesFragment()
    }
}

/**
 * onIndexSelected receives the row's position within this section after sorting, not its
 * adapter-wide position.
 */
fun ResourceCategoryEntity.asSection(
    onIndexSelected: (Int) -> Unit,
) = ProductFilesSection(
    header = asHeader(),
    rows = resources.sortedBy { it.sortOrder }.map { it.asRow() },
    onIndexSelected = onIndexSelected,
)

private fun ResourceCategoryEntity.asHeader() = ProductInfoFileHeaderViewHolder.Row(
    title = name ?: "--",
)

/**
 * Every resource row gets the same PDF icon, whatever the resource holds.
 */
private fun ResourceEntity.asRow() = ProductInfoFileViewHolder.Row(
    image = ImageType.ResourceIntImage(R.drawable.pdf_icon),
    title = title ?: "--",
)
