/*
 * Shows a catalog screen made of a category list, a sales carousel and recommendation product
 * blocks, either for the whole catalog or for one manufacturer when args.manufacturerId is set.
 * onSetupLayout builds the toolbar, adapters and click listeners, and initOperations and the swipe
 * refresher call refresh. refresh asks RubricatorViewModel to load, and the observers in
 * onSubscribeViewModel switch each section between a shimmer skeleton, content, an empty state and
 * an error view. The manufacturer's favorite id is kept in memoryStorage's pending collections,
 * keyed by make id. The first successful load writes it, and the toolbar icon and onFavoriteClick
 * read it; favorite results then force a reload. Product actions inside the blocks are tracked in
 * analytics and then go to navigation, cartSharedViewModel or listingViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import db.FragmentNewRubricatorBinding
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentArgs
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.extensions.applySkeletonStyle as createShimmerConfig
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getVoiceSearchText as getResultQuery
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely as navigateSafety
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect as openRedirect
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel as AdvertViewModel
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel as AnalyticsViewModel
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel as ListingViewModel
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs as ProductScreenArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs as QuickCheckoutArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration as RRBlocksDecoration
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import com.faltenreich.skeletonlayout.Skeleton as SkeletonView

/**
 * Hosts the review-product and notification-disable dialogs through the two host interfaces,
 * handing them the TAG and REQUEST_CODE_SETTINGS constants.
 */
@AndroidEntryPoint
class NewRubricatorFragment : Hilt_NewRubricatorFragment(), ReviewProductDialogHost, DialogHost {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment and created lazily, so viewModelFactory is already injected by the
     * time it is first used.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(RubricatorViewModel::class.java) }

    private val catalogViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CatalogViewModel::class.java) }

    internal val listingViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ListingViewModel::class.java) }

    /**
     * Scoped to the activity rather than the fragment, so it is shared with other screens that ask
     * the same activity for a CartSharedViewModel.
     */
    private val cartSharedViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory).get(CartSharedViewModel::class.java) }

    private val analyticsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AnalyticsViewModel::class.java) }

    internal val advertViewModel: AdvertViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AdvertViewModel::class.java) }

    internal val favoriteMakesViewModel: FavoriteMakesViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(FavoriteMakesViewModel::class.java) }

    internal val args: RubricatorFragmentArgs by navArgs()

    /**
     * Casts the base class's viewBinding, which onCreateView assigns; the cast throws if
     * viewBinding is null or holds another binding type.
     */
    internal val binding: FragmentNewRubricatorBinding
        get() = viewBinding as FragmentNewRubricatorBinding

    private var skeletonBanners: SkeletonView? = null
    /**
     * Each of these and the next two skeletons is created on the first Loading state of its
     * section and reused after that; onDestroyView nulls them because they wrap views of the old
     * hierarchy.
     */
    private var skeletonSales: SkeletonView? = null
    private var skeletonProducts: SkeletonView? = null
    private var skeletonCategories: SkeletonView? = null

    override val destinationId = R.id.newCategoryFragment

    override val showBottomNavigationView = true

    /**
     * For example, a null or "" manufacturerId gives CATALOG, and any non-empty id gives
     * CATALOG_MAKER; this value is used as the referrer in every analytics and navigation call.
     */
    override val fragmentScreenType: ScreenType by lazy {
        if (args.manufacturerId.isNullOrEmpty()) {
            ScreenType.CATALOG
        } else {
            ScreenType.CATALOG_MAKER
        }
    }

    override val needUpdateRootPadding = true

    override val snackBarMarginBottom = 8.dpToPx()

    private var onboardingFavoriteMakesDialog: OnboardingFavoriteMakesDialog? = null

    private val rubricatorAdapter by lazy { RubricatorAdapter2(this) }
    private var salesAdapter = RubricatorAdapter(this)
    private val rrBlockAdapter: RRBlocksAdapter by lazy { RRBlocksAdapter(this) }

    companion object {
        const val TAG = "NewRubricatorFragment"
        /**
         * Child indexes of the ViewFlipper sections: the content view must be child 0 and the
         * error view child 1, as setupScreenState assumes.
         */
        private const val VIEW_FLIPPER_DATA = 0
        private const val VIEW_FLIPPER_ERROR = 1
        /**
         * Passed to the notification-disable dialog and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_SETTINGS = 20
        const val SCROLL_STATE_KEY = "SCROLL_STATE_KEY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        viewBinding = FragmentNewRubricatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it is tracked once per fragment instance rather than each time the
        // view is recreated.
        analyticsManager.trackCatalogLevelOpen("", null, getString(R.string.RR_RECOMENDED_BLOCK), null, fragmentScreenType, blockOwner = fragmentScreenType, typeOwner = null, typeOwner2 = null)
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // Starts the load for the current manufacturerId, which is null for the general catalog.
        refresh()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.apply {
            setupToolbar()

            // Shown only on a manufacturer screen, only when the feature preference is on, and
            // only if it has not been shown yet; startFavoriteManufacturersOnboarding sets that
            // flag, so it appears at most once.
            if (!preferenceStorage.isFavoriteMakesOnboardingShown() && !args.manufacturerId.isNullOrEmpty() && preferenceStorage.isFavoriteMakesEnabled()) {
                startFavoriteManufacturersOnboarding()
            }

            // Emits open and refresh events on the view model for any non-null manufacturerId.
            if (args.manufacturerId != null) {
                viewModel.emitOpenEvent()
                viewModel.emitRefreshEvent()
            }

            refresher.setOnRefreshListener {
                // The swipe spinner is hidden at once, because the section skeletons show the
                // progress of the reload.
                stopSwipeRefresh()
                refresh()
            }
            // Animations are turned off so that resubmitted lists swap rows without change
            // animations over the skeleton.
            rvCategory.itemAnimator = null
            rvCategory.adapter = rubricatorAdapter

            rvRrBlocks.adapter = rrBlockAdapter
            rvRrBlocks.itemAnimator = null
            rvRrBlocks.addItemDecoration(RRBlocksDecoration(requireContext()))

            setupSalesAdapter()
            // The view model decides what a click means; the observers of categoryEvents and
            // redirectCategoryEvents below open the resulting redirect.
            rubricatorAdapter.setOnItemClick { viewModel.onCategoryClicked(it) }

            rrBlockAdapter.setListener(object : RRBlocksAdapter.Listener {
                override fun onRedirect(redirect: Redirect, block: String) {
                    analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, block)
                    openRedirect(redirect)
                }
            })

            rrBlockAdapter.setProductListener(object : ListProductAdapter.ProductListener {
                override fun onProductClick(product: Product, section: String?, detailedSection: FromDetailed?, block: String?, scrollHelper: String?) {
                    // The block label for analytics is the section when there is one, otherwise
                    // the string form of detailedSection.
                    analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ITEM, section ?: detailedSection?.toString())
                    findNavController().navigateSafety(
                        R.id.productFragment,
                        ProductScreenArgs(
                            productId = product.id,
                            referrer = fragmentScreenType,
                            fromDetailed = detailedSection?.type ?: section,
                            manufacturerId = args.manufacturerId
                        ).toBundle()
                    )
                }

                override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    // fromDetailed prefers the detailed section type and falls back to the block
                    // id, the same rule used by the packing dialog.
                    cartSharedViewModel.onAddInCartClick(
                        product,
                        saleId = product.sale?.id,
                        from = fragmentScreenType,
                        fromDetailed = fromDetailed?.type ?: blockId
                    )
                }

                override fun onPackingClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    showPackingFragmentFromBlocks(product, blockId, fromDetailed)
                }

                override fun onCartClick(product: Product, fromDetailed: String?) {
                    startQuickCheckoutFragment(fromDetailed, product)
                }

                override fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    // Errors from loadSuggestions come back through the suggestionsState observer
                    // as a snackbar.
                    analyticsManager.trackAddToFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: blockId, args.manufacturerId)
                    listingViewModel.loadSuggestions(product.id)
                }

                override fun onFavoriteToggleClick(product: Product, buttonTitle: String?, blockId: String?, fromDetailed: FromDetailed?) {
                    // Errors from loadTagResults come back through the tagState observer.
                    analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: blockId, args.manufacturerId)
                    listingViewModel.loadTagResults(product.id, buttonTitle)
                }

                override fun onAdvertClick(blockId: String) {
                    // A resulting redirect arrives through advertViewModel's redirect event, which
                    // is observed in onSubscribeViewModel.
                    advertViewModel.search(blockId)
                }

                override fun onAddClick(product: Product) {
                    // Tracks the click and then opens RequestsActivity with the ANALOG request
                    // type for this product.
                    analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
                    startActivity(RequestsActivity.createIntent(requireContext(), RequestType.ANALOG, product.id))
                }

                override fun onBuyClick(product: Product) {
                    // Same flow as onAddClick, but with the ARRIVE_INFORM form type and the
                    // REPORT_ADMISSION request.
                    analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
                    startActivity(RequestsActivity.createIntent(requireContext(), RequestType.REPORT_ADMISSION, product.id))
                }

                override fun onCounterButtonClick(product: Product, newCounter: Int, oldCounter: Int, fromDetailed: FromDetailed?, analyticsSearchTerm: String?) {
                    cartSharedViewModel.updateInCart(product, newCounter, oldCounter, fragmentScreenType, fromDetailed?.toString() ?: analyticsSearchTerm)
                }
            })
            // Restores the scroll position before any data arrives; the value comes from
            // onSaveInstanceState.
            restoreScrollState(savedInstanceState)
            (requireActivity() as? HomeActivity)?.setScrollToTopListener {
                runCatching {
                    binding.scrollViewRoot.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Sales category clicks go to the same onCategoryClicked as the main category list.
     */
    private fun setupSalesAdapter() {
        val pager = binding.layoutBlockSales.rvBlockSales
        salesAdapter.setCategoryListener { viewModel.onCategoryClicked(it) }
        pager.adapter = salesAdapter
    }

    /**
     * Reports each product grid block whose view top lies above the bottom edge of the root view;
     * for example, with the root at y=100 and a height of 1800 the bottom is 1900, so a child at
     * y=1850 counts and one at y=1950 does not. This runs on every scroll change, and any
     * exception is sent to Crashlytics instead of being thrown.
     */
    private fun handleRRBlocksScroll() {
        if (rrBlockAdapter.getItems().isEmpty()) return

        try {
            binding.rvRrBlocks.children.forEachIndexed { _, view ->
                val holder = binding.rvRrBlocks.getChildViewHolder(view)
                val viewBottom = binding.root.height + binding.root.locationY
                if (view.locationY < viewBottom) {
                    // absoluteAdapterPosition can be -1 for a view being removed, and getOrNull
                    // then returns null instead of throwing.
                    val item = rrBlockAdapter.getItems().getOrNull(holder.absoluteAdapterPosition)
                    if (item is RRBlocksItem.ProductsBlockGridItem) viewModel.onProductsBlockShown(item.block)
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onSubscribeViewModel() {
        // After a make is added to or removed from favorites the rubricator is reloaded to get the new favorite id
        favoriteMakesViewModel.makeResult.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state -> if (state is LoadState.Loading) return@ifNotHandled
                    viewModel.isFirstLoad = true
                    refresh()
                }
            }
        )
        favoriteMakesViewModel.searchResults.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state -> if (state is LoadState.Loading) return@ifNotHandled
                    viewModel.isFirstLoad = true
                    refresh()
                }
            }
        )
        // Drives the category list and, on manufacturer screens, the favorite icon state.
        viewModel.searchResults.observe(
            viewLifecycleOwner,
            Observer {
                setupScreenState(binding.vfCategories, it)
                when (it) {
                    is LoadState.SuccessState -> {
                        val makeId = args.manufacturerId
                        if (makeId != null) {
                            // Turns the favorite item back on after any successful load;
                            // onFavoriteClick turns it off.
                            setFavoriteItemEnabled(true)
                            // The first load stores the server's makeFavoriteId, or "" when it has
                            // none, and later loads trust the stored value. For example, a null id
                            // stores "", the icon shows as inactive, and the next click takes the
                            // loadMake path.
                            if (viewModel.isFirstLoad) {
                                memoryStorage.putPendingCollection(makeId, it.data.makeFavoriteId.orEmpty())
                                fillFavoriteMenuItem(!it.data.makeFavoriteId.isNullOrEmpty())
                                viewModel.isFirstLoad = false
                            } else {
                                fillFavoriteMenuItem(!memoryStorage.getPendingCollections()[makeId].isNullOrEmpty())
                            }
                        }
                        // Categories whose redirect is a work type are dropped when remote config
                        // turns that feature off; items with a null redirect are kept.
                        val cats = if (!remoteConfigManager.isCatalogWorkTypesEnabled()) {
                            it.data.items.filter { item ->
                                item.redirect?.type != RedirectType.WORK_TYPE
                            }
                        } else {
                            it.data.items
                        }

                        // With nothing to show, the whole flipper is hidden and the empty-state
                        // title is shown in its place.
                        if (cats.isNotEmpty()) {
                            skeletonCategories?.showOriginal()
                            rubricatorAdapter.submitList(cats)
                            binding.tvEmptyCategoriesTitle.visibility = View.GONE
                        } else {
                            binding.tvEmptyCategoriesTitle.visibility = View.VISIBLE
                            binding.vfCategories.visibility = View.GONE
                        }
                    }

                    is LoadState.Loading -> {
                        binding.vfCategories.visibility = View.VISIBLE
                        binding.tvEmptyCategoriesTitle.visibility = View.GONE

                        if (skeletonCategories == null) {
                            // Nine placeholder rows are drawn on the first load; later loads only
                            // show the existing skeleton again.
                            skeletonCategories = binding.rvCategory.applySkeleton(
                                R.layout.item_skeleton_rubricator,
                                9,
                                SkeletonConfig.createShimmerConfig(requireContext())
                            )
                            skeletonCategories?.showSkeleton()
                        } else {
                            skeletonCategories?.showSkeleton()
                        }
                    }

                    is LoadState.ErrorState -> {
                        binding.tvEmptyCategoriesTitle.visibility = View.GONE
                        binding.viewError.tvErrorText.text = getErrorMessage(it.error)
                        // Retry reloads every section through refresh, not only the categories.
                        binding.viewError.btnRetry.setOnClickListener { refresh() }
                    }
                    is LoadState.Idle -> {}
                }
            }
        )
        // A plain category click becomes a RUBRICATOR_CATEGORY redirect built from the category's
        // id and name.
        viewModel.categoryEvents.observe(viewLifecycleOwner, Observer { event -> event.ifNotHandled { category -> openRedirect(Redirect(RedirectType.RUBRICATOR_CATEGORY, category.id, title = category.name)) } })
        // Only categories that carry their own redirect open anything; a null redirect is ignored.
        viewModel.redirectCategoryEvents.observe(viewLifecycleOwner, Observer { event -> event.ifNotHandled { category -> category.redirect?.let { redirect: Redirect -> openRedirect(redirect) } } })
        // Drives the sales carousel block.
        viewModel.rootCategories.observe(
            viewLifecycleOwner,
            Observer {
                setupScreenState(binding.vfSales, it)
                when (it) {
                    is LoadState.SuccessState -> {
                        val sales = it.data.sales
                        skeletonSales?.showOriginal()
                        if (!sales.isNullOrEmpty()) {
                            salesAdapter.submitItems(sales)
                            binding.layoutBlockSales.carouselTabLayout.apply {
                                // The tab indicator appears only for more than four sales; for
                                // example, 4 items hide it and 5 show it.
                                visibility = if (sales.size <= 4) View.GONE else View.VISIBLE
                                setViewPager(binding.layoutBlockSales.rvBlockSales)
                            }
                        } else {
                            binding.vfSales.visibility = View.GONE
                        }
                    }
                    is LoadState.Loading -> {
                        binding.vfSales.visibility = View.VISIBLE
                        if (skeletonSales == null) {
                            // The skeleton is put on the first child of rvBlockSales, which the
                            // cast requires to be a RecyclerView; it shows one placeholder with a
                            // corner radius of dp_10.
                            val salesList = binding.layoutBlockSales.rvBlockSales.getChildAt(0) as RecyclerView
                            val shimmerConfig = SkeletonConfig.createShimmerConfig(requireContext())
                            shimmerConfig.maskCornerRadius = resources.getDimension(R.dimen.dp_10)
                            skeletonSales = salesList.applySkeleton(
                                R.layout.item_skeleton_rubricator_sales,
                                1,
                                shimmerConfig
                            )
                            skeletonSales?.showSkeleton()
                        } else {
                            skeletonSales?.showSkeleton()
                        }
                    }
                    is LoadState.ErrorState -> {
                        binding.viewErrorblockSales.tvErrorText.text = getErrorMessage(it.error)
                        binding.viewErrorblockSales.btnRetry.setOnClickListener { refresh() }
                    }
                    is LoadState.Idle -> {}
                }
            }
        )

        // Drives the recommendation product blocks.
        viewModel.makes.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is LoadState.SuccessState -> {
                        skeletonProducts?.showOriginal()

                        val blocks = it.data.productsBlocks

                        // A null or empty block list hides the list and replaces the adapter's
                        // items with an empty list.
                        binding.rvRrBlocks.isGone = blocks.isNullOrEmpty()

                        rrBlockAdapter.replaceItems(it.data.productsBlocks ?: emptyList(), true)

                        // Posted through postSafe so the listener is set after the new blocks are
                        // laid out; setOnScrollChangeListener replaces any earlier listener, so
                        // repeated successes do not stack listeners.
                        postSafe(binding.rvRrBlocks) {
                            setupRRBlocksScrollListener()
                        }
                    }
                    is LoadState.Loading -> {
                        binding.rvRrBlocks.visibility = View.VISIBLE
                        if (skeletonProducts == null) {
                            skeletonProducts = binding.rvRrBlocks.applySkeleton(
                                R.layout.item_skeleton_rubricator_hint,
                                1,
                                SkeletonConfig.createShimmerConfig(requireContext())
                            )
                            skeletonProducts?.showSkeleton()
                        } else {
                            skeletonProducts?.showSkeleton()
                        }
                    }
                    is LoadState.ErrorState -> {
                        // On error the block list is just hidden; this section has no error view.
                        binding.rvRrBlocks.visibility = View.GONE
                    }
                    is LoadState.Idle -> {}
                }
            }
        )
        viewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { throwable: Throwable ->
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )
        // Loading events carry a redirect, which is opened right away.
        viewModel.loadingEvents.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )
        viewModel.getCartEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled {
                    startCartFragment()
                }
            }
        )
        // Packing events from the view model open the dialog with no block id and no detailed
        // section.
        viewModel.getPackingEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { product: Product ->
                    showPackingFragmentFromBlocks(product)
                }
            }
        )

        // Every search trigger on this screen, whether the toolbar button, the search field or an
        // activity result, ends here and navigates to the search screen with the query.
        catalogViewModel.searchQuery.observe(
            viewLifecycleOwner,
            Observer { event -> event.handleIfNotHandled { query -> findNavController().navigateSafety(R.id.searchFragment, SearchFragmentArgs(query).toBundle()) } }
        )

        cartSharedViewModel.summaryCart.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Resource.Success -> {
                        // Passes the cart's products to the block adapter so product cards can
                        // show cart state; a Success with null data or null products changes
                        // nothing.
                        it.data?.products?.let(rrBlockAdapter::updateProducts)
                    }
                    is Resource.Error -> {
                        showSnackbarFromThrowable(binding.root, it.error)
                    }
                    else -> {}
                }
            }
        )

        cartSharedViewModel.getGoToCartEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { fromDetailed: String? ->
                    startCartFragment(fromDetailed)
                }
            }
        )
        cartSharedViewModel.getQuickCheckoutEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { product: Product ->
                    startQuickCheckoutFragment(product = product)
                }
            }
        )
        // Every added event stops the swipe spinner; only a Resource.Failure also shows a
        // snackbar.
        cartSharedViewModel.addedEvents.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state ->
                    stopSwipeRefresh()
                    val throwable = (state as? Resource.Failure)?.error ?: return@ifNotHandled
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        cartSharedViewModel.getRedirectEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )

        listingViewModel.suggestionsState.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state -> val throwable = (state as? LoadState.ErrorState)?.error ?: return@ifNotHandled
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        listingViewModel.tagState.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state -> val throwable = (state as? LoadState.ErrorState)?.error ?: return@ifNotHandled
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        cartSharedViewModel.addedEvents.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled {
                    stopSwipeRefresh()
                }
            }
        )

        advertViewModel.getRedirectEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )
    }

    private fun setupRRBlocksScrollListener() {
        // Checks block visibility on each scroll of the outer NestedScrollView, because the blocks
        // list is laid out inside it.
        binding.scrollViewRoot.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> handleRRBlocksScroll() })
    }

    override fun onViewScreenEventSend() {
        // Sends the screen view with the manufacturer id, which is null on the general catalog.
        analyticsManager.trackViewScreen(fragmentScreenType, args.manufacturerId)
    }

    private fun stopSwipeRefresh() {
        // Only resets the refresher when it is spinning.
        if (binding.refresher.isRefreshing) {
            binding.refresher.setRefreshing(false)
        }
    }

    /**
     * The menu is inflated only on manufacturer screens, so on the general catalog findItem finds
     * nothing and these calls change nothing.
     */
    private fun fillFavoriteMenuItem(inFavorites: Boolean) {
        val menuItem = binding.layoutToolbar.toolbar.menu?.findItem(R.id.menu_favorite)
        if (inFavorites) {
            menuItem?.setIcon(R.drawable.ic_menu_favorite_active)
            menuItem?.contentDescription = resources.getString(R.string.menu_favorite_in_list)
        } else {
            menuItem?.setIcon(R.drawable.ic_menu_favorite_black)
            menuItem?.contentDescription = resources.getString(R.string.menu_favorite)
        }
    }

    private fun setFavoriteItemEnabled(enabled: Boolean) {
        val menuItem = binding.layoutToolbar.toolbar.menu?.findItem(R.id.menu_favorite)
        menuItem?.isEnabled = enabled
    }

    /**
     * The local copy reads the navArgs delegate once for the whole method.
     */
    private fun setupToolbar() {
        val args = args
        with(binding.layoutToolbar) {
            if (!args.manufacturerId.isNullOrEmpty()) {
                with(toolbar) {
                    title = args.manufacturerName
                    setNavigationIcon(R.drawable.ic_back)
                    setNavigationOnClickListener { navigateBack() }
                    // The menu handles favorite and search, and the favorite item is visible only
                    // when the favorite makes preference is on.
                    inflateMenu(R.menu.menu_detailed)
                    val favoriteMenuItem = this.menu.findItem(R.id.menu_favorite)
                    favoriteMenuItem.isVisible = preferenceStorage.isFavoriteMakesEnabled()
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.menu_favorite -> {
                                onFavoriteClick()
                            }
                            R.id.menu_search -> {
                                analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)

                                catalogViewModel.emitSearchQuery()
                            }
                        }
                        // Returning true marks every menu click as handled, including ids this
                        // listener does not match.
                        true
                    }
                }
                // Manufacturer screens use the toolbar's search button, so the inline search field
                // is hidden.
                layoutSearchField.visibility = View.GONE
            } else {
                layoutSearchField.setup(
                    this@NewRubricatorFragment,
                    analyticsManager,
                    fragmentScreenType,
                    onSearchModeActive = { catalogViewModel.emitSearchQuery() }
                )
            }
        }
        // The stored value sets the first icon state before any load: no entry gives an inactive,
        // disabled item; "" gives an inactive, enabled item; and a non-blank id gives an active,
        // enabled item.
        fillFavoriteMenuItem(memoryStorage.getPendingCollections()[args.manufacturerId].isNullOrBlank().not())
        setFavoriteItemEnabled(memoryStorage.getPendingCollections()[args.manufacturerId] != null)
    }

    /**
     * Does nothing on the general catalog, where manufacturerId is null.
     */
    private fun onFavoriteClick() {
        args.manufacturerId?.let { makeId ->

            setFavoriteItemEnabled(false)

            val makeFavoriteId = memoryStorage.getPendingCollections()[makeId]
            // A blank or missing favorite id calls loadMake; otherwise removeMakesMatching gets
            // the stored id. Both results reach the makeResult or searchResults observers, which
            // reload the screen.
            if (makeFavoriteId.isNullOrBlank()) {
                favoriteMakesViewModel.loadMake(makeId)
            } else {
                favoriteMakesViewModel.removeMakesMatching(makeId, makeFavoriteId)
            }
        }
    }

    /**
     * The single price is the sale price when there is a sale, otherwise the base price; the
     * packing fields are null when the product has no packing.
     */
    private fun showPackingFragmentFromBlocks(item: Product, blockId: String? = null, fromDetailed: FromDetailed? = null) {
        val packingDialog = BuyPackBottomDialog.create(
            priceSingle = item.sale?.price ?: item.price,
            packPrice = item.packing?.price,
            countInPack = item.packing?.quantity,
            packSinglePrice = item.packing?.itemPrice,
            packRepresentation = item.packing?.saleText,
            buttonTitle = item.getButtonTitle()
        )
        // The dialog's boolean is passed on as isPacking when the product is added to the cart.
        packingDialog.onActionEvent = { newFastOrder ->
            cartSharedViewModel.onAddInCartClick(
                item,
                saleId = item.sale?.id,
                isPacking = newFastOrder,
                from = fragmentScreenType,
                fromDetailed = fromDetailed?.type ?: blockId
            )
        }

        showBottomDialog(packingDialog)
    }

    private fun <T> setupScreenState(viewFlipper: ViewFlipper, response: LoadState<T>) {
        // Any state other than ErrorState, including Loading and Idle, shows the content child.
        viewFlipper.displayedChild = when (response) {
            is LoadState.ErrorState -> VIEW_FLIPPER_ERROR
            else -> VIEW_FLIPPER_DATA
        }
    }

    private fun startCartFragment(analyticsSearchTerm: String? = null) {
        openCartScreen(fragmentScreenType, fromDetailed = analyticsSearchTerm)
    }

    /**
     * Always opens quick checkout with QuickCheckoutFrom.LIST; the product's id, digitalId and sku
     * are passed together.
     */
    private fun startQuickCheckoutFragment(analyticsSearchTerm: String? = null, product: Product) {
        findNavController().navigateSafety(
            R.id.quickCheckoutFragment,
            QuickCheckoutArgs(
                from = QuickCheckoutFrom.LIST,
                referrer = fragmentScreenType,
                fromDetailed = analyticsSearchTerm,
                productId = product.id,
                productDigitalId = product.digitalId,
                sku = product.sku
            ).toBundle()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so favorite changes made on other screens show in the product
        // blocks.
        rrBlockAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
    }

    override fun onPause() {
        // LifecycleRegistry ignores an observer that is already registered, so calling this on
        // each pause adds cartSharedViewModel only once.
        lifecycle.addObserver(cartSharedViewModel)
        super.onPause()
    }

    override fun showReviewProductDialog() {
        // dismissReview is passed as the callback the shared handler runs when the dialog is
        // dismissed.
        handleShowReviewProductDialog(TAG, fragmentScreenType, analyticsViewModel::dismissReview)
    }

    override fun showNotificationDisableDialog() = handleShowNotificationDisableDialog(TAG, REQUEST_CODE_SETTINGS)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                // The prompt is marked as shown only if the user actually turned notifications on
                // in settings.
                if (isNotificationsAreEnabled()) {
                    preferenceStorage.markNotificationsPromptShown()
                }
            }
            13235 -> {
                // Only a RESULT_OK with extras that getResultQuery turns into a non-null query
                // starts a search, through the searchQuery observer.
                if (resultCode == Activity.RESULT_OK) {
                    val appliedOptions = data?.extras?.getResultQuery(analyticsManager, fragmentScreenType)
                    if (appliedOptions != null) {
                        catalogViewModel.emitSearchQuery(appliedOptions)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startFavoriteManufacturersOnboarding() {
        val makeId = args.manufacturerId
        // True when the pending collections hold a non-blank favorite id for this make.
        val wasTheMarkChosen = memoryStorage.getPendingCollections()[makeId].isNullOrBlank().not()
        onboardingFavoriteMakesDialog = OnboardingFavoriteMakesDialog.create(wasTheMarkChosen, false) {}
        onboardingFavoriteMakesDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogFullScreen)
        onboardingFavoriteMakesDialog?.show(parentFragmentManager, OnboardingFavoriteMakesDialog::class.java.name)
        // The flag is set as soon as the dialog is shown, whether or not the user finishes it.
        preferenceStorage.setFavoriteMakesOnboardingShown(true)
    }

    private fun refresh() {
        // manufacturerId picks between manufacturer data and general catalog data in the view
        // model.
        viewModel.refresh(args.manufacturerId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This saves the current scrollY while the view exists, and otherwise the position the
        // view model holds, which onDestroyView writes from scrollY.
        outState.putInt(SCROLL_STATE_KEY, (viewBinding as? FragmentNewRubricatorBinding)?.scrollViewRoot?.scrollY ?: viewModel.getScrollPosition())
        super.onSaveInstanceState(outState)
    }

    private fun restoreScrollState(savedInstanceState: Bundle?) {
        // With a bundle but no saved key, getInt returns 0 and the screen starts at the top; a
        // null bundle leaves the scroll position unchanged.
        val scrollPosition = savedInstanceState?.getInt(SCROLL_STATE_KEY)
        if (scrollPosition != null && scrollPosition >= 0) {
            binding.scrollViewRoot.scrollY = scrollPosition
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // runCatching covers a binding or activity that is no longer reachable; the scroll
        // position saved here is what onSaveInstanceState falls back to once the view is gone.
        runCatching {
            onboardingFavoriteMakesDialog?.dismiss()
            viewModel.setScrollPosition(binding.scrollViewRoot.scrollY)
            (requireActivity() as? HomeActivity)?.setScrollToTopListener(null)
        }
        // Dropping the references makes the next view create new skeletons on its own views.
        skeletonBanners = null
        skeletonSales = null
        skeletonProducts = null
        skeletonCategories = null
    }
}
