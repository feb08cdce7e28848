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
import ru.cynetro.vseinstrumenti.data.Resource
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
import ru.cynetro.vseinstrumenti.data.model.buttonTitle
import ru.cynetro.vseinstrumenti.extensions.createShimmerConfig
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getResultQuery
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.navigateSafety
import ru.cynetro.vseinstrumenti.extensions.openRedirect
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
import ru.cynetro.vseinstrumenti.ui.product.ProductScreenArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksDecoration
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import skeleton.SkeletonView

@AndroidEntryPoint
class NewRubricatorFragment : BaseFragment(), ReviewProductDialogHost, DialogHost {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view models are lazy because viewModelFactory is injected. Reading them before injection
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(RubricatorViewModel::class.java) }

    private val catalogViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CatalogViewModel::class.java) }

    private val listingViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ListingViewModel::class.java) }

    /**
     * Scoped to the activity, so the cart state is shared with other fragments in it. The other
     * view models live and die with this fragment.
     */
    private val cartSharedViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory).get(CartSharedViewModel::class.java) }

    private val analyticsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AnalyticsViewModel::class.java) }

    private val advertViewModel: AdvertViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AdvertViewModel::class.java) }

    private val favoriteMakesViewModel: FavoriteMakesViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(FavoriteMakesViewModel::class.java) }

    private val args: FragmentArgs by navArgs()

    private val binding: FragmentNewRubricatorBinding
        get() = viewBinding as FragmentNewRubricatorBinding

    private var skeletonBanners: SkeletonView? = null
    private var skeletonSales: SkeletonView? = null
    private var skeletonProducts: SkeletonView? = null
    private var skeletonCategories: SkeletonView? = null

    override val destinationId = R.id.newCategoryFragment

    override val showBottomNavigationView = true

    /**
     * A null or empty makeId means the general catalog. Any other value means a single make's
     * catalog.
     */
    override val fragmentScreenType: ScreenType by lazy {
        if (args.makeId.isNullOrEmpty()) {
            ScreenType.CATALOG
        } else {
            ScreenType.CATALOG_MAKER
        }
    }

    override val needUpdateRootPadding = true

    override val snackBarMarginBottom = 8.dpToPx()

    private var onboardingFavoriteMakesDialog: OnboardingFavoriteMakesDialog? = null

    private val rubricatorAdapter by lazy { RubricatorAdapter(this) }
    private var salesAdapter = SalesAdapter(this)
    private val rrBlockAdapter: RRBlocksAdapter by lazy { RRBlocksAdapter(this) }

    companion object {
        /**
         * Used as the tag for the review and notification dialogs.
         */
        const val TAG = "NewRubricatorFragment"
        private const val VIEW_FLIPPER_DATA = 0
        private const val VIEW_FLIPPER_ERROR = 1
        /**
         * Request code for returning from system settings, handled in onActivityResult.
         */
        private const val REQUEST_CODE_SETTINGS = 20
        const val SCROLL_STATE_KEY = "SCROLL_STATE_KEY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentNewRubricatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so it fires once per fragment instance, not on every view recreation.
        analyticsManager.sendBlockLoad("", null, getString(R.string.RR_RECOMENDED_BLOCK), null, fragmentScreenType)
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        refresh()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.apply {
            setupToolbar()

            // Shown at most once, only on a make screen and only when favorite makes are enabled.
            if (!preferenceStorage.isFavoriteMakesOnboardingShown() && !args.makeId.isNullOrEmpty() && preferenceStorage.isFavoriteMakesEnabled()) {
                startFavoriteManufacturersOnboarding()
            }

            // This checks only for null, so an empty makeId also triggers the make loads, while
            // the toolbar and screen type treat empty like null.
            if (args.makeId != null) {
                viewModel.loadMakeInfo()
                viewModel.loadMakeBlocks()
            }

            // The swipe spinner is stopped at once, and the skeletons show the loading state
            // instead.
            refresher.setOnRefreshListener {
                stopSwipeRefresh()
                refresh()
            }
            // Item animations are off so that resubmitted lists swap in without change animations.
            rvCategory.itemAnimator = null
            rvCategory.adapter = rubricatorAdapter

            rvRrBlocks.adapter = rrBlockAdapter
            rvRrBlocks.itemAnimator = null
            rvRrBlocks.j(RRBlocksDecoration())

            setupSalesAdapter()
            rubricatorAdapter.setOnCategoryClick { viewModel.onCategoryClick(it) }

            rrBlockAdapter.setBlocksListener(object : RRBlocksAdapter.BlocksListener {
                override fun onShowAllClick(redirect: Redirect, block: String?) {
                    analyticsManager.sendCommonAction(fragmentScreenType, CommonAction.TO_ALL, block)
                    openRedirect(redirect)
                }
            })

            rrBlockAdapter.setProductListener(object : ListProductAdapter.ProductListener {
                override fun onProductClick(product: Product, section: String?, detailedSection: FromDetailed?, block: String?, scrollHelper: String?) {
                    analyticsManager.sendCommonAction(fragmentScreenType, CommonAction.TO_ITEM, section ?: detailedSection?.toString())
                    findNavController().navigateSafety(
                        R.id.productFragment,
                        ProductScreenArgs(
                            id = product.id,
                            analyticsScreenType = fragmentScreenType,
                            fromDetailed = detailedSection?.type ?: section,
                            makeId = args.makeId
                        ).toBundle()
                    )
                }

                override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    cartSharedViewModel.addToCart(
                        product,
                        saleId = product.sale?.id,
                        analyticsScreenType = fragmentScreenType,
                        fromDetailed = fromDetailed?.type ?: blockId
                    )
                }

                override fun onBuyPackClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    showPackingFragmentFromBlocks(product, blockId, fromDetailed)
                }

                override fun onQuickCheckoutClick(product: Product, fromDetailed: String?) {
                    startQuickCheckoutFragment(fromDetailed, product)
                }

                override fun onProductFavoriteClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                    analyticsManager.sendProductFavoriteClick(product, fragmentScreenType, fromDetailed?.toString() ?: blockId, args.makeId)
                    listingViewModel.toggleFavorite(product.id)
                }

                override fun onProductCompareClick(product: Product, buttonTitle: String?, blockId: String?, fromDetailed: FromDetailed?) {
                    analyticsManager.sendProductCompareClick(product, fragmentScreenType, fromDetailed?.toString() ?: blockId, args.makeId)
                    listingViewModel.toggleCompare(product.id, buttonTitle)
                }

                override fun onAdvertClick(blockId: String?) {
                    advertViewModel.search(blockId)
                }

                override fun onAnalogRequestClick(product: Product) {
                    analyticsManager.sendRequestOutOfStock(fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
                    startActivity(RequestsActivity.createIntent(requireContext(), RequestType.ANALOG, product.id))
                }

                override fun onArrivalRequestClick(product: Product) {
                    analyticsManager.sendRequestOutOfStock(fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
                    startActivity(RequestsActivity.createIntent(requireContext(), RequestType.REPORT_ADMISSION, product.id))
                }

                override fun onCounterButtonClick(product: Product, newCounter: Int, oldCounter: Int, fromDetailed: FromDetailed?, analyticsSearchTerm: String?) {
                    cartSharedViewModel.changeQuantity(product, newCounter, oldCounter, fragmentScreenType, fromDetailed?.toString() ?: analyticsSearchTerm)
                }
            })
            restoreScrollState(savedInstanceState)
            (requireActivity() as? HomeActivity)?.setScrollToTopListener {
                // Any failure reaching the binding from this activity callback is swallowed.
                runCatching {
                    binding.scrollViewRoot.scrollTo(0, 0)
                }
            }
        }
    }

    private fun setupSalesAdapter() {
        val pager = binding.layoutBlockSales.rvBlockSales
        salesAdapter.setOnSaleClick { viewModel.onCategoryClick(it) }
        pager.adapter = salesAdapter
    }

    private fun handleRRBlocksScroll() {
        if (rrBlockAdapter.items.isEmpty()) return

        try {
            binding.rvRrBlocks.children.forEachIndexed { _, view ->
                val holder = binding.rvRrBlocks.getChildViewHolder(view)
                // An item counts as shown once its top edge is above the bottom edge of the root
                // view. With the root at y=200 and height 1600 the cut-off is 1800, so a child at
                // y=1750 counts and one at y=1900 does not. Children scrolled above the top still
                // count, so onBlockShown runs for them on every scroll callback.
                val viewBottom = binding.root.height + binding.root.locationY()
                if (view.locationY() < viewBottom) {
                    // getOrNull skips holders with no adapter position (-1) or a position past the
                    // current item list.
                    val item = rrBlockAdapter.items.getOrNull(holder.absoluteAdapterPosition)
                    if (item is RRBlocksItem.Products) viewModel.onBlockShown(item.block)
                }
            }
        } catch (e: Exception) {
            // Any failure while measuring children is recorded to Crashlytics and the scroll
            // continues.
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onSubscribeViewModel() {
        // After a make is added to or removed from favorites the rubricator is reloaded to get the new favorite id
        favoriteMakesViewModel.getAddMakeEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle {
                    // The flag must be set before refresh() so that the next Success stores the
                    // new favorite id.
                    viewModel.setFavoriteUpdateNeeded(true)
                    refresh()
                }
            }
        )
        favoriteMakesViewModel.getRemoveMakeEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle {
                    viewModel.setFavoriteUpdateNeeded(true)
                    refresh()
                }
            }
        )
        viewModel.getRubricator().observe(
            viewLifecycleOwner,
            Observer {
                // This must run before the branch below, so that Error shows the error child and
                // every other state shows the data child.
                setupScreenState(binding.vfCategories, it)
                when (it) {
                    is Resource.Success -> {
                        val makeId = args.makeId
                        if (makeId != null) {
                            // Re-enables the favorite item that onFavoriteClick disabled.
                            setFavoriteItemEnabled(true)
                            if (viewModel.isFavoriteUpdateNeeded()) {
                                // After a favorite add or remove, the id from the server replaces
                                // the cached one. Clearing the flag makes later loads read the
                                // cache instead.
                                memoryStorage.putFavoriteMake(makeId, it.data.makeFavoriteId)
                                fillFavoriteMenuItem(!it.data.makeFavoriteId.isNullOrEmpty())
                                viewModel.setFavoriteUpdateNeeded(false)
                            } else {
                                fillFavoriteMenuItem(!memoryStorage.getFavoriteMakes()[makeId].isNullOrEmpty())
                            }
                        }
                        // When remote config asks for it, work-type categories are dropped. Items
                        // with no redirect are kept.
                        val cats = if (remoteConfigManager.hideWorkTypeCategories()) {
                            it.data.items.filter { item ->
                                item.redirect?.type != RedirectType.WORK_TYPE
                            }
                        } else {
                            it.data.items
                        }

                        if (cats.isNotEmpty()) {
                            skeletonCategories?.showOriginal()
                            rubricatorAdapter.submitList(cats)
                            binding.tvEmptyCategoriesTitle.visibility = View.GONE
                        } else {
                            binding.tvEmptyCategoriesTitle.visibility = View.VISIBLE
                            // With no categories the whole flipper is hidden. The next Loading
                            // makes it visible again.
                            binding.vfCategories.visibility = View.GONE
                        }
                    }

                    is Resource.Loading -> {
                        binding.vfCategories.visibility = View.VISIBLE
                        binding.tvEmptyCategoriesTitle.visibility = View.GONE

                        // Each skeleton is created once per view hierarchy and reused on later
                        // loads. onDestroyView drops it so the next view gets a fresh one.
                        if (skeletonCategories == null) {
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

                    is Resource.Error -> {
                        // The flipper already shows the error child here. Retry reloads the whole
                        // rubricator.
                        binding.tvEmptyCategoriesTitle.visibility = View.GONE
                        binding.viewError.tvErrorText.text = getErrorMessage(it.error)
                        binding.viewError.btnRetry.setOnClickListener { refresh() }
                    }
                }
            }
        )
        viewModel.getCategoryEvent().observe(viewLifecycleOwner, Observer { event -> event.handleEach { redirect: Redirect -> openRedirect(redirect) } })
        viewModel.getSaleEvent().observe(viewLifecycleOwner, Observer { event -> event.handleEach { redirect: Redirect -> openRedirect(redirect) } })
        viewModel.getSales().observe(
            viewLifecycleOwner,
            Observer {
                setupScreenState(binding.vfSales, it)
                when (it) {
                    is Resource.Success -> {
                        val sales = it.data.sales
                        skeletonSales?.showOriginal()
                        if (!sales.isNullOrEmpty()) {
                            salesAdapter.setSales(sales)
                            binding.layoutBlockSales.carouselTabLayout.apply {
                                // The tab indicator appears only for more than four sales: 4 hides
                                // it, 5 shows it.
                                visibility = if (sales.size <= 4) View.GONE else View.VISIBLE
                                setViewPager(binding.layoutBlockSales.rvBlockSales)
                            }
                        } else {
                            // An empty or null sales list hides the whole sales block.
                            binding.vfSales.visibility = View.GONE
                        }
                    }
                    is Resource.Loading -> {
                        binding.vfSales.visibility = View.VISIBLE
                        if (skeletonSales == null) {
                            // The skeleton goes on the pager's first child, which must be a
                            // RecyclerView or the cast throws ClassCastException.
                            val salesList = binding.layoutBlockSales.rvBlockSales.getChildAt(0) as RecyclerView
                            val shimmerConfig = SkeletonConfig.createShimmerConfig(requireContext())
                            // Rounded corners for the sales placeholder.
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
                    is Resource.Error -> {
                        binding.viewErrorblockSales.tvErrorText.text = getErrorMessage(it.error)
                        binding.viewErrorblockSales.btnRetry.setOnClickListener { refresh() }
                    }
                }
            }
        )

        viewModel.getProductBlocks().observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Resource.Success -> {
                        skeletonProducts?.showOriginal()

                        val blocks = it.data.productsBlocks

                        // Hidden for null or empty blocks. The adapter still receives an empty
                        // list so that old blocks are cleared.
                        binding.rvRrBlocks.isGone = blocks.isNullOrEmpty()

                        rrBlockAdapter.setBlocks(it.data.productsBlocks ?: emptyList(), true)

                        // The listener is attached only after product blocks have arrived, and is
                        // deferred through rvRrBlocks so that child positions are measured first.
                        postSafe(binding.rvRrBlocks) {
                            setupRRBlocksScrollListener()
                        }
                    }
                    is Resource.Loading -> {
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
                    is Resource.Error -> {
                        // Product blocks have no error view, so on error they are just hidden.
                        binding.rvRrBlocks.visibility = View.GONE
                    }
                }
            }
        )
        viewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { throwable: Throwable ->
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )
        viewModel.getRedirectEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )
        viewModel.getCartEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle {
                    startCartFragment()
                }
            }
        )
        viewModel.getPackingEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { product: Product ->
                    showPackingFragmentFromBlocks(product)
                }
            }
        )

        catalogViewModel.getSearchEvent().observe(
            viewLifecycleOwner,
            Observer { event -> event.handleEach { directions: NavDirections -> findNavController().navigate(directions) } }
        )

        cartSharedViewModel.getCartSummary().observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Resource.Success -> {
                        // The cart contents feed the product blocks' cart buttons and counters.
                        rrBlockAdapter.setCartProducts(it.data.products)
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
                event.handle { fromDetailed: String? ->
                    startCartFragment(fromDetailed)
                }
            }
        )
        cartSharedViewModel.getQuickCheckoutEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { product: Product ->
                    startQuickCheckoutFragment(product = product)
                }
            }
        )
        cartSharedViewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { throwable: Throwable ->
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        cartSharedViewModel.getRedirectEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )

        listingViewModel.getFavoriteErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { throwable: Throwable ->
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        listingViewModel.getCompareErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { throwable: Throwable ->
                    showSnackbarFromThrowable(binding.root, throwable)
                }
            }
        )

        cartSharedViewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle {
                    stopSwipeRefresh()
                }
            }
        )

        advertViewModel.getRedirectEvent().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handle { redirect: Redirect ->
                    openRedirect(redirect)
                }
            }
        )
    }

    private fun setupRRBlocksScrollListener() {
        // NestedScrollView keeps a single scroll listener, so each successful product load
        // replaces the previous one rather than adding another.
        binding.scrollViewRoot.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> handleRRBlocksScroll() })
    }

    override fun onViewScreenEventSend() {
        analyticsManager.sendViewScreen(fragmentScreenType, args.makeId)
    }

    private fun stopSwipeRefresh() {
        if (binding.refresher.l()) {
            binding.refresher.setRefreshing(false)
        }
    }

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

    private fun setupToolbar() {
        val args = args
        with(binding.layoutToolbar) {
            if (!args.makeId.isNullOrEmpty()) {
                with(toolbar) {
                    title = args.title
                    setNavigationIcon(R.drawable.ic_back)
                    setNavigationOnClickListener { navigateBack() }
                    // The menu is inflated only on a make screen. Otherwise
                    // findItem(R.id.menu_favorite) finds nothing and the favorite helpers do
                    // nothing.
                    inflateMenu(R.menu.menu_detailed)
                    val favoriteMenuItem = this.menu.findItem(R.id.menu_favorite)
                    // Hidden when favorite makes are turned off, even on a make screen.
                    favoriteMenuItem.isVisible = preferenceStorage.isFavoriteMakesEnabled()
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.menu_favorite -> {
                                onFavoriteClick()
                            }
                            R.id.menu_search -> {
                                analyticsManager.sendSearchClick(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)

                                catalogViewModel.openSearch()
                            }
                        }
                        // Every menu click is reported as consumed.
                        true
                    }
                }
                // On a make screen the toolbar search replaces the search field.
                layoutSearchField.visibility = View.GONE
            } else {
                layoutSearchField.setup(
                    this@NewRubricatorFragment,
                    analyticsManager,
                    fragmentScreenType,
                    onClickWithFocus = { catalogViewModel.openSearch() }
                )
            }
        }
        // The icon is active only for a non-blank cached id. The item stays disabled until the
        // cache holds any entry for this make, including a blank one, or a rubricator load
        // succeeds.
        fillFavoriteMenuItem(memoryStorage.getFavoriteMakes()[args.makeId].isNullOrBlank().not())
        setFavoriteItemEnabled(memoryStorage.getFavoriteMakes()[args.makeId] != null)
    }

    private fun onFavoriteClick() {
        args.makeId?.let { makeId ->

            setFavoriteItemEnabled(false)

            val makeFavoriteId = memoryStorage.getFavoriteMakes()[makeId]
            // A null or blank cached id means the make is not a favorite yet, so it is added.
            // Otherwise it is removed using that id.
            if (makeFavoriteId.isNullOrBlank()) {
                favoriteMakesViewModel.addFavoriteMake(makeId)
            } else {
                favoriteMakesViewModel.removeFavoriteMake(makeId, makeFavoriteId)
            }
        }
    }

    private fun showPackingFragmentFromBlocks(item: Product, blockId: String? = null, fromDetailed: FromDetailed? = null) {
        val packingDialog = BuyPackBottomDialog.newInstance(
            price = item.sale?.price ?: item.price,
            itemQuantityBuy = item.packing?.price,
            itemItemsQuantity = item.packing?.quantity,
            itemPrice = item.packing?.itemPrice,
            itemPromo = item.packing?.saleText,
            buttonTitle = item.buttonTitle
        )
        // The product is added to the cart only when the dialog reports its action, carrying its
        // fast-order flag.
        packingDialog.setOnActionEvent { newFastOrder ->
            cartSharedViewModel.addToCart(
                item,
                saleId = item.sale?.id,
                newFastOrder = newFastOrder,
                analyticsScreenType = fragmentScreenType,
                fromDetailed = fromDetailed?.type ?: blockId
            )
        }

        showBottomDialog(packingDialog)
    }

    private fun <T> setupScreenState(viewFlipper: ViewFlipper, response: Resource<T>) {
        // Loading maps to the data child, where the skeletons are drawn.
        viewFlipper.displayedChild = when (response) {
            is Resource.Error -> VIEW_FLIPPER_ERROR
            else -> VIEW_FLIPPER_DATA
        }
    }

    private fun startCartFragment(analyticsSearchTerm: String? = null) {
        openCartScreen(fragmentScreenType, fromDetailed = analyticsSearchTerm)
    }

    private fun startQuickCheckoutFragment(analyticsSearchTerm: String? = null, product: Product) {
        findNavController().navigateSafety(
            R.id.quickCheckoutFragment,
            QuickCheckoutArgs(
                from = QuickCheckoutFrom.LIST,
                analyticsScreenType = fragmentScreenType,
                fromDetailed = analyticsSearchTerm,
                itemId = product.id,
                digitalProduct = product.digitalId,
                sku = product.sku
            ).toBundle()
        )
    }

    override fun onResume() {
        super.onResume()
        // Stored products are pushed to the blocks on every resume, so changes made on other
        // screens appear here.
        rrBlockAdapter.setStoredProducts(memoryStorage.getStoredProducts())
    }

    override fun onPause() {
        lifecycle.a(cartSharedViewModel)
        super.onPause()
    }

    override fun showReviewProductDialog() {
        handleShowReviewProductDialog(TAG, fragmentScreenType, analyticsViewModel::dismissReview)
    }

    override fun showNotificationDisableDialog() = handleShowNotificationDisableDialog(TAG, REQUEST_CODE_SETTINGS)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                // Notification enabling is recorded only if the user actually turned notifications
                // on in settings.
                if (isNotificationsAreEnabled()) {
                    preferenceStorage.onNotificationsEnabled()
                }
            }
            13235 -> {
                // The result is applied only on RESULT_OK with extras that parse into a query.
                // Other results are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    val appliedOptions = data?.extras?.getResultQuery(analyticsManager, fragmentScreenType)
                    if (appliedOptions != null) {
                        catalogViewModel.onSearchResult(appliedOptions)
                    }
                }
            }
        }
        // super still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startFavoriteManufacturersOnboarding() {
        val makeId = args.makeId
        val wasTheMarkChosen = memoryStorage.getFavoriteMakes()[makeId].isNullOrBlank().not()
        // The onboarding dialog is given whether this make is already in favorites.
        onboardingFavoriteMakesDialog = OnboardingFavoriteMakesDialog.newInstance(wasTheMarkChosen, false) {}
        onboardingFavoriteMakesDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogFullScreen)
        onboardingFavoriteMakesDialog?.show(parentFragmentManager, OnboardingFavoriteMakesDialog::class.java.name)
        // Marked as shown right after show(), so dismissing it without action still prevents it
        // from appearing again.
        preferenceStorage.setFavoriteMakesOnboardingShown(true)
    }

    private fun refresh() {
        viewModel.loadRubricator(args.makeId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This saves the position the view model holds, which onDestroyView writes from scrollY,
        // rather than reading the view here.
        outState.putInt(SCROLL_STATE_KEY, viewModel.getScrollPosition())
        super.onSaveInstanceState(outState)
    }

    private fun restoreScrollState(savedInstanceState: Bundle?) {
        val scrollPosition = savedInstanceState?.getInt(SCROLL_STATE_KEY)
        // A null bundle leaves the scroll alone. A missing key reads as 0 and scrolls to the top.
        // Negative values are ignored.
        if (scrollPosition != null && scrollPosition >= 0) {
            binding.scrollViewRoot.scrollY = scrollPosition
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each of these can fail once the view or activity is going away, and such failures are
        // ignored. The listener is cleared so the activity no longer scrolls this view.
        runCatching {
            onboardingFavoriteMakesDialog?.dismiss()
            viewModel.saveScrollPosition(binding.scrollViewRoot.scrollY)
            (requireActivity() as? HomeActivity)?.setScrollToTopListener(null)
        }
        // The skeletons wrap views of the destroyed hierarchy, so they must not be reused by the
        // next view.
        skeletonBanners = null
        skeletonSales = null
        skeletonProducts = null
        skeletonCategories = null
    }
}
