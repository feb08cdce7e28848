/*
 * Drives the comparison screen: one grid RecyclerView, built from a ConcatAdapter, shows the
 * collection tabs, the compared products, an idea-block title, paged suggestion products with
 * skeleton load-state rows, and a bottom divider. ComparisonSharedViewModel LiveData feeds it. The
 * products state in particular fills or clears the adapters and toggles the menu item and error
 * banner. CartViewModel and BuyPackViewModel handle cart, comparison and favourite actions. A
 * sticky header row with two pairs of pagers mirrors the left and right chosen products and slides
 * in or out as the list scrolls. A broadcast receiver, registered in onSetupLayout and
 * unregistered in onDestroyView, reports when suggestion pages have loaded.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentComparisonBinding
import databinding.CompareAnalogsPanelBinding as ProductCardBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.AnalogsInfo
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.IdeaBlock
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.calculateCompareMaxButtonMargin
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.safeNavigate
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.PagerSynchronizer
import ru.cynetro.vseinstrumenti.ui.base.ProductPagingAdapter
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.LoadingType
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.base.paging.withLoadStates
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionMenuBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs

@AndroidEntryPoint
class ComparisonFragment : Hilt_ComparisonFragment() {

    /**
     * These override base-class properties. fragmentScreenType is also passed as the screen or
     * referrer in the analytics, cart and navigation calls below.
     */
    override val destinationId: Int = R.id.comparisonFragment
    override val showBottomNavigationView: Boolean = true
    override val fragmentScreenType = ScreenType.COMPARISON

    /**
     * This is fragment-scoped and created lazily through the injected viewModelFactory. Because
     * the factory is a lateinit field filled by Hilt during attach, this must not be read before
     * onAttach.
     */
    internal val vm: ComparisonSharedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ComparisonSharedViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This is scoped to the activity rather than this fragment, so any other fragment using the
     * activity-scoped provider gets the same instance, and it outlives this fragment's view.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }
    /**
     * This is fragment-scoped and used for adding to comparison, for favourites (loadSuggestions)
     * and for tag results. Each outcome comes back through its own LiveData, observed in
     * onSubscribeViewModel.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }
    /**
     * Runs the search started by onAdvertClick in the suggestion list. Its results are handled by
     * ComparisonAdvertStateObserver.
     */
    internal val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    @Inject
    lateinit var fragmentNavigation: ComparisonNavigation

    private val args: ComparisonFragmentArgs by navArgs()

    /**
     * Casts the base-class viewBinding on every access. viewBinding is assigned in onCreateView,
     * so read this only after that point.
     */
    internal val binding: FragmentComparisonBinding
        get() = viewBinding as FragmentComparisonBinding

    companion object {
        /**
         * This result key carries LAST_DELETED_COLLECTION_ID and LAST_DELETED_COLLECTION_IDS. It
         * is set only when comparisonNavigateBack is called with showRestoreCollectionSnackbar
         * true.
         */
        const val COMPARISON_REQUEST_KEY = "COMPARISON_REQUEST_KEY"
        const val LAST_DELETED_COLLECTION_ID = "LAST_DELETED_COLLECTION_ID"
        const val LAST_DELETED_COLLECTION_IDS = "LAST_DELETED_COLLECTION_IDS"
        /**
         * This result key is posted with an empty bundle on every comparisonNavigateBack call,
         * whatever the argument.
         */
        const val COMPARISON_BACK_REQUEST_KEY = "COMPARISON_BACK_REQUEST_KEY"

        /**
         * These are saved-instance-state keys for the two selected product indices, the list's
         * layout state and the two lifecycle flags. They are written in onSaveInstanceState and
         * read back in initOperations.
         */
        private const val PARAM_SELECTED_LEFT_PRODUCT = "PARAM_SELECTED_LEFT_PRODUCT"
        private const val PARAM_SELECTED_RIGHT_PRODUCT = "PARAM_SELECTED_RIGHT_PRODUCT"
        private const val PARAM_RV_STATE = "PARAM_RV_STATE"
        private const val PARAM_IS_INITIAL = "PARAM_IS_INITIAL"
        private const val PARAM_IS_FIRST_ANIMATION = "PARAM_IS_FIRST_ANIMATION"

        /**
         * A value in dp, converted with dpToPx and added to the summary header row's height to
         * form the scroll threshold in showOrHideBadge.
         */
        private const val HEADER_HEIGHT = 46

        /**
         * In setupIdeasAdapter, item view types at or above this value take two grid spans, and
         * types below it take one.
         */
        private const val MIN_COMPARISON_TYPE = 100
    }

    /**
     * Handles the toolbar and system back paths. The optional restore result is built first,
     * reading the pending collection id and product ids from vm before vm.restart() runs. Then the
     * dialog is dismissed, the skeleton id cleared and the back result posted. The restart comes
     * last.
     */
    internal fun comparisonNavigateBack(showRestoreCollectionSnackbar: Boolean = false) {
        if (showRestoreCollectionSnackbar) {
            val result =
                bundleOf().apply {
                    putString(LAST_DELETED_COLLECTION_ID, vm.getPendingCollectionId())
                    // Copied into an ArrayList because putStringArrayList requires that type,
                    // whatever list type the view model returns.
                    putStringArrayList(LAST_DELETED_COLLECTION_IDS, ArrayList(vm.getCollectionProductIds()))
                }
            setFragmentResult(COMPARISON_REQUEST_KEY, result)
        }
        dismissCustomDialog()
        memoryStorage.setSkeletonId(null)
        setFragmentResult(COMPARISON_BACK_REQUEST_KEY, bundleOf())
        vm.restart()
    }

    // Accumulated vertical scroll of the list, used to decide when the badge is shown
    private var currentScroll: Int = 0

    /**
     * Each flag is true while its animation runs (slideDown for show, slideUp for hide). The
     * animation listeners set them, and showBadge and hideBadge read them so an animation already
     * in flight is not started again.
     */
    private var animationShowInAction = false
    private var animationHideInAction = false

    /**
     * Looked up on every access. The access is null-safe because findItem returns null when the
     * menu does not contain the item.
     */
    internal val menuItem: MenuItem?
        get() = binding.toolbar.menu.findItem(R.id.itemComparison)

    /**
     * The products observer calls these: the item is disabled while products load and enabled for
     * any other state.
     */
    private fun disableComparisonMenuItem() {
        menuItem?.isEnabled = false
    }

    private fun enableComparisonMenuItem() {
        menuItem?.isEnabled = true
    }

    /**
     * Records the add-to-compare analytics event, then hands the product to BuyPackViewModel. The
     * result arrives through listingViewModel.comparisonState, whose observer reloads the
     * collection named in the response.
     */
    private fun addToComparison(product: Product, fromDetailed: String?) {
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            fromDetailed,
            null,
        )
        listingViewModel.observeComparison(product, true)
    }

    /**
     * Fills the selection from the nav args only when the view model has none, so a collection
     * already chosen there is kept.
     */
    override fun handleArguments() {
        if (vm.getSelectedCollectionId() == null) {
            vm.setSelectedCollectionId(args.collectionId)
        }
    }

    /**
     * initAdapter runs first so the compareAdapter callbacks exist before anything is restored. On
     * first creation, the args collection id overwrites any selection and collections start
     * loading. On recreation nothing is reloaded here: only the two flags, the list state and the
     * selected indices come back from the bundle.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()

        if (savedInstanceState == null) {
            vm.setSelectedCollectionId(args.collectionId)
            vm.loadCompareCollections()
        } else {
            isInitial = savedInstanceState.getBoolean(PARAM_IS_INITIAL)
            savedState = savedInstanceState.getParcelable(PARAM_RV_STATE)
            isFirstAnimation = savedInstanceState.getBoolean(PARAM_IS_FIRST_ANIMATION)

            // A selection is restored only when the adapter has none. Bundle.getInt returns 0 for
            // a missing key, which happens when the selection was null at save time, so such a
            // side comes back as index 0.
            if (compareAdapter.selectedRight == null) {
                compareAdapter.setSelectedRight(savedInstanceState.getInt(PARAM_SELECTED_RIGHT_PRODUCT))
            }
            if (compareAdapter.selectedLeft == null) {
                compareAdapter.setSelectedLeft(savedInstanceState.getInt(PARAM_SELECTED_LEFT_PRODUCT))
            }
        }
    }

    /**
     * Holds the layout manager state captured in onStop, or restored from the bundle. onResume
     * reapplies it when no refresh type is pending.
     */
    private var savedState: Parcelable? = null

    /**
     * isFirstAnimation lets showBadge force the header visible once. isInitial makes the first
     * onResume skip refresh handling. Both survive recreation through the bundle.
     */
    private var isFirstAnimation = true
    private var isInitial = true

    /**
     * Loaded lazily, so requireContext runs only after attach. slideUp's listener makes the header
     * gone when the slide ends, and slideDown's listener makes it visible when the slide starts.
     */
    private val slideUp: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_animation)
    }
    private val slideDown: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down_animation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentComparisonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds cartViewModel as an observer of the fragment lifecycle on each pause. LifecycleRegistry
     * ignores an observer that is already registered, so repeated pauses do not stack
     * registrations.
     */
    override fun onPause() {
        super.onPause()
        lifecycle.addObserver(cartViewModel)
    }

    /**
     * After the first resume, MemoryStorage.consumeRefreshType picks the reload. INIT reloads
     * collections; SILENT reloads them with isRestore false; SKELETON_SELECTED reloads only the
     * selected collection's products. Any other value restores the scroll state saved in onStop.
     * The first resume of a fresh fragment only clears isInitial, because initOperations has
     * already started loading.
     */
    override fun onResume() {
        super.onResume()
        when {
            !isInitial -> {
                when (MemoryStorage.consumeRefreshType()) {
                    MemoryStorage.RefreshComparisonType.INIT -> {
                        vm.loadCompareCollections()
                    }
                    MemoryStorage.RefreshComparisonType.SILENT -> {
                        vm.loadCompareCollections(isRestore = false)
                    }
                    MemoryStorage.RefreshComparisonType.SKELETON_SELECTED -> {
                        vm.getSelectedCollectionId()?.let {
                            vm.loadProducts(it)
                        }
                    }
                    else -> {
                        binding.recyclerView.layoutManager?.onRestoreInstanceState(savedState)
                    }
                }
            } else -> {
                isInitial = false
            }
        }
        // Runs on every resume, so checked ids changed elsewhere in MemoryStorage reach both the
        // suggestion list and the comparison adapter.
        listProductAdapter.setAnalogProductIds(memoryStorage.getCheckedIds())
        compareAdapter.setCheckedIds(memoryStorage.getCheckedIds())
    }

    /**
     * The adapters are fragment fields that outlive the view, so they are detached from the
     * RecyclerView before the base teardown. The receiver is unregistered here to pair with its
     * registration in onSetupLayout, which also happens once per view.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        requireContext().unregisterReceiver(productsPageLoadedReceiver)
    }

    /**
     * The two flags are written first. The view-dependent parts sit inside runCatching, so an
     * exception while reading the list or adapter drops only those parts. A null selection is
     * skipped, and its key stays absent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PARAM_IS_FIRST_ANIMATION, isFirstAnimation)
        outState.putBoolean(PARAM_IS_INITIAL, isInitial)
        runCatching {
            outState.putParcelable(PARAM_RV_STATE, binding.recyclerView.layoutManager?.onSaveInstanceState())
            compareAdapter.selectedLeft?.let { outState.putInt(PARAM_SELECTED_LEFT_PRODUCT, it) }
            compareAdapter.selectedRight?.let { outState.putInt(PARAM_SELECTED_RIGHT_PRODUCT, it) }
        }
    }

    /**
     * Runs once per view. It registers the receiver (RECEIVER_NOT_EXPORTED, so broadcasts from
     * other apps are not delivered), wires the toolbar and back handling, builds the grid
     * adapters, animation and scroll listeners, and finally restores the tab scroll and comparison
     * statuses.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        val filter =
            IntentFilter().apply {
                addAction("PRODUCTS_LOADED_ACTION")
            }
        ContextCompat.registerReceiver(requireContext(), productsPageLoadedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        setupToolbar()
        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            comparisonNavigateBack()
        }

        setupIdeasAdapter()
        // The refresh spinner is cleared immediately. Loading progress comes from the state
        // observers, not from the refresh layout.
        binding.refreshLayout.setOnRefreshListener {
            vm.loadCompareCollections()
            binding.refreshLayout.isRefreshing = false
        }

        // On a tab switch, the running ideas paging job is cancelled, both load-state rows are
        // turned off, and empty paging data clears the old suggestions. Only then are the new
        // collection's products loaded. A null id only clears.
        headerAdapter.onCollectionSelected = {
            vm.getPagingJob()?.cancel()
            loadStateAdapterFooter.setLoadingEnabled(false)
            loadStateAdapterHeader.setLoadingEnabled(false)
            listProductAdapter.submitData(lifecycle, PagingData.empty())
            it?.let { id -> vm.loadProducts(id) }
        }

        setupBadge()

        // The banner is visible only while the products state is an error. Its first item retries
        // by reloading the selected collection's products.
        binding.bannerRow.firstItem.setOnClickListener {
            refreshCompareCollection()
        }
        // For the hide slide, the flag prevents a second hide from starting. The header is made
        // gone only when the slide ends, so it stays visible while moving out.
        slideUp.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animationHideInAction = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    animationHideInAction = false
                    binding.headerRow.root.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit
            },
        )
        // For the show slide, the header is made visible as the slide starts, so it can be seen
        // moving in.
        slideDown.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    animationShowInAction = false
                }

                override fun onAnimationStart(animation: Animation?) {
                    animationShowInAction = true
                    binding.headerRow.root.isVisible = true
                }
            },
        )
        // Adds each dy to currentScroll. The badge is re-evaluated only when either pager
        // synchronizer reports an adapter; both synchronizers are null until renderBadge first
        // runs.
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    currentScroll += dy
                    if (infiniteBadgeViewPagerLeft?.hasAdapter() == true || infiniteBadgeViewPagerRight?.hasAdapter() == true) {
                        showOrHideBadge()
                    }
                }
            },
        )

        // Restores the tab strip offset that headerAdapter.onScrollChanged stored through
        // vm.setRequestCount, so the offset survives view recreation.
        headerAdapter.scrollX = vm.getRequestCount()
        listProductAdapter.setShowCompareStatus(preferenceStorage.showCompare())
        updateInCompareMap(memoryStorage.getCompareStatuses())
    }

    /**
     * Chooses badge visibility from the first visible holder. On the summary holder, currentScroll
     * is compared with that holder's header row height plus HEADER_HEIGHT in px. For example, a
     * 300 px row and dpToPx(46) giving 92 make a threshold of 392: a scroll of 200 hides a visible
     * badge, and 500 shows a gone one. Any other holder except collection, empty or loading
     * holders shows the badge. Collection holders hide it, and empty or loading holders leave it
     * unchanged.
     */
    private fun showOrHideBadge() {
        val firstVisibleItem = (binding.recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val firstVisibleHolder = binding.recyclerView.findViewHolderForAdapterPosition(firstVisibleItem)
        if (firstVisibleHolder is CompareAdapter.ComparisonSummaryHolder) {
            val badgeHeight = firstVisibleHolder.itemView.findViewById<LinearLayout>(R.id.headerRow).height
            if (currentScroll < badgeHeight + dpToPx(HEADER_HEIGHT)) {
                val badgeVisible = binding.headerRow.root.isVisible
                if (badgeVisible) hideBadge(slideUp)
            } else {
                val badgeGone = binding.headerRow.root.isGone
                if (badgeGone) showBadge(slideDown)
            }
        } else {
            val isCollection = firstVisibleHolder is CompareCollectionAdapter.CollectionViewHolder
            if (!isCollection && firstVisibleHolder !is CompareAdapter.EmptyHolder && firstVisibleHolder !is CompareAdapter.LoadingHolder) {
                val badgeGone = binding.headerRow.root.isGone
                if (badgeGone) showBadge(slideDown)
            } else if (isCollection) {
                val badgeVisible = binding.headerRow.root.isVisible
                if (badgeVisible) hideBadge(slideUp)
            }
        }
    }

    /**
     * Clears the pending refresh type and snapshots the list's layout state for the fallback
     * branch of onResume.
     */
    override fun onStop() {
        super.onStop()
        memoryStorage.resetRefreshType()
        savedState = (binding.recyclerView.layoutManager as GridLayoutManager).onSaveInstanceState()
    }

    /**
     * Connects each compareAdapter callback to analytics, navigation, cart or view-model calls.
     * initOperations calls this before anything else so the callbacks are set before data arrives.
     */
    private fun initAdapter() {
        // A swap updates only the holders currently on screen, between the first and last visible
        // positions reported by the grid layout manager. The updates happen in place through
        // updateSwap rather than through adapter notifications.
        compareAdapter.onSwapListener = { firstPosition, secondPosition ->
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            val firstItem: Int = layoutManager.findFirstVisibleItemPosition()
            val lastItem: Int = layoutManager.findLastVisibleItemPosition()

            for (i in firstItem..lastItem) {
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(i)

                if (holder is CompareAdapter.ProductItemHolder) {
                    holder.updateSwap(firstPosition, secondPosition)
                }
            }
        }

        // Add and analogs clicks first record their ComparisonAction, then open the category of
        // the selected collection or dispatch the redirect.
        compareAdapter.onAddClick = {
            analyticsManager.trackComparisonAction(action = ComparisonAction.ADD_CLICK, from = fragmentScreenType)
            this.openCategoryBySelectedId()
        }
        compareAdapter.onAnalogsClick = {
            analyticsManager.trackComparisonAction(action = ComparisonAction.ANALOGS_CLICK, from = fragmentScreenType)
            dispatchRedirect(it)
        }
        // Badge render and slide requests from the adapter go to renderBadge and slideBadge below,
        // which drive the sticky header row.
        compareAdapter.onBadgeRender = {
            renderBadge(it)
        }
        compareAdapter.onBadgeSlide = {
            slideBadge(it)
        }
        compareAdapter.onProductPost = {
            vm.postProduct(it)
        }
        compareAdapter.onProductCompareClick = { product, from ->
            vm.addProduct(product, from)
        }
        // An out-of-stock report is tracked with ARRIVE_INFORM, then opens the fast order screen
        // as a REPORT_ADMISSION request for that product id.
        compareAdapter.onProductReport = {
            analyticsManager.trackRequestOutOfStock(
                action = RequestOutOfStockAction.CLICK,
                screenType = fragmentScreenType,
                fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                product = it,
            )
            findNavController().safeNavigate(
                R.id.fastOrderFragment,
                RequestsFragmentArgs(RequestType.REPORT_ADMISSION, it.id).toBundle(),
            )
        }
        // The pack dialog is offered only when the product has packing and its cartItemId is null
        // or empty. For example, a packed product already in the cart (cartItemId set) goes
        // straight to addToCart without a pack choice.
        compareAdapter.onProductCartAdd = { product ->
            if (product.packing != null && product.packing.cartItemId.isNullOrEmpty()) {
                BuyPackBottomDialog.create(
                    priceSingle = product.sale?.price ?: product.price,
                    packPrice = product.packing.price,
                    countInPack = product.packing.quantity,
                    packSinglePrice = product.packing.itemPrice,
                    packRepresentation = product.packing.saleText,
                    buttonTitle = product.getButtonTitle(),
                ).apply {
                    // The dialog reports whether the pack option was chosen, and that value
                    // becomes isPack.
                    onActionEvent = { isPackSelected ->
                        cartViewModel.addToCart(
                            product = product,
                            saleId = product.sale?.id,
                            isPack = isPackSelected,
                            screenType = fragmentScreenType,
                        )
                    }
                }.let(this::showBottomDialog)
            } else {
                cartViewModel.addToCart(product = product, saleId = product.sale?.id, screenType = fragmentScreenType)
            }
        }
        compareAdapter.onCounterChange = { product, count, packageQuantity ->
            cartViewModel.updateCartItem(product, count, packageQuantity, screen = fragmentScreenType)
        }
        compareAdapter.onProductOpenCart = {
            this.openCartScreen(fragmentScreenType)
        }
        // An analog request is tracked like a report but with ANALOG, and it navigates through
        // ComparisonNavigation instead of the nav controller.
        compareAdapter.onProductAnalog = {
            analyticsManager.trackRequestOutOfStock(
                action = RequestOutOfStockAction.CLICK,
                screenType = fragmentScreenType,
                fastOrderFormType = FastOrderFormType.ANALOG,
                product = it,
            )
            navigate(fragmentNavigation.openRequest(RequestType.ANALOG, it.id))
        }
        // Products with a sale open quick checkout as LIST_PURCHASE_SALE, and all others as
        // LIST_PURCHASE.
        compareAdapter.onProductQuickCheckout = {
            startQuickCheckoutActivity(
                it,
                if (it.sale == null) {
                    QuickCheckoutFrom.LIST_PURCHASE
                } else {
                    QuickCheckoutFrom.LIST_PURCHASE_SALE
                },
            )
        }
        compareAdapter.onRequestCall = {
            navigateToRequestCallScreen(it)
        }
        compareAdapter.onSubscribe = {
            navigateToSubscribeScreen(it)
        }
        compareAdapter.onShowAnalogs = { productId, categoryId ->
            navigateToShowAnalogsScreen(productId, categoryId)
        }

        // Preselects the product named in the nav args, if one was passed.
        args.productId?.let { productId -> compareAdapter.selectedProductId = productId }
    }

    private fun startQuickCheckoutActivity(
        product: Product,
        from: QuickCheckoutFrom,
    ) {
        navigate(fragmentNavigation.openQuickCheckout(from, product.id, product.sale?.id))
    }

    /**
     * Opens the child catalog using the selected collection id as the category id, which is null
     * when nothing is selected. The parent id is taken from vm.findCollectionId.
     */
    private fun openCategoryBySelectedId() {
        findNavController().safeNavigate(
            R.id.childCatalogFragment,
            ChildCatalogFragmentArgs(
                catalogArgs =
                    CatalogArgs.Standard(
                        categoryId = vm.getSelectedCollectionId(),
                        categoryName = null,
                        categoryParentId = vm.findCollectionId(vm.getSelectedCollectionId() ?: ""),
                        from = fragmentScreenType,
                    ),
            ).toBundle(),
        )
    }

    /**
     * The comparison menu item starts hidden and is shown by fillComparisonData when products
     * exist. Tapping it opens the menu only while a collection is selected, and every item click
     * is reported as handled.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { comparisonNavigateBack() }
        binding.toolbar.apply {
            menuItem?.isVisible = false
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.itemComparison -> {
                        vm.getSelectedCollectionId()?.let {
                            showComparisonListMenu(it)
                        }
                        true
                    }
                    else -> {
                        true
                    }
                }
            }
        }
    }

    /**
     * Pushes the tab strip's scroll to vm.setRequestCount whenever it changes, and onSetupLayout
     * reads it back into scrollX.
     */
    internal val headerAdapter = CompareCollectionAdapter().apply {
        onScrollChanged = { scroll -> vm.setRequestCount(scroll) }
    }
    /**
     * These adapters are fragment fields, so they and their state outlive each view.
     * contentAdapter stacks them in a fixed order.
     */
    internal val compareAdapter = CompareAdapter(this)
    private val titleAdapter = IdeaBlockAdapter()
    private val screenBottomDivider = SpacerIdeaBlockAdapter()
    /**
     * Both load-state rows retry through listProductAdapter. The broadcast receiver turns their
     * loading on or off, and a tab switch turns it off.
     */
    private val loadStateAdapterHeader =
        PagingLoadStateAdapter(loadingType = LoadingType.GREY_PRODUCT_SKELETON) { listProductAdapter.retry() }
    private val loadStateAdapterFooter =
        PagingLoadStateAdapter(loadingType = LoadingType.GREY_PRODUCT_SKELETON) { listProductAdapter.retry() }

    /**
     * Sets both skip flags before moving the pagers, so the page-change callbacks ignore these
     * programmatic moves. Only a touch on a badge adapter item clears a flag, through
     * onItemTouched.
     */
    private fun slideBadge(compareBadge: CompareBadge) {
        val header = binding.headerRow
        vm.setRefreshing(true)
        vm.setHasMore(true)
        compareBadge.leftProduct?.let {
            infiniteBadgeViewPagerLeft?.scrollToItem(it)
        }
        compareBadge.rightProduct?.let { product ->
            infiniteBadgeViewPagerRight?.scrollToItem(product)
        }
    }

    /**
     * Rebuilds both sides of the sticky badge. Each side recreates its PagerSynchronizer before
     * submitting the product list. A missing product shows the add placeholder when there is no
     * analogs info, or the analogs panel otherwise, and hides that side's main pager. A present
     * product shows the pager and scrolls to it with that side's skip flag set. Indicators need
     * more than one product: with two products and a left product, the left indicator shows; with
     * one product, neither does.
     */
    private fun renderBadge(compareBadge: CompareBadge) {
        val header = binding.headerRow
        compareAdapter.setShowBadge(true)
        val haveManyProducts = compareBadge.products.size > 1
        header.indicatorLeft.isVisible = haveManyProducts && compareBadge.leftProduct != null
        initInfiniteLeftAdapter()
        infiniteBadgeViewPagerLeft?.submitItems(compareBadge.products)
        if (compareBadge.leftProduct == null) {
            header.sectionStart.root.isVisible = compareBadge.analogsInfo == null
            header.leftPanel.root.isVisible = compareBadge.analogsInfo != null
            compareBadge.analogsInfo?.let {
                header.leftPanel.renderAnalogs(it)
            }
            header.pagerBottom.isVisible = false
            header.sectionStart.image.setOnClickListener {
                analyticsManager.trackComparisonAction(action = ComparisonAction.ADD_CLICK, from = fragmentScreenType)
                openCategoryBySelectedId()
            }
        } else {
            vm.setHasMore(true)
            header.pagerBottom.isVisible = true
            header.sectionStart.root.isVisible = false
            header.leftPanel.root.isVisible = false
            infiniteBadgeViewPagerLeft?.scrollToItem(compareBadge.leftProduct)
        }
        header.indicatorRight.isVisible = haveManyProducts && compareBadge.rightProduct != null
        initInfiniteRightAdapter()
        infiniteBadgeViewPagerRight?.submitItems(compareBadge.products)
        if (compareBadge.rightProduct == null) {
            header.sectionEnd.root.isVisible = compareBadge.analogsInfo == null
            header.rightPanel.root.isVisible = compareBadge.analogsInfo != null
            compareBadge.analogsInfo?.let {
                header.rightPanel.renderAnalogs(it)
            }
            header.pagerExtra.isVisible = false
            header.sectionEnd.image.setOnClickListener {
                analyticsManager.trackComparisonAction(action = ComparisonAction.ADD_CLICK, from = fragmentScreenType)
                openCategoryBySelectedId()
            }
        } else {
            vm.setRefreshing(true)
            header.pagerExtra.isVisible = true
            header.sectionEnd.root.isVisible = false
            header.rightPanel.root.isVisible = false
            infiniteBadgeViewPagerRight?.scrollToItem(compareBadge.rightProduct)
        }
    }

    /**
     * Fills an analogs panel. The price row shows only for non-blank sale text, and the subtitle
     * uses the plural form for info.total, with the same number inserted (a total of 5 selects and
     * prints the form for 5). Up to three image slots are then filled, and a click on the panel
     * follows the analogs redirect.
     */
    private fun ProductCardBinding.renderAnalogs(info: AnalogsInfo) {
        priceRow.isVisible = !info.saleText.isNullOrBlank()
        nameplate.bindNameplate(info.saleText)
        subtitle.text =
            root.context.resources.getQuantityString(
                R.plurals.title_analogs_count,
                info.total,
                info.total,
            )

        // Images fill the slots in reverse. With three or more, images[0] goes to the third slot
        // and images[2] to the first, and any beyond three are not shown. With two, images[0] goes
        // to the second slot. With none, only the first slot is shown, with the skeleton drawable
        // as its placeholder.
        when {
            info.images.isEmpty() -> {
                firstItem.root.isVisible = true
                secondItem.root.isVisible = false
                thirdItem.root.isVisible = false
                firstItem.image.loadImage(this@ComparisonFragment, "", R.drawable.shape_skeleton)
            }
            info.images.size == 1 -> {
                firstItem.root.isVisible = true
                secondItem.root.isVisible = false
                thirdItem.root.isVisible = false
                firstItem.image.loadImage(this@ComparisonFragment, info.images[0], R.drawable.shape_skeleton)
            }
            info.images.size == 2 -> {
                firstItem.root.isVisible = true
                secondItem.root.isVisible = true
                thirdItem.root.isVisible = false
                secondItem.image.loadImage(this@ComparisonFragment, info.images[0], R.drawable.shape_skeleton)
                firstItem.image.loadImage(this@ComparisonFragment, info.images[1], R.drawable.shape_skeleton)
            }
            info.images.size >= 3 -> {
                firstItem.root.isVisible = true
                secondItem.root.isVisible = true
                thirdItem.root.isVisible = true
                thirdItem.image.loadImage(this@ComparisonFragment, info.images[0], R.drawable.shape_skeleton)
                secondItem.image.loadImage(this@ComparisonFragment, info.images[1], R.drawable.shape_skeleton)
                firstItem.image.loadImage(this@ComparisonFragment, info.images[2], R.drawable.shape_skeleton)
            }
        }
        // A click on the panel records ANALOGS_CLICK and then dispatches the redirect from
        // AnalogsInfo.
        root.setOnClickListener {
            analyticsManager.trackComparisonAction(action = ComparisonAction.ANALOGS_CLICK, from = fragmentScreenType)
            dispatchRedirect(info.redirect)
        }
    }

    /**
     * These badge pager adapters are kept across renders and passed to each new PagerSynchronizer.
     * Touching an item clears that side's skip flag (setHasMore for the left, setRefreshing for
     * the right), so the next page change is treated as a user choice.
     */
    private val leftProductBadgeAdapter =
        CompareProductAdapter(this).apply {
            onProductClick = { product -> vm.postProduct(product) }
            onItemTouched = { vm.setHasMore(false) }
        }
    private val rightProductBadgeAdapter =
        CompareProductAdapter(this).apply {
            onProductClick = { product -> vm.postProduct(product) }
            onItemTouched = { vm.setRefreshing(false) }
        }
    /**
     * Recreated on every renderBadge call and null before the first one. The scroll listener
     * checks them before touching the badge.
     */
    private var infiniteBadgeViewPagerLeft: PagerSynchronizer<Product>? = null
    private var infiniteBadgeViewPagerRight: PagerSynchronizer<Product>? = null

    /**
     * Right badge: page changes are ignored while vm.isRefreshing() is true. Otherwise the new
     * position is compared with the previous one in vm.getLimit(), and a wrap counts as one step.
     * With four ids (lastIndex 3): 3 to 0 goes next, 0 to 3 goes previous, 1 to 2 goes next, 2 to
     * 1 goes previous. The position is stored whether or not it was acted on.
     */
    private val rightBadgePageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (!vm.isRefreshing()) {
                    with(compareAdapter) {
                        setShowBadge(false)
                        val isLastChosen = position == selectedIds.lastIndex && vm.getLimit() == 0
                        val isFirstChosen = vm.getLimit() == selectedIds.lastIndex && position == 0
                        if ((position > vm.getLimit() && !isLastChosen) || isFirstChosen) {
                            nextCallback(
                                CompareItemId.RIGHT,
                                selectedIds,
                                selectedRight ?: 0,
                                selectedIds.size,
                            )
                        } else {
                            prevCallback(
                                CompareItemId.RIGHT,
                                selectedIds,
                                selectedRight ?: 0,
                                selectedIds.size,
                            )
                        }
                    }
                }
                vm.setLimit(position)
            }
        }

    /**
     * Left badge: the same rule as the right side, with vm.isHasMore() as the skip flag and
     * vm.getPosition() as the stored previous position.
     */
    private val leftBadgePageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (!vm.isHasMore()) {
                    with(compareAdapter) {
                        setShowBadge(false)
                        val isLastChosen = position == selectedIds.lastIndex && vm.getPosition() == 0
                        val isFirstChosen = vm.getPosition() == selectedIds.lastIndex && position == 0
                        if ((position > vm.getPosition() && !isLastChosen) || isFirstChosen) {
                            nextCallback(
                                CompareItemId.LEFT,
                                selectedIds,
                                selectedLeft ?: 0,
                                selectedIds.size,
                            )
                        } else {
                            prevCallback(
                                CompareItemId.LEFT,
                                selectedIds,
                                selectedLeft ?: 0,
                                selectedIds.size,
                            )
                        }
                    }
                }
                vm.setPosition(position)
            }
        }

    /**
     * The callback is unregistered before it is registered, so it stays attached once however many
     * times the badge renders. The old synchronizer's page listener is released before it is
     * replaced. pagerBottom is the main pager, and pagerTop carries the page callback.
     */
    private fun initInfiniteLeftAdapter() {
        binding.headerRow.pagerTop.unregisterOnPageChangeCallback(leftBadgePageChangeCallback)
        binding.headerRow.pagerTop.registerOnPageChangeCallback(leftBadgePageChangeCallback)
        infiniteBadgeViewPagerLeft?.unregisterPageListener()
        infiniteBadgeViewPagerLeft =
            PagerSynchronizer(
                adapter = leftProductBadgeAdapter,
                pager = binding.headerRow.pagerBottom,
                secondaryPager = binding.headerRow.pagerTop,
                indicator = binding.headerRow.indicatorLeft,
                itemCallback = ProductDiffCallback(),
            ).apply { setAdapter(leftProductBadgeAdapter) }
    }

    /**
     * The right-side counterpart of initInfiniteLeftAdapter: pagerExtra is the main pager, and
     * pagerMiddle carries the page callback.
     */
    private fun initInfiniteRightAdapter() {
        binding.headerRow.pagerMiddle.unregisterOnPageChangeCallback(rightBadgePageChangeCallback)
        binding.headerRow.pagerMiddle.registerOnPageChangeCallback(rightBadgePageChangeCallback)
        infiniteBadgeViewPagerRight?.unregisterPageListener()
        infiniteBadgeViewPagerRight =
            PagerSynchronizer(
                adapter = rightProductBadgeAdapter,
                pager = binding.headerRow.pagerExtra,
                secondaryPager = binding.headerRow.pagerMiddle,
                indicator = binding.headerRow.indicatorRight,
                itemCallback = ProductDiffCallback(),
            ).apply { setAdapter(rightProductBadgeAdapter) }
    }

    /**
     * Applies the same 8 dp page margin transformer to both main badge pagers.
     */
    private fun setupBadge(): ViewPager2 {
        val header = binding.headerRow
        val pageMargin = MarginPageTransformer(dpToPx(8))
        header.pagerExtra.setPageTransformer(pageMargin)
        return header.pagerBottom.apply { setPageTransformer(pageMargin) }
    }

    /**
     * Created on first access. setupIdeasAdapter, contentAdapter and the load-state retry lambdas
     * all reach it through this property.
     */
    internal val listProductAdapter: ProductPagingAdapter by lazy {
        ProductPagingAdapter(fragment = this)
    }

    /**
     * From the collection menu, "ideas" opens the category of the selected collection, and
     * "delete" asks for confirmation before clearing.
     */
    private fun showComparisonListMenu(collectionId: String) {
        ComparisonCollectionMenuBottomDialog.newInstance(collectionId, false).apply {
            onIdeasClickListener = {
                openCategoryBySelectedId()
            }
            deleteListClickListener = {
                showDeleteComparisonListDialog(it)
            }
        }.let(this::showBottomDialog)
    }

    /**
     * The positive button clears the given collection through the view model. The cancel button
     * only closes the dialog.
     */
    private fun showDeleteComparisonListDialog(collectionId: String) {
        CustomizableDialogFragment.create(R.drawable.ic_material_list, titleResId = R.string.ar_title, messageResId = R.string.ar_success_subtitle, buttonPositiveResId = R.string.ar_button, buttonNegativeResId = R.string.action_cancel)
            .let {
                showCustomizableDialog(it, {
                    vm.clearComparisonCollection(collectionId)
                })
            }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so observers are removed with the view and
     * added again for a recreated view. Most states are passed through ifNotHandled or
     * handleIfNotHandled to observer classes that receive this fragment.
     */
    override fun onSubscribeViewModel() {
        vm.getResetListState().observe(viewLifecycleOwner) { state ->
            state.ifNotHandled(ComparisonPagingObserver(this))
        }
        vm.getUpdateState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonInCompareObserver(this))
        }
        vm.getErrorPairState().observe(viewLifecycleOwner) { state ->
            state.ifNotHandled(ComparisonRemoveErrorObserver(this))
        }
        vm.getPairState().observe(viewLifecycleOwner) { state ->
            state.handleIfNotHandled(ComparisonDeleteConfirmObserver(this))
        }
        // The loading state has two observers: the first calls ComparisonNavigateBackObserver with
        // null, and the second shows the wait dialog.
        vm.getLoadingState().observe(viewLifecycleOwner) { state ->
            state.handleIfNotHandled { ComparisonNavigateBackObserver(this)(null) }
        }
        vm.getLoadingState().observe(viewLifecycleOwner) { state ->
            state.handleIfNotHandled(ComparisonWaitDialogObserver(this))
        }
        // Paging data is submitted against the fragment lifecycle, not the view lifecycle.
        vm.getPagedLiveData().observe(viewLifecycleOwner) {
            listProductAdapter.submitData(lifecycle, it)
        }
        // Binds the collections state to binding.frame. Retry reloads collections, and
        // ComparisonCollectionsObserver handles the state.
        vm.getComparisonState().observe(viewLifecycleOwner) {
            it?.bindStateViews(
                rootView = binding.frame,
                onRetry = { vm.loadCompareCollections() },
                connectivityManager = connectivityManager,
                errorMapper = errorParser,
                skipSuccessUpdate = false,
                onState = ComparisonCollectionsObserver(it, this),
            )
        }

        // The products state drives the comparison area. The menu item is disabled while loading,
        // the bottom bar is hidden for any non-loading state, and the error banner shows only on
        // error.
        vm.getProductsState().observe(viewLifecycleOwner) {
            val loading = it is LoadState.Loading
            if (!loading) binding.bottomBar.root.isVisible = false
            binding.bannerRow.root.isVisible = it is LoadState.ErrorState
            when {
                loading -> disableComparisonMenuItem()
                else -> enableComparisonMenuItem()
            }
            when (it) {
                is LoadState.SuccessState -> {
                    // Success with products re-enables layout, computes the maximum button margin
                    // over the list, binds the data and sets the idea block. The divider receives
                    // a new IdeaBlock instead of the data's block when the block id is null or
                    // blank. Success with no products falls back to reloading collections.
                    if (it.data.products?.isNotEmpty() == true) {
                        binding.recyclerView.suppressLayout(false)
                        it.data.products?.let { list ->
                            list.calculateCompareMaxButtonMargin(context)
                        }
                        fillComparisonData(it.data)
                        val id = it.data.ideaBlock?.id
                        titleAdapter.setBlock(it.data.ideaBlock)
                        listProductAdapter.setListType(it.data.ideaBlock?.id)
                        screenBottomDivider.setBlock(it.data.ideaBlock.takeIf { !id.isNullOrBlank() } ?: IdeaBlock("", ""))
                    } else {
                        vm.loadCompareCollections()
                    }
                }
                is LoadState.Loading -> {
                    // Loading empties both badge pagers, the compared products and both idea
                    // blocks, so the previous collection's items are not shown during the load.
                    binding.recyclerView.suppressLayout(false)
                    infiniteBadgeViewPagerLeft?.setAdapter(null)
                    infiniteBadgeViewPagerRight?.setAdapter(null)
                    compareAdapter.clearProducts()
                    titleAdapter.setBlock(null)
                    screenBottomDivider.setBlock(null)
                }
                is LoadState.ErrorState -> {
                    // On error, the blocks and collection data are cleared and layout is
                    // suppressed, so the list neither lays out nor scrolls while the banner offers
                    // a retry.
                    screenBottomDivider.setBlock(null)
                    titleAdapter.setBlock(null)
                    compareAdapter.setCollectionsData(null)
                    binding.recyclerView.suppressLayout(true)
                }
                else -> {
                    binding.recyclerView.suppressLayout(false)
                }
            }
        }

        // Errors, added and restored products, undo snackbars, saved state, deletions, removals
        // and the empty state are each passed to their own observer class.
        vm.getErrorState().observe(viewLifecycleOwner) {
            it.ifNotHandled(ErrorCallback(this))
        }
        vm.getAddedProductState().observe(viewLifecycleOwner) {
            it.ifNotHandled(CompareItemCallback(this))
        }
        vm.getRestoreProductState().observe(viewLifecycleOwner) {
            it.ifNotHandled(ComparisonWaitDialogErrorObserver(this))
        }
        vm.getRemovedState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonUndoSnackbarObserver(this))
        }
        vm.getRestoreCollectionsState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonSaveStateObserver(this))
        }
        vm.getDeleteCollectionState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonWaitDialogObserver(this))
        }
        vm.getRemoveProductState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonInCompareSyncObserver(this))
        }
        vm.getEmptyState().observe(viewLifecycleOwner) {
            it.handleIfNotHandled(ComparisonListObserver(this))
        }
        // Updates in-cart quantities in the suggestion list from the cart summary. The second
        // summary observer at the end applies the same data to the comparison adapter.
        cartViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    updateProductsQuantity(state.data.products)
                }
                is LoadState.ErrorState -> {
                    showSnackbarFromThrowable(
                        view = binding.root,
                        error = state.error,
                        bottomMarginInDp = 32,
                    )
                }
                else -> Unit
            }
        }
        cartViewModel.getCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(LoadingStateCallback(this))
        }
        // The cart update state is passed straight to the snackbar observer rather than through an
        // event wrapper.
        cartViewModel.getUpdateState().observe(viewLifecycleOwner) {
            it.let(ComparisonErrorSnackbarObserver(this))
        }
        cartViewModel.getInformerEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(InformerCartCallback(this))
        }
        cartViewModel.getUpdateEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartAnalyticsCallback(this))
        }
        cartViewModel.getAddToCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(ProductAnalyticsCallback(this))
        }

        // On a successful add to comparison, statuses are refreshed, the wait dialog closed and
        // the snackbar shown. The selected collection's count is then updated, and the collection
        // id from the response is reloaded, which may differ from the selected one. Loading shows
        // a wait dialog whose cancel disposes the listing subscriptions, and an error shows an
        // error dialog.
        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    updateInCompareMap(memoryStorage.getCompareStatuses())
                    dismissCustomDialog()
                    showAddToComparisonSnackbar(state.data as AddToComparisonResponse, false)
                    vm.getSelectedCollectionId()?.let {
                        vm.updateCollectionCount(it)
                    }
                    vm.loadProducts(state.data.compareCollectionId)
                } else if (state is LoadState.Loading) {
                    showWaitDialog { listingViewModel.disposeSubscriptions() }
                } else if (state is LoadState.ErrorState) {
                    showErrorDialog(state.error)
                }
            }
        }
        // Favourite adds and toggles follow one pattern: on success the favourite ids in the list
        // are refreshed and the wait dialog closed. Loading and error are handled as for
        // comparison.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    updateInFavoriteMap(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                } else if (state is LoadState.Loading) {
                    showWaitDialog { listingViewModel.disposeSubscriptions() }
                } else if (state is LoadState.ErrorState) {
                    showErrorDialog(state.error)
                }
            }
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    updateInFavoriteMap(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                } else if (state is LoadState.Loading) {
                    showWaitDialog { listingViewModel.disposeSubscriptions() }
                } else if (state is LoadState.ErrorState) {
                    showErrorDialog(state.error)
                }
            }
        }
        // Results of the search started by onAdvertClick.
        advertViewModel.results.observe(viewLifecycleOwner) {
            it.ifNotHandled(ComparisonAdvertStateObserver(this))
        }
        cartViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    compareAdapter.setProductsQuantity(state.data.products)
                }
                is LoadState.ErrorState -> {
                    showSnackbarFromThrowable(
                        view = binding.root,
                        error = state.error,
                        bottomMarginInDp = 32,
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Sets up the suggestion list listener, installs the grid span rule and attaches
     * contentAdapter. It runs from onSetupLayout before any observer submits data.
     */
    private fun setupIdeasAdapter() {
        listProductAdapter.setClickListener(object : ListProductAdapter.ProductListener {
            // "Add" on a suggestion starts an analog request; "buy" below starts an arrival
            // report. Each is tracked with its matching form type first.
            override fun onAddClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    action = RequestOutOfStockAction.CLICK,
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ANALOG,
                    product = product,
                )
                findNavController().safeNavigate(
                    R.id.fastOrderFragment,
                    RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle(),
                )
            }

            override fun onBuyClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    action = RequestOutOfStockAction.CLICK,
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                    product = product,
                )
                findNavController().safeNavigate(
                    R.id.fastOrderFragment,
                    RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle(),
                )
            }

            override fun onAdvertClick(value: String) {
                advertViewModel.search(value)
            }

            override fun onCompareClick(
                productId: String,
                categoryId: String,
            ) {
                navigateToShowAnalogsScreen(
                    productId = productId,
                    productName = categoryId,
                )
            }

            // The from value prefers the detailed type and falls back to blockId.
            override fun onAddToCartClick(
                product: Product,
                blockId: String?,
                fromDetailed: FromDetailed?,
            ) {
                cartViewModel.addToCart(
                    product = product,
                    saleId = product.sale?.id,
                    isSuggestion = false,
                    fromWidget = false,
                    screenType = fragmentScreenType,
                    from = fromDetailed?.type ?: blockId,
                )
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId = productId)
            }

            // Opens the new product card when the preference is set. The return prevents a second
            // navigation to the A/B product screen below.
            override fun onProductClick(
                product: Product,
                categoryId: String?,
                fromDetailed: FromDetailed?,
                blockId: String?,
                userQid: String?,
            ) {
                if (preferenceStorage.isNewProductCard) {
                    findNavController().safeNavigate(
                        R.id.productCardFragment,
                        ProductCardFragmentArgs(
                            productId = product.id,
                            referrer = fragmentScreenType,
                            fromDetailed = fromDetailed?.type ?: categoryId,
                        ).toBundle(),
                    )
                    return
                }
                findNavController().safeNavigate(
                    R.id.productAbFragment,
                    ProductAbFragmentArgs(
                        productId = product.id,
                        referrer = fragmentScreenType,
                        fromDetailed = fromDetailed?.type ?: categoryId,
                    ).toBundle(),
                )
            }

            // categoryId is passed on as the fromDetailed value for analytics.
            override fun onCompareAddClick(
                product: Product,
                categoryId: String?,
            ) {
                addToComparison(product, categoryId)
            }

            override fun onDeleteClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }

            // Records the favourite analytics event, then loads suggestions. The result returns
            // through suggestionsState.
            override fun onAddToFavoritesClick(
                product: Product,
                blockId: String?,
                fromDetailed: FromDetailed?,
            ) {
                analyticsManager.trackAddToFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: blockId)
                listingViewModel.loadSuggestions(product.id)
            }

            // The compare id for this product is looked up in compareAdapter.
            override fun onCompareCheckedClick(product: Product) {
                vm.addProduct(product, compareAdapter.getCompareId(product.id))
            }

            override fun onCartClick(
                product: Product,
                categoryId: String?,
            ) {
                navigate(
                    NavigationCommand.ToCommand(
                        NavGraphDirections.quickCheckoutAction(
                            from = QuickCheckoutFrom.LIST,
                            referrer = fragmentScreenType,
                            fromDetailed = categoryId,
                            productId = product.id,
                            productDigitalId = product.digitalId,
                            sku = product.sku,
                        ),
                    ),
                )
            }

            override fun onPackingClick(
                product: Product,
                blockId: String?,
                fromDetailed: FromDetailed?,
            ) {
                showPackingFragmentFromBlocks(product, blockId, fromDetailed)
            }

            // Records the removal analytics event, then loads tag results for the shelf. The
            // result returns through tagState.
            override fun onFavoriteToggleClick(
                product: Product,
                shelfId: String?,
                spId: String?,
                fromDetailed: FromDetailed?,
            ) {
                analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: spId)
                listingViewModel.loadTagResults(product.id, shelfId)
            }

            override fun onCounterButtonClick(
                product: Product,
                count: Int,
                pack: Int,
                fromDetailed: FromDetailed?,
                blockId: String?,
            ) {
                cartViewModel.updateCartItem(
                    product = product,
                    count = count,
                    packageQuantity = pack,
                    screenType = fragmentScreenType,
                    from = fromDetailed?.toString() ?: blockId,
                )
            }

            // Restarts ideas paging for the selected collection, passing the ids of the products
            // in the current success data, or an empty list when there is no success data.
            override fun retry() {
                vm.getSelectedIdState().value?.let { collectionId ->
                    vm.startIdeasPaging(collectionId, vm.getProductsState().value?.getSuccessData()?.products?.map { it.id }.orEmpty())
                }
            }
        })
        // Every load-state change of the suggestion list is forwarded to vm.observeDefaultPaging.
        listProductAdapter.addLoadStateListener { vm.observeDefaultPaging(it) }
        // Because isolateViewTypes is false, the ConcatAdapter reports each child's own view
        // types, so the raw number can be compared with MIN_COMPARISON_TYPE. For example, type 100
        // spans 2 and type 99 spans 1.
        with(binding.recyclerView.layoutManager as GridLayoutManager) {
            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (contentAdapter.getItemViewType(position) >= MIN_COMPARISON_TYPE) {
                            2
                        } else 1
                    }
                }
        }
        binding.recyclerView.adapter = contentAdapter
        // With no item animator, rebinds and swaps update without change animations.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * The order sets the screen from top to bottom: tabs, compared products, idea title,
     * suggestions wrapped with header and footer load rows, then the divider. With view types
     * shared across children, two child adapters must not use the same type number for different
     * holders.
     */
    private val contentAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config
                .Builder()
                .setIsolateViewTypes(false)
                .build(),
            headerAdapter,
            compareAdapter,
            titleAdapter,
            listProductAdapter.withLoadStates(loadStateAdapterHeader, loadStateAdapterFooter),
            screenBottomDivider,
        )
    }

    /**
     * Starts the hide slide. compareAdapter.setShowBadge(true) is called, and a gone header is
     * made visible first so the slide can be seen. Any show in progress is marked finished and the
     * property animator cancelled. slideUp starts only if a hide is not already running.
     */
    private fun hideBadge(slideAnimation: Animation) {
        compareAdapter.setShowBadge(true)
        with(binding.headerRow) {
            if (root.isGone) {
                root.isVisible = true
                isFirstAnimation = false
            }
        }
        animationShowInAction = false
        with(binding.headerRow) {
            root.animate().cancel()
            if (!animationHideInAction) {
                root.startAnimation(slideAnimation)
            }
        }
    }

    /**
     * Starts the show slide. Only the first show forces the header visible; later shows rely on
     * slideDown's start listener. A running show is not restarted.
     */
    private fun showBadge(slideAnimation: Animation) {
        with(binding.headerRow) {
            if (isFirstAnimation && root.isGone) {
                root.isVisible = true
                isFirstAnimation = false
            }
        }
        animationHideInAction = false
        with(binding.headerRow) {
            root.animate().cancel()
            if (!animationShowInAction) {
                root.startAnimation(slideAnimation)
            }
        }
    }

    /**
     * Uses the same pack dialog as the comparison cart path, but for suggestion items, whose
     * packing may be null. The choice goes to showPackingAction.
     */
    private fun showPackingFragmentFromBlocks(
        product: Product,
        blockId: String? = null,
        fromDetailed: FromDetailed? = null,
    ) {
        BuyPackBottomDialog.create(
            priceSingle = product.sale?.price ?: product.price,
            packPrice = product.packing?.price,
            countInPack = product.packing?.quantity,
            packSinglePrice = product.packing?.itemPrice,
            packRepresentation = product.packing?.saleText,
            buttonTitle = product.getButtonTitle(),
        ).apply {
            onActionEvent = { isSelected ->
                showPackingAction(product, blockId, fromDetailed, isSelected)
            }
        }.let(this::showBottomDialog)
    }

    private fun showPackingAction(
        product: Product,
        blockId: String?,
        fromDetailed: FromDetailed?,
        isSelected: Boolean,
    ) {
        cartViewModel.addToCart(
            product = product,
            saleId = product.sale?.id,
            isPack = isSelected,
            screenType = fragmentScreenType,
            from = fromDetailed?.type ?: blockId,
        )
    }

    /**
     * Handles PRODUCTS_LOADED_ACTION. When HIDE_BLOCK_EXTRA is true, the current success data is
     * republished without its idea block, which runs the products observer again, and a reset-list
     * event is posted. IS_ODD_PRODUCT_EXTRA then switches both load-state rows on or off. A
     * missing extra reads as false.
     */
    private val productsPageLoadedReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent,
            ) {
                if (intent.action == "PRODUCTS_LOADED_ACTION") {
                    val isLast = intent.getBooleanExtra("IS_ODD_PRODUCT_EXTRA", false)
                    val isHideButton = intent.getBooleanExtra("HIDE_BLOCK_EXTRA", false)
                    if (isHideButton) {
                        vm.getProductsState()
                            .value
                            ?.getSuccessData()
                            ?.let { data -> vm.getProductsState().value = LoadState.success(data.copy(ideaBlock = null)) }
                        vm.getResetListState().value = Event()
                    }
                    loadStateAdapterFooter.setLoadingEnabled(isLast)
                    loadStateAdapterHeader.setLoadingEnabled(isLast)
                }
            }
        }

    /**
     * Shows a wait dialog with a progress bar and a cancel button. actionCancelRequest is passed
     * as the dialog action.
     */
    internal fun showWaitDialog(actionCancelRequest: () -> Unit) {
        CustomizableDialogFragment.create(
            titleResId = R.string.wait_about_dialog_description,
            buttonPositiveResId = R.string.action_cancel,
            isAboveBottomSheet = false,
            showProgressBar = true,
        ).let { dialog ->
            showCustomizableDialog(
                dialog,
                {
                    actionCancelRequest()
                },
            )
        }
    }

    /**
     * Each entry pairs a product id with a nullable string and a CompareStatus, and the map is
     * handed to the suggestion list.
     */
    internal fun updateInCompareMap(map: HashMap<String, Pair<String?, CompareStatus>>) {
        listProductAdapter.updateCompareStatuses(map)
    }

    private fun updateInFavoriteMap(inFavoritesMap: HashMap<String, String?>) {
        listProductAdapter.updateFavoriteIds(inFavoritesMap)
    }

    /**
     * Null summaries are treated as an empty list.
     */
    private fun updateProductsQuantity(inCartProducts: List<SummaryProduct>?) {
        listProductAdapter.applyProductSummaries(inCartProducts.orEmpty())
    }

    private fun refreshCompareCollection() {
        vm.getSelectedCollectionId()?.let {
            vm.loadProducts(it)
        }
    }

    /**
     * The menu item is visible only when the collection has products. The multi-collection flag is
     * read into the adapter and then reset to false, so the compare status applies to one bind
     * only.
     */
    private fun fillComparisonData(data: CompareCollectionProducts) {
        if (data.products?.isNotEmpty() == true) {
            menuItem?.isVisible = true
        } else {
            menuItem?.isVisible = false
        }
        compareAdapter.setShowCompareStatus(vm.isMultiCollection())
        vm.setMultiCollection(false)
        compareAdapter.bindData(data)
    }
}
