/*
 * Shows a product's delivery options as a two-page pager whose pages are switched by a radio group
 * rather than by swiping. The navigation arguments decide, through the adapter, which fragment
 * sits on page 0, and whether the switch is hidden and replaced by a single-option title. Each new
 * view gets a new adapter. One page-change callback, owned by the fragment, asks the adapter to
 * set up its map when page 0 is selected again.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.FragmentProductDeliveryOptionBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment

@AndroidEntryPoint
class ProductDeliveryOptionFragment : Hilt_ProductDeliveryOptionFragment() {

    override val destinationId: Int = R.id.productDeliveryOptionFragment
    override val fragmentScreenType: ScreenType = ScreenType.PRODUCT_DELIVERY
    override val bottomInset: Boolean = false
    override val showBottomNavigationView: Boolean = false
    /**
     * Casts the binding stored in onCreateView, so it can only be read after onCreateView has run.
     */
    private val binding: FragmentProductDeliveryOptionBinding get() = viewBinding as FragmentProductDeliveryOptionBinding
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, which has to come after viewModelFactory has been injected.
     */
    private val viewModel: ProductDeliveryOptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductDeliveryOptionViewModel::class.java)
    }
    private val args by navArgs<ProductDeliveryOptionFragmentArgs>()
    /**
     * This is built in onSetupLayout so each view gets its own adapter; viewLifecycleOwner throws if it
     * is read before onCreateView.
     */
    private lateinit var pagerAdapter: ProductDeliveryPagerAdapter
    /**
     * Set back to true in onSetupLayout before each new adapter is attached, so every new view
     * skips its own first page 0 selection.
     */
    private var isFirstSelected = true
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 0) {
                // the first selection of the first page is skipped
                if (isFirstSelected) {
                    isFirstSelected = false
                    return
                }
                // Later returns to page 0, such as checking the second radio button and then the
                // first, make the adapter call initMap(false) on its map fragment.
                pagerAdapter.initializeMap()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentProductDeliveryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            super.onSetupLayout(savedInstanceState)
            toolbar.setNavigationOnClickListener { navigateBack() }
            // The checked button's position among the group's children becomes the page index, so
            // button order in the layout must match page order: checking the second child shows
            // page 1.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                pager.currentItem = group.indexOfChild(group.findViewById<View>(checkedId))
            }
            pager.apply {
                // With swiping off, only the radio group moves between pages.
                isUserInputEnabled = false
                // args.hasSelf fills the adapter's third parameter: when it is true, page 0 is the
                // map fragment; otherwise page 0 is an info page.
                pagerAdapter = ProductDeliveryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, args.hasSelf, productId = args.productId)
                isFirstSelected = true
                adapter = pagerAdapter
                // The callback object outlives the view, so it is unregistered first to avoid
                // registering it twice on the same pager, which would run it twice per selection.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }
            val hasCourier = args.hasCourier
            val hasSelf = args.hasSelf
            // Pickup only: the switch is hidden, page 0 (the map) stays shown under the pickup
            // title, and returning skips the courier-only check.
            if (hasSelf && !hasCourier) {
                container.visibility = View.GONE
                toolbar.title = getString(R.string.pickup_from_seller)
                return
            }
            // Courier only: page 0 is then an info page. When both flags are true or both are
            // false, the switch stays visible and the toolbar title is left unchanged.
            if (hasCourier && !hasSelf) {
                container.visibility = View.GONE
                toolbar.title = getString(R.string.delivery)
            }
        }
    }
}
