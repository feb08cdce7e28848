/*
 * Shows the catalog screen, with a category grid, a sales carousel and product blocks. It serves
 * either the whole catalog or, when the manufacturerId argument is set, one manufacturer's page.
 * initOperations starts loading through viewModel.refresh, and the LiveData observers in
 * onSubscribeViewModel turn each LoadState into a ViewFlipper child, a skeleton placeholder and an
 * adapter list. Taps from the adapters go to the cart, listing, advert and favorite-makes view
 * models or to navigation. The pending-collections map in memoryStorage, keyed by maker id,
 * decides the favorite menu icon, and the scroll position is kept in the view model so it survives
 * view destruction.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import javax.inject.Inject
import retailrocket.RetailRocketAnalyticManager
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
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.databinding.FragmentRubricatorBinding
import ru.cynetro.vseinstrumenti.extensions.applySkeletonStyle
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.getVoiceSearchText
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration as RRBlocksItemDecoration
import com.faltenreich.skeletonlayout.Skeleton as SkeletonHandle
import app.mvvm.LoadState
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.Loading
import app.mvvm.LoadState.SuccessState

/**
 * Implements the review-product and dialog host interfaces through showReviewProductDialog and
 * showNotificationDisableDialog. The Hilt base class supplies viewModelFactory, which every lazy
 * view model below reads on first use.
 */
class RubricatorFragment : Hilt_RubricatorFragment(),
    ReviewProductDialogHost,
    DialogHost {

    /**
     * TAG and SCROLL_STATE_KEY are public. The request code and flipper indexes are only used
     * inside this class.
     */
    companion object {
        const val TAG = "RubricatorFragment"
        const val SCROLL_STATE_KEY = "SCROLL_STATE_KEY"

        /**
         * Passed to handleShowNotificationDisableDialog and matched again in onActivityResult, so
         * both places must keep the same value.
         */
        private const val REQUEST_CODE_SETTINGS = 20

        /**
         * Child indexes used by setupScreenState. The flipper layouts must keep the data view as
         * child 0 and the error view as child 1.
         */
        private const val VIEW_FLIPPER_DATA = 0
        private const val VIEW_FLIPPER_ERROR = 1
    }

    /**
     * Injected before use. Each lazy view model delegate reads it, so none of them may be touched
     * before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Owned by this fragment instance. handleRRBlocksScroll asks it whether a block id is tracked
     * and marks the id after calling loadCategory, so each block id triggers that load once per
     * instance.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * Casts the base class's viewBinding. onCreateView assigns it, so this must not be read before
     * the view is created.
     */
    internal val binding: FragmentRubricatorBinding
        get() = viewBinding as FragmentRubricatorBinding

    /**
     * Fragment-scoped main view model. It supplies the category, sales and product-block states
     * plus the navigation and analytics events, and it holds the scroll position and the
     * isFirstLoad flag.
     */
    internal val viewModel: RubricatorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RubricatorViewModel::class.java]
    }

    private val catalogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CatalogViewModel::class.java]
    }

    internal val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }

    /**
     * Scoped to the activity rather than the fragment, so cart state and events are shared with
     * other fragments of the same activity.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }

    private val analyticsViewModel: DismissReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DismissReviewViewModel::class.java]
    }

    internal val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    }

    internal val favoriteMakesViewModel: FavoriteMakesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoriteMakesViewModel::class.java]
    }

    /**
     * A null or empty manufacturerId means the general catalog. A non-empty one switches the
     * toolbar, screen type and favorite logic to the manufacturer page.
     */
    internal val args: RubricatorFragmentArgs by navArgs()

    /**
     * Feeds the header pager of sales. Its category clicks go to viewModel.onCategoryClicked, set
     * in setupSalesAdapter.
     */
    private val salesAdapter = RubricatorAdapter(this)

    /**
     * Feeds the category grid in binding.recyclerView. Lists come from the searchResults observer.
     */
    private val rubricatorAdapter by lazy { RubricatorAdapter2(this) }

    /**
     * Skeleton handles are created on the first Loading state of their list and reused on later
     * loads. onDestroyView nulls them so the next view builds new ones over its own RecyclerViews.
     */
    private var skeletonBanners: SkeletonHandle? = null
    private var skeletonSales: SkeletonHandle? = null
    private var skeletonProducts: SkeletonHandle? = null
    private var skeletonCategories: SkeletonHandle? = null

    /**
     * Kept so onDestroyView can dismiss the onboarding dialog together with the view.
     */
    private var onboardingFavoriteMakesDialog: OnboardingFavoriteMakesDialog? = null

    override val destinationId: Int? = R.id.rubricatorFragment

    override val showBottomNavigationView: Boolean = true

    override val needUpdateRootPadding: Boolean = true

    /**
     * Bottom margin for snackbars, 8 dp converted to pixels.
     */
    override val snackBarMarginBottom: Int = dpToPx(8)

    /**
     * CATALOG when manufacturerId is null or empty, CATALOG_MAKER otherwise. For example, an id of
     * "15" gives CATALOG_MAKER. The value is sent as screen, method and referrer in analytics and
     * navigation arguments.
     */
    override val fragmentScreenType: ScreenType by lazy {
        if (args.manufacturerId.isNullOrEmpty()) {
            ScreenType.CATALOG
        } else {
            ScreenType.CATALOG_MAKER
        }
    }

    /**
     * Only manufacturer pages inflate the toolbar menu, so on the general catalog findItem gives
     * null and both safe calls do nothing. The content description changes with the icon, so
     * accessibility reads the current state.
     */
    fun fillFavoriteMenuItem(inFavorites: Boolean) {
        val item = binding.statusBlock.toolbar.menu?.findItem(R.id.favorites_item)
        if (inFavorites) {
            item?.setIcon(R.drawable.ic_brand_in_collection_24)
            item?.contentDescription = resources.getString(R.string.brand_in_collection_button)
        } else {
            item?.setIcon(R.drawable.ic_brand_not_collection_24)
            item?.contentDescription = resources.getString(R.string.brand_not_in_collection_button)
        }
    }
    /**
     * Disables the menu item so a second tap cannot start another request;
     * setFavoriteItemEnabled(true) re-enables it in the searchResults observer. A non-blank
     * pending entry for the maker means it is already in a collection, so that entry is removed.
     * Otherwise the make is requested with loadMake. For example, an entry of "7" calls
     * removeMakesMatching(makeId, "7"), while "" or no entry calls loadMake(makeId). Nothing
     * happens on the general catalog, where makeId is null.
     */
    private fun onFavoriteClick() {
        val makeId = args.manufacturerId
        makeId?.let {
            setFavoriteItemEnabled(false)
            val pendingCollectionId = memoryStorage.getPendingCollections().get(makeId)
            val alreadyLoad = pendingCollectionId.isNullOrBlank().not()

            if (alreadyLoad) {
                favoriteMakesViewModel.removeMakesMatching(makeId, pendingCollectionId)
            } else {
                favoriteMakesViewModel.loadMake(makeId)
            }
        }
    }

    // Информационный блок в верхней части
    internal val rrBlockAdapter: RRBlocksAdapter by lazy { RRBlocksAdapter(this) }

    /**
     * Starts the first load. Swipe-to-refresh and the retry buttons reuse the same refresh path.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        refresh()
    }

    /**
     * Passes manufacturerId unchanged, so the view model gets null for the general catalog.
     */
    private fun refresh() {
        viewModel.refresh(args.manufacturerId)
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a bundle without a saved value scrolls to
     * the top.
     */
    private fun restoreScrollState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val scrollState = it.getInt(SCROLL_STATE_KEY)

            if (scrollState >= 0) {
                binding.scrollView.scrollY = scrollState
            }
        }
    }

    /**
     * Sent from onResume, so the event repeats each time the screen comes back to the foreground.
     * The source screen and element come from the navigation arguments.
     */
    private fun sendCatalogLevelOpenEvent() {
        analyticsManager.trackCatalogLevelOpen(
            catalogLevelType = "",
            categoryId = null,
            searchId = getString(R.string.catalog),
            exportId = null,
            viewScreenType = args.from,
            searchDataType = args.fromDetailedElementId,
            blockOwner = fragmentScreenType,
            typeOwner = null,
            typeOwner2 = null
        )
    }

    /**
     * Re-reads the favorite and checked product ids from memoryStorage on every resume. Changes
     * made on other screens then show on the product blocks when the user returns.
     */
    override fun onResume() {
        super.onResume()
        sendCatalogLevelOpenEvent()
        rrBlockAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
        rrBlockAdapter.setSelectedIds(memoryStorage.getCheckedIds())
    }

    /**
     * Like fillFavoriteMenuItem, this does nothing when the menu has no favorites item.
     */
    fun setFavoriteItemEnabled(isEnabled: Boolean) {
        val item = binding.statusBlock.toolbar.menu?.findItem(R.id.favorites_item)
        item?.isEnabled = isEnabled
    }

    /**
     * The saved value comes from the view model, which is filled from scrollY here while the view
     * exists and in onDestroyView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // This can run after the view is gone. Then binding is not read, and the value stored by
        // onDestroyView is saved instead.
        if (view != null) {
            viewModel.setScrollPosition(binding.scrollView.scrollY)
        }
        outState.putInt(SCROLL_STATE_KEY, viewModel.getScrollPosition())

        super.onSaveInstanceState(outState)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is attached
     * again when a new view is created.
     */
    override fun onSubscribeViewModel() {
        favoriteMakesViewModel.makeResult.observe(viewLifecycleOwner) {
            it.ifNotHandled(FavoriteStateHandler(this))
        }
        favoriteMakesViewModel.searchResults.observe(viewLifecycleOwner) {
            it.ifNotHandled(FavoriteRemovalStateHandler(this))
        }
        // Drives the top flipper, the category grid and, on manufacturer pages, the favorite menu
        // item.
        viewModel.searchResults.observe(viewLifecycleOwner) { state ->
            setupScreenState(binding.flipperTop, state)

            if (state is SuccessState) {
                val makeId = args.manufacturerId

                makeId?.let {
                    setFavoriteItemEnabled(true)
                    // On the first successful load, the server's makeFavoriteId seeds the
                    // pending-collections map: null is stored as an empty string, which shows the
                    // not-in-collection icon. Later loads trust the map instead, which the
                    // favorite flow may have changed since. For example, makeFavoriteId "42"
                    // stores "42" and shows the in-collection icon.
                    if (viewModel.isFirstLoad) {
                        memoryStorage.putPendingCollection(makeId, state.data.makeFavoriteId.orEmpty())
                        fillFavoriteMenuItem(!state.data.makeFavoriteId.isNullOrEmpty())
                        viewModel.isFirstLoad = false
                    } else {
                        val alreadyLoad = memoryStorage.getPendingCollections().get(makeId).isNullOrEmpty().not()
                        fillFavoriteMenuItem(alreadyLoad)
                    }
                }

                // With catalog work types switched off, categories whose redirect type is
                // WORK_TYPE are dropped. Items with a null redirect stay, because null never
                // equals WORK_TYPE.
                val items: List<SimpleCategory> = if (!remoteConfigManager.isCatalogWorkTypesEnabled()) {
                    state.data.items.filter { it.redirect?.type != RedirectType.WORK_TYPE }
                } else state.data.items
                // If filtering empties the list, for example when every item is a work type and
                // the flag is off, contentLayout is shown and the top flipper is hidden.
                if (items.isNotEmpty()) {
                    skeletonCategories?.showOriginal()
                    rubricatorAdapter.submitList(items)
                    binding.contentLayout.visibility = View.GONE
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.flipperTop.visibility = View.GONE
                }
            } else if (state is Loading) {
                binding.flipperTop.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE

                // The first Loading state builds a skeleton of nine item_category_grid_1
                // placeholders over the grid. Later loads only show it again.
                if (skeletonCategories == null) {
                    skeletonCategories = binding.recyclerView.applySkeleton(R.layout.item_category_grid_1, 9, SkeletonConfig.applySkeletonStyle(requireContext())).apply { showSkeleton() }
                } else {
                    skeletonCategories?.showSkeleton()
                }
            } else if (state is ErrorState) {
                binding.contentLayout.visibility = View.GONE
                binding.stateTop.run {
                    textView.text = getErrorMessage(state.error)
                    button.setOnClickListener(RetryClickListener(this@RubricatorFragment))
                }
            }
        }

        // These events are emitted in onSetupLayout for manufacturer pages only.
        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(HideFirstBlockConsumer(this))
        }
        viewModel.openEvents.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(HideSecondBlockConsumer(this))
        }
        // Drives the bottom flipper and the sales carousel in headerBlock.
        viewModel.rootCategories.observe(viewLifecycleOwner) {
            setupScreenState(binding.flipperBottom, it)

            val loaded = it is SuccessState
            if (loaded) {
                val items = (it as SuccessState).data.sales
                skeletonSales?.showOriginal()
                // A null or empty sales list hides the whole bottom flipper. The skeleton is
                // dismissed first either way.
                if (items.isNullOrEmpty().not()) {
                    salesAdapter.submitItems(items!!)
                    binding.headerBlock.run {
                        // The page indicator is hidden for four or fewer sales. For example, 3
                        // items hide it and 5 show it.
                        indicator.visibility = if (items.size <= 4) View.GONE else View.VISIBLE
                        indicator.setViewPager(pager)
                    }

                } else {
                    binding.flipperBottom.visibility = View.GONE
                }
            } else if (it is Loading) {
                binding.flipperBottom.visibility = View.VISIBLE
                if (skeletonSales == null) {
                    // The skeleton goes over the pager's first child, which the cast requires to
                    // be a RecyclerView. It uses one item_carousel placeholder with the 8dp corner
                    // radius.
                    val recyclerCarouselView = binding.headerBlock.pager.getChildAt(0) as RecyclerView
                    skeletonSales = recyclerCarouselView.applySkeleton(R.layout.item_carousel, 1, SkeletonConfig.applySkeletonStyle(requireContext()).apply {
                        maskCornerRadius = resources.getDimension(R.dimen.base_corner_8dp)
                    }).apply { showSkeleton() }
                } else {
                    skeletonSales?.showSkeleton()
                }
            } else if (it is ErrorState) {
                // The retry button here uses ReloadClickListener, while the top error block uses
                // RetryClickListener.
                binding.stateBottom.run {
                    textView.text = getErrorMessage(it.error)
                    button.setOnClickListener(ReloadClickListener(this@RubricatorFragment))
                }
            }
        }

        // Drives the product blocks in recyclerViewTop. After a success, the scroll-listener setup
        // is posted on recyclerViewTop.
        viewModel.makes.observe(viewLifecycleOwner) {
            if (it is SuccessState) {
                skeletonProducts?.showOriginal()
                val items = it.data.productsBlocks
                binding.recyclerViewTop.visibility = if (items.isNullOrEmpty().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // A null block list is replaced by an empty one, which clears the adapter.
                // isShowAsGrid makes each block a grid row, the rows handleRRBlocksScroll tracks.
                rrBlockAdapter.replaceItems(it.data.productsBlocks ?: emptyList(), isShowAsGrid = true)

                // Устанавливаем слушатель прокрутки
                postSafe(binding.recyclerViewTop, ScrollListenerSetup(this))
            } else if (it is Loading) {
                // The list is made visible before the skeleton is applied, so the placeholder has
                // room to show.
                binding.recyclerViewTop.visibility = View.VISIBLE
                if (skeletonProducts == null) {
                    skeletonProducts = binding.recyclerViewTop.applySkeleton(R.layout.item_news, 1, SkeletonConfig.applySkeletonStyle(requireContext())).apply { showSkeleton() }
                } else {
                    skeletonProducts?.showSkeleton()
                }
            } else if (it is ErrorState) {
                // An error only hides the product blocks; this list has no error view or retry.
                binding.recyclerViewTop.visibility = View.GONE
            }
        }

        viewModel.productsBlockEvents.observe(viewLifecycleOwner) {
            it.ifNotHandled(ProductsBlockAnalyticsConsumer(this))
        }

        viewModel.categoryEvents.observe(viewLifecycleOwner) {
            it.ifNotHandled(CategoryNavigator(this))
        }

        viewModel.redirectCategoryEvents.observe(viewLifecycleOwner) {
            it.ifNotHandled(RedirectAnalyticsConsumer(this))
        }

        viewModel.loadingEvents.observe(viewLifecycleOwner) {
            it.ifNotHandled(RedirectNavigator(this))
        }

        // Search queries come from the toolbar search field, the search menu button and voice
        // search results in onActivityResult.
        catalogViewModel.searchQuery.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(SearchNavigator(this))
        }

        cartSharedViewModel.getSummaryCart().observe(
            viewLifecycleOwner
        ) {
            // The summary's product list goes to the block adapter so the product cards reflect
            // what is in the cart. A failure shows a snackbar on the root view.
            if (it is SuccessState) {
                rrBlockAdapter.updateProducts(it.data.products)
            } else if (it is ErrorState) {
                showSnackbarFromThrowable(binding.root, it.error)
            }
        }

        // The handler is built and invoked as a function for each update state.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) {
            ResourceStateHandler(this)(it)
        }

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(InformerCartSnackbar(this))
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartAnalyticsConsumer(this))
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartProductAnalyticsConsumer(this))
        }
        // These states answer loadSuggestions and loadTagResults, which the favorite taps on
        // product blocks start.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) {
            it.ifNotHandled(RrBlockStateHandler(this))
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) {
            it.ifNotHandled(RrBlockRetryStateHandler(this))
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartItemAnalyticsConsumer(this))
        }

        // Results of advertViewModel.search, started by onAdvertClick.
        advertViewModel.results.observe(viewLifecycleOwner) {
            it.ifNotHandled(AdvertResultObserver(this))
        }
    }

    /**
     * setupToolbar runs first because it inflates the menu that the favorite icon code reads.
     * Adapters and listeners are attached before restoreScrollState, and the scroll position is
     * restored last.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()

        // The onboarding appears at most once: only if it has not been shown yet, the page is a
        // manufacturer page and favorite makes are enabled.
        val isFavoriteMakesOnboardingShown = preferenceStorage.isFavoriteMakesOnboardingShown()

        if (isFavoriteMakesOnboardingShown.not()) {
            val makeId = args.manufacturerId
            if (makeId.isNullOrEmpty().not() && preferenceStorage.isFavoriteMakesEnabled()) {
                startFavoriteManufacturersOnboarding()
            }
        }

        // Runs only when manufacturerId is non-null. It emits the open and refresh events consumed
        // by the observers set up in onSubscribeViewModel.
        args.manufacturerId?.let {
            viewModel.emitOpenEvent()
            viewModel.emitRefreshEvent()
        }

        // Stops the refresh spinner at once and then reloads.
        binding.swipeRefresh.setOnRefreshListener {
            stopSwipeRefresh()
            refresh()
        }

        binding.recyclerView.run {
            // Turning off the item animator stops change animations when submitList replaces the
            // grid.
            itemAnimator = null

            adapter = rubricatorAdapter
        }

        // Настраиваем RecyclerView для информационного блока
        binding.recyclerViewTop.run {
            adapter = rrBlockAdapter

            itemAnimator = null

            addItemDecoration(RRBlocksItemDecoration(requireContext()))
        }

        setupSalesAdapter()

        // Category taps from the grid and from the sales carousel both go to onCategoryClicked.
        // The result comes back through categoryEvents.
        rubricatorAdapter.setOnItemClick {
            viewModel.onCategoryClicked(it)
        }

        rrBlockAdapter.setListener(object : RRBlocksAdapter.Listener {
            // Tracks a TO_ALL block event with the block title, then follows the block's redirect.
            override fun onRedirect(redirect: Redirect, title: String) {
                analyticsManager.trackBlockEvent(
                    method = fragmentScreenType,
                    action = CommonAction.TO_ALL,
                    blockId = title
                )
                dispatchRedirect(redirect)
            }
        })

        // Устанавливаем слушатель для продуктовых блоков
        rrBlockAdapter.setProductListener(object : ListProductAdapter.ProductListener {
            // Opens the request form for an analog, of type ANALOG. onBuyClick opens the same
            // dialog with REPORT_ADMISSION, and each click is tracked with its form type.
            override fun onAddClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType,
                    FastOrderFormType.ANALOG,
                    product,
                    RequestOutOfStockAction.CLICK
                )
                findNavController().navigateWithArgsSafely(
                    R.id.action_fullScreenDialog,
                    RequestsFragmentArgs(
                        type = RequestType.ANALOG,
                        productId = product.id
                    ).toBundle()
                )
            }

            override fun onBuyClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType,
                    FastOrderFormType.ARRIVE_INFORM,
                    product,
                    RequestOutOfStockAction.CLICK
                )
                findNavController().navigateWithArgsSafely(
                    R.id.action_fullScreenDialog,
                    RequestsFragmentArgs(
                        type = RequestType.REPORT_ADMISSION,
                        productId = product.id
                    ).toBundle()
                )
            }

            // Only starts the search. The outcome is handled by the advertViewModel.results
            // observer.
            override fun onAdvertClick(id: String) {
                advertViewModel.search(id)
            }

            override fun onCompareClick(parentCategoryId: String, parentCategoryName: String) {
                navigateToShowAnalogsScreen(parentCategoryId, parentCategoryName)
            }

            // The analytics tag prefers fromDetailed.type and falls back to elementName. For
            // example, a null fromDetailed with element "hits" sends "hits".
            override fun onAddToCartClick(product: Product, elementName: String?, fromDetailed: FromDetailed?) {
                cartSharedViewModel.addToCart(
                    product = product,
                    screen = fragmentScreenType,
                    typeNerecommendation = fromDetailed?.type ?: elementName
                )
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            // preferenceStorage.isProductCardEnabled picks the product card screen, which also
            // receives manufacturerId, or else the product AB screen. Both get the same
            // fromDetailed fallback as add-to-cart.
            override fun onProductClick(product: Product, elementName: String?, fromDetailed: FromDetailed?, pageType: String?, searchQuery: String?) {
                analyticsManager.trackBlockEvent(
                    method = fragmentScreenType,
                    action = CommonAction.TO_ITEM,
                    blockId = elementName ?: fromDetailed?.toString()
                )
                if (preferenceStorage.isProductCardEnabled) {
                    findNavController().navigateWithArgsSafely(
                        R.id.action_catalogScreen2_to_productCardFragment,
                        ProductCardFragmentArgs(
                            productId = product.id,
                            fromDetailed = fromDetailed?.type ?: elementName,
                            manufacturerId = args.manufacturerId,
                            referrer = fragmentScreenType
                        ).toBundle()
                    )
                } else {
                    findNavController().navigateWithArgsSafely(
                        R.id.action_catalogScreen2_to_productAbFragment,
                        ProductAbFragmentArgs(
                            productId = product.id,
                            fromDetailed = fromDetailed?.type ?: elementName,
                            referrer = fragmentScreenType
                        ).toBundle()
                    )
                }
            }

            override fun onDeleteClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }

            // Analytics uses fromDetailed.toString() when present, else elementName. Suggestions
            // for the product are then requested, and the answer arrives through suggestionsState.
            override fun onAddToFavoritesClick(product: Product, elementName: String?, fromDetailed: FromDetailed?) {
                val paramElementName = fromDetailed?.toString() ?: elementName
                analyticsManager.trackAddToFavorite(product, fragmentScreenType, paramElementName, args.manufacturerId)
                listingViewModel.loadSuggestions(product.id)
            }

            override fun onCartClick(product: Product, elementName: String?) {
                startQuickCheckoutFragment(elementName, product)
            }

            override fun onPackingClick(product: Product, elementName: String?, fromDetailed: FromDetailed?) {
                showPackingFragmentFromBlocks(product, elementName, fromDetailed)
            }

            // Here the analytics fallback is pageType, while elementName goes to loadTagResults.
            // The answer arrives through tagState.
            override fun onFavoriteToggleClick(product: Product, elementName: String?, pageType: String?, fromDetailed: FromDetailed?) {
                val paramElementName = fromDetailed?.toString() ?: pageType
                analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, paramElementName, args.manufacturerId)
                listingViewModel.loadTagResults(product.id, elementName)
            }

            // The analytics tag here is fromDetailed's toString(), not its type as in
            // onAddToCartClick, with elementName as the fallback.
            override fun onCounterButtonClick(product: Product, position: Int, count: Int, fromDetailed: FromDetailed?, elementName: String?) {
                cartSharedViewModel.updateCartItem(product, position, count, fragmentScreenType, typeNerecommendation = fromDetailed?.toString() ?: elementName)
            }
        })

        // Runs after the adapters are attached and before any data arrives, so scrollY may be
        // limited by the content height at this moment.
        restoreScrollState(savedInstanceState)

        // Регистрируем слушатель для возврата к верхней части экрана
        val navActivity = requireActivity() as? HomeActivity
        // Only a HomeActivity gets the listener. It scrolls to the top, and runCatching keeps a
        // failure, such as a missing binding, from propagating. onDestroyView clears it.
        navActivity?.run {
            setSameDestinationListener {
                runCatching {
                    binding.scrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Registers the cart view model as an observer of the fragment lifecycle. LifecycleRegistry
     * ignores an observer that is already registered.
     */
    override fun onPause() {
        lifecycle.addObserver(cartSharedViewModel)

        super.onPause()
    }

    /**
     * Every step after super.onDestroyView sits in one runCatching, so a failure skips the
     * remaining steps without crashing. The scroll position saved here is what onSaveInstanceState
     * stores once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runCatching {
            onboardingFavoriteMakesDialog?.dismiss()
            viewModel.setScrollPosition(binding.scrollView.scrollY)
            // Удаляем слушатель для возврата к верхней части экрана
            val navActivity = requireActivity() as? HomeActivity
            navActivity?.setSameDestinationListener(null)
        }

        skeletonBanners = null
        skeletonSales = null
        skeletonProducts = null
        skeletonCategories = null
    }

    /**
     * Passes the product id, digital id and sku with source LIST and this screen as referrer.
     * elementName becomes fromDetailed.
     */
    private fun startQuickCheckoutFragment(elementName: String? = null, product: Product) {
        findNavController().navigateWithArgsSafely(
            R.id.action_catalogScreen2_to_quickCheckoutFragment,
            QuickCheckoutFragmentArgs(
                from = QuickCheckoutFrom.LIST,
                referrer = fragmentScreenType,
                fromDetailed = elementName,
                productId = product.id,
                productDigitalId = product.digitalId,
                sku = product.sku
            ).toBundle()
        )
    }

    /**
     * Opens the cart with this screen type and the optional element name.
     */
    private fun startCartFragment(elementName: String? = null) {
        openCartScreen(from = fragmentScreenType, fromDetailed = elementName)
    }

    /**
     * Tells the dialog whether the maker already has a non-blank pending collection entry. The
     * flag is saved as shown at display time, so the dialog does not come back even if it is
     * dismissed at once.
     */
    private fun startFavoriteManufacturersOnboarding() {
        val pendingCollectionId = memoryStorage.getPendingCollections().get(args.manufacturerId)
        val alreadyLoad = pendingCollectionId.isNullOrBlank().not()
        onboardingFavoriteMakesDialog = OnboardingFavoriteMakesDialog.create(alreadyLoad, false) {

        }
        onboardingFavoriteMakesDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
        onboardingFavoriteMakesDialog?.show(parentFragmentManager, OnboardingFavoriteMakesDialog::class.java.name)
        preferenceStorage.setFavoriteMakesOnboardingShown(true)
    }

    /**
     * The single price prefers the sale price over the regular price. Pack fields are null when
     * the product has no packing. The blockId is used only when fromDetailed is null.
     */
    private fun showPackingFragmentFromBlocks(product: Product, blockId: String? = null, fromDetailed: FromDetailed? = null) {
        val dialog = BuyPackBottomDialog.create(
            priceSingle = product.sale?.price ?: product.price,
            packPrice = product.packing?.price,
            countInPack = product.packing?.quantity,
            packSinglePrice = product.packing?.itemPrice,
            packRepresentation = product.packing?.saleText,
            buttonTitle = product.getButtonTitle()
        )
        // A chosen pack adds the pack's quantity; a single item adds the product's own multiplicity.
        dialog.onActionEvent = { isPacking ->
            cartSharedViewModel.addToCart(
                product = product,
                quantity = if (isPacking) product.packing?.quantity else null,
                screen = fragmentScreenType,
                typeNerecommendation = fromDetailed?.type ?: blockId
            )
        }
        // The dialog's action callback must be assigned before the dialog is shown.
        showBottomDialog(dialog)
    }

    /**
     * Only ErrorState selects the error child. Loading and SuccessState both show the data child,
     * where the skeletons and lists live.
     */
    private fun <T> setupScreenState(vf: ViewFlipper, state: LoadState<T>) {
        vf.displayedChild = if (state is ErrorState) VIEW_FLIPPER_ERROR else VIEW_FLIPPER_DATA
    }

    /**
     * The general catalog gets a search field whose callback emits a search query. A manufacturer
     * page hides the field and shows the maker's name, a back button and the catalog menu, with
     * the favorites item visible only when the feature is enabled.
     */
    private fun setupToolbar() {

        with(binding.statusBlock) {
            val makeId = args.manufacturerId
            if (makeId.isNullOrEmpty()) {
                searchField.setup(
                    this@RubricatorFragment,
                    analyticsManager,
                    fragmentScreenType
                ) {
                    catalogViewModel.emitSearchQuery()
                }
            } else {
                searchField.visibility = View.GONE
                toolbar.run {
                    title = args.manufacturerName
                    setNavigationIcon(R.drawable.ic_back_24)
                    setNavigationOnClickListener {
                        navigateBack()
                    }
                    inflateMenu(R.menu.menu_catalog)
                    menu.findItem(R.id.favorites_item).isVisible = preferenceStorage.isFavoriteMakesEnabled()
                    setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.search_button -> {
                                analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)
                                catalogViewModel.emitSearchQuery()

                            }
                            R.id.favorites_item -> {
                                onFavoriteClick()
                            }
                        }
                        // Returning true marks every menu click as consumed, including ids matched
                        // by neither branch.
                        true
                    }
                }
            }

            // Runs for both page kinds. On the general catalog the menu has no favorites item, so
            // these calls change nothing.
            val pendingCollectionId = memoryStorage.getPendingCollections().get(makeId)
            val alreadyLoad = pendingCollectionId.isNullOrBlank().not()
            fillFavoriteMenuItem(alreadyLoad)
            // The item is enabled whenever the map holds an entry for the maker, even an empty
            // one. For example, "" gives an enabled not-in-collection icon, while no entry leaves
            // it disabled until the first SuccessState enables it.
            setFavoriteItemEnabled(memoryStorage.getPendingCollections().get(makeId) != null)
        }
    }

    /**
     * The listener is set before the adapter is attached to the pager.
     */
    private fun setupSalesAdapter() {
        binding.headerBlock.pager.let { pager ->
            salesAdapter.setCategoryListener {
                viewModel.onCategoryClicked(it)
            }

            pager.adapter = salesAdapter
        }

    }

    /**
     * Вспомогательный метод для остановки свайпа, если он активен.
     */
    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Public and called through the posted setup after block data arrives.
     * setOnScrollChangeListener keeps a single listener, so calling this again replaces the
     * previous one.
     */
    fun setupRRBlocksScrollListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            handleRRBlocksScroll()
        })
    }

    /**
     * Метод для отправки событий, когда RR блок становится виден.
     */
    private fun handleRRBlocksScroll() {

        // With no blocks there are no positions to check, so scroll events do nothing.
        if (rrBlockAdapter.getItems().isEmpty()) return

        try {
            binding.recyclerViewTop.children.forEach {
                val holder = binding.recyclerViewTop.getChildViewHolder(it)
                // The bottom of the visible area is the root's height plus its on-screen Y. A
                // child counts as visible when its top is above that line, including children
                // scrolled above the top edge.
                val scrollViewBottom = binding.root.height + binding.root.locationY

                // Проверка, виден ли элемент
                if (it.locationY < scrollViewBottom) {
                    // A child being removed can report NO_POSITION (-1), for which getOrNull
                    // returns null and the child is skipped.
                    val item = rrBlockAdapter.getItems().getOrNull(holder.bindingAdapterPosition)
                    if (item is RRBlocksItem.ProductsBlockGridItem) {  // Проверяем, что это продуктовый блок
                        // Reported on every scroll event while the block is in view. loadCategory,
                        // by contrast, runs only the first time the block id is seen by
                        // retailRocketAnalyticManager.
                        viewModel.onProductsBlockShown(item.block)
                        if (!retailRocketAnalyticManager.isBlockTracked(item.block.id)) {
                            viewModel.loadCategory(item.block.id)
                            retailRocketAnalyticManager.markBlockTracked(item.block.id)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while walking the children is recorded to Crashlytics instead of
            // crashing the scroll handling.
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Both branches fall through to super.onActivityResult, which is always called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                // Marks the notification prompt as shown only if notifications are enabled after
                // returning from settings.
                if (isNotificationsAreEnabled()) {
                    preferenceStorage.markNotificationsPromptShown()
                }
            }

            // Результат голосового поиска
            13235 -> {
                // Cancelled results are ignored, and so is a result whose extras give no text.
                if (resultCode == Activity.RESULT_OK) {
                    val voiceSearchText = data?.extras?.getVoiceSearchText(analyticsManager, fragmentScreenType)
                    if (voiceSearchText != null) {
                        catalogViewModel.emitSearchQuery(voiceSearchText)
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the inflated binding in the base viewBinding, which the binding property casts back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentRubricatorBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Sends the screen type with manufacturerId, which is null on the general catalog.
     */
    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(fragmentScreenType, args.manufacturerId)
    }

    /**
     * The tag string is the same value as TAG.
     */
    override fun showReviewProductDialog() {
        handleShowReviewProductDialog("RubricatorFragment", fragmentScreenType, ShowReviewProductDialogFunction(analyticsViewModel))
    }

    /**
     * Uses REQUEST_CODE_SETTINGS so the settings result is handled in onActivityResult.
     */
    override fun showNotificationDisableDialog() {
        handleShowNotificationDisableDialog("RubricatorFragment", REQUEST_CODE_SETTINGS)
    }
}
