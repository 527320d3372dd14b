/*
 * Shows one product's detail screen, whose title comes from the navigation arguments. Data comes
 * from an activity-scoped ProductInfoVM: the fragment posts the product id, then observes title,
 * subtitle, image and favourite icon and writes each into the view. Tabs are a ViewPager2 paired
 * with a TabLayout. A non-null file selection from the view model opens the PDF viewer, and the
 * share menu item starts the view model's share intent.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.tellania.mmmfoodsafety.R
import com.tellania.mmmfoodsafety.Main.MainActivity
import com.tellania.mmmfoodsafety.Model.loadImage
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.filterNotNull
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductInfoFragment : Fragment() {

    val args: ProductInfoFragmentArgs by navArgs()

    lateinit var viewModel: ProductInfoVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked and the share action does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.product_info_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than share goes to the default handling, and false is returned if nothing
        // consumes it.
        if (item.itemId != R.id.action_share) return super.onOptionsItemSelected(item)
        share()
        return true
    }

    override fun onResume() {
        // The action bar is shown again on every resume, whatever state it was left in.
        super.onResume()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is taken from the activity's store, so it outlives this fragment's view
        // and is the same instance anything else in the activity gets for ProductInfoVM.
        viewModel = ViewModelProvider(requireActivity()).get(ProductInfoVM::class.java)
        // postValue hands the id over asynchronously on the main thread, so parentID changes after
        // this method has returned.
        viewModel.parentID.postValue(args.productID)
        return inflater.inflate(R.layout.fragment_product_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //   Set title
        (requireActivity() as MainActivity).title = args.title
        (requireActivity() as MainActivity).supportActionBar?.title = args.title

        //   Set up background
        val backgroundView = requireView().findViewById<ImageView>(R.id.productInfoBackgroundImageView)
        val matrix = ColorMatrix()
        // A saturation of zero turns the background grey, and the filter stays on the ImageView
        // when the image observer below loads a new picture into it.
        matrix.setSaturation(0f)
        backgroundView.colorFilter = ColorMatrixColorFilter(matrix)

        //   Set up title and sub-title
        viewModel.productTitle.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.productInfoTitle).text = it
        }
        viewModel.productSubTitle.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.productInfoSubTitle).text = it
        }
        viewModel.productImage.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.productInfoBackgroundImageView).loadImage(it)
        }
        viewModel.favoritedIcon.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageButton>(R.id.productInfoFavoritesButton).loadImage(it)
        }
        //   Set up tab ViewPager
        requireView().findViewById<ViewPager2>(R.id.productInfoViewPager).adapter = ViewPagerAdapter(requireActivity())
        // Swiping is disabled, so pages change only when a tab is selected through the mediator.
        requireView().findViewById<ViewPager2>(R.id.productInfoViewPager).isUserInputEnabled = false

        //   Set up favorites button
        requireView().findViewById<ImageButton>(R.id.productInfoFavoritesButton).onClick {
            viewModel.toggleSave()
        }

        // Each tab takes the title of the ProductTab at the same index, so the adapter's page
        // count must not exceed the number of ProductTab values.
        TabLayoutMediator( requireView().findViewById(R.id.productInfoTabLayout), requireView().findViewById(R.id.productInfoViewPager)) { tab, position ->
            tab.text = ProductTab.values()[position].title
        }.attach()

        // The flow round trip drops nulls, so only an actual ResourceEntity reaches fileSelected.
        viewModel.selectedFile.asFlow().filterNotNull().asLiveData().observe(viewLifecycleOwner) {
            fileSelected(it)
        }
    }

    fun share() {
        // The first value delivered, whether the current one or the next, starts the intent if it
        // is non-null. All of this owner's observers on shareIntent are then removed, so repeated
        // taps never add up to several starts.
        viewModel.shareIntent.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.startActivity(it)
            }
            viewModel.shareIntent.removeObservers(viewLifecycleOwner)
        }
    }

    fun fileSelected(resource: ResourceEntity) {
        // The selection is cleared before navigating, and the PDF viewer receives only the
        // resource's id.
        viewModel.resetSelection()
        findNavController().navigate(ProductInfoFragmentDirections.actionNavigationProductInfoFragmentToPdfViewerFragment(resource.id))
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProductInfoFragment()
    }
}
