/*
 * Shows a special offer's categories as tabs over a view pager, one page per category, with data
 * loaded through the activity-scoped MainViewModel. initOperations builds the pager adapter and
 * requests banners for the product id from the navigation arguments. onViewCreated then wires the
 * pager, the toolbar and the LiveData observers. A successful load replaces the adapter's
 * categories, restores the selected page and installs custom tab views, while an error is reported
 * to analytics. The current page index lives in selectedPage, which the page listener updates and
 * instance state carries across recreation.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.mvvm.LoadState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.databinding.FragmentSpecialProductsBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.cart.ProductsInfoUpdatable
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModel
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class SpecialProductsFragment : Hilt_SpecialProductsFragment(), ProductsInfoUpdatable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is scoped to the activity, so it is shared with other fragments of that
     * activity. If the fragment has no activity on first access, the lazy value is cached as null
     * and every later call through viewModel does nothing.
     */
    private val viewModel: MainViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        }
    }

    private val args by navArgs<SpecialProductsFragmentArgs>()

    private lateinit var specialProductFragmentPagerAdapter: SpecialProductsPagerAdapter

    /**
     * Set by onPageSelected, saved in onSaveInstanceState and read back in onCreateView. It
     * defaults to the first page.
     */
    private var selectedPage: Int = 0

    override val fragmentScreenType = ScreenType.SPECIAL_PRODUCTS
    override val destinationId: Int?
        get() = R.id.specialProductsFragment
    override val showBottomNavigationView: Boolean
        get() = true

    private val binding
        get() = viewBinding as FragmentSpecialProductsBinding

    /**
     * Reads specialProductFragmentPagerAdapter, so initOperations must have assigned it first, or
     * the lateinit access throws.
     */
    private fun setupLayout() {
        binding.run {
            viewPager.adapter = specialProductFragmentPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            // Before any categories have loaded, the pager has no pages to select, so the success
            // branch in viewModelSubscribe applies selectedPage again.
            viewPager.currentItem = selectedPage
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) { }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) { }
                override fun onPageSelected(position: Int) {
                    selectedPage = position
                }
            })
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            title = args.name
            // The menu is cleared before inflateMenu so that running setup again does not add
            // duplicate items.
            menu?.clear()
            // Returning true marks every item as consumed, but only the search item does anything.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.search) {
                    analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)
                    viewModel?.postCategory()
                }
                true
            }
            // The close icon does not navigate by itself. Navigating up happens when
            // refreshLiveData delivers an event to NavigateUpListener.
            setNavigationOnClickListener { viewModel?.requestRefresh() }
            inflateMenu(R.menu.menu_main_specials)
            setTitleTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_clear_grey)
        }
    }

    /**
     * A function object handed to the refresh event. When invoked, it navigates up from the
     * fragment it holds.
     */
    private class NavigateUpListener(private val fragment: SpecialProductsFragment) : (Unit?) -> Unit {
        override fun invoke(value: Unit?) {
            fragment.findNavController().navigateUp()
        }
    }

    private fun viewModelSubscribe() {
        viewModel?.run {
            // The retry action passed here reloads the banners for the same product id.
            bannerItemsLiveData?.observe(viewLifecycleOwner) { state ->
                state.bindStateViews(binding.frame, { viewModel?.loadBanners(args.productId) }, connectivityManager, errorParser, false, false, false,
                onState = { anyState -> run {
                    val loadState = anyState as LoadState<SpecialProduct>
                    if (loadState is LoadState.SuccessState) {
                        specialProductFragmentPagerAdapter.run {
                            // The list is replaced rather than appended to, so a reload or retry
                            // does not duplicate tabs.
                            categories.clear()
                            categories.addAll(loadState.data.categories)
                            notifyDataSetChanged()
                        }
                        // The false argument skips the scroll animation. For example, a restored
                        // selectedPage of 2 only takes effect once at least three categories are
                        // present.
                        binding.viewPager.setCurrentItem(selectedPage, false)
                        // TabLayout rebuilds its tabs from the adapter after notifyDataSetChanged,
                        // so the custom views are attached afterwards, one per category index.
                        loadState.data.categories.forEachIndexed { index, category ->
                            binding.tabLayout.getTabAt(index)?.run {
                                // The tab's context can be null, and in that case the tab keeps
                                // its default view.
                                val ctx = context
                                if (ctx != null) {
                                    customView = specialProductFragmentPagerAdapter.createTabView(ctx, index)
                                }
                            }
                        }
                    } else if (loadState is LoadState.ErrorState) {
                        analyticsManager.trackError()
                    }
                } })
            }
            refreshLiveData?.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled(NavigateUpListener(this@SpecialProductsFragment))
            }
            categoryLiveData?.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled {
                    SpecialProductsFragmentDirections.actionToDestination().run {
                        navigate(this)
                    }
                }
            }
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        specialProductFragmentPagerAdapter =
            SpecialProductsPagerAdapter(args.productId, childFragmentManager)
        // Loading starts only if the view model resolved; with a null view model the pager stays
        // empty.
        viewModel?.loadBanners(args.productId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A bundle exists only when the fragment is being recreated, so a fresh screen keeps page
        // 0.
        savedInstanceState?.run {
            selectedPage = getInt(PARAM_SELECTED_PAGE)
        }
        viewBinding = FragmentSpecialProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PARAM_SELECTED_PAGE, selectedPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupToolbar()
        viewModelSubscribe()
    }

    override fun updateProductsInfo() {
        // Forwards the refresh to the page fragments that the adapter has created.
        specialProductFragmentPagerAdapter.updateFragments()
    }

    companion object {
        const val EXTRA_SPECIAL_PRODUCT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_PRODUCT_ID"
        const val EXTRA_SPECIAL_PRODUCT_NAME = "ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_PRODUCT_NAME"
        private const val PARAM_SELECTED_PAGE = "ru.cynetro.vseinstrumenti.extras.PARAM_SELECTED_PAGE"
    }
}
