/*
 * Drives the home screen: a RecyclerView of main-page blocks fed by NewMainViewModel and by
 * several view models scoped to the activity, plus a toolbar, onboarding dialogs, popups and
 * analytics. onViewCreated wires the toolbar, layout and observers. loadInitial asks the view
 * model for the page. renderMainPage submits the items and hands them back through setMainItems,
 * whose per-block LiveData come back through updateBlockStatus, and mainStateLive then pushes
 * updated blocks and arms the infinite compilation. Two scroll listeners drive visibility
 * analytics and paging of the infinite product grid. Adapter listeners, set once per fragment
 * instance before the first load, route clicks to navigation, cart, favorites and analytics.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.notissimus.allinstruments.android.R
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import navigation.NavGraphDirections
import performance.TraceFactory as PerformanceManager
import grid.decoration.GridSpacingDecoration as PagingScrollListener
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.Resource as ResourceState
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.data.analytics.AdBannerAction
import ru.cynetro.vseinstrumenti.data.analytics.BlockInformerAction
import ru.cynetro.vseinstrumenti.data.analytics.BuyAsJuridicalFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.HomeDiscountType
import ru.cynetro.vseinstrumenti.data.analytics.MainSalesFeedAction
import ru.cynetro.vseinstrumenti.data.analytics.MainPromoPopupAction
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ReviewDialogAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.StreamsAction
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Dialog
import ru.cynetro.vseinstrumenti.data.model.MainPopup
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.OurAction
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.SalesFeedType
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus
import ru.cynetro.vseinstrumenti.databinding.FragmentNewMainBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.getVoiceSearchText as parseVoiceSearchResult
import ru.cynetro.vseinstrumenti.extensions.safeNavigate
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel as AdvertViewModel
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel as AnalyticsViewModel
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.RedirectHandler
import ru.cynetro.vseinstrumenti.ui.base.viewBinding
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.MainPopupHost
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs as CatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel as ListingViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.MainPopupBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialog
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingMessengersDialog
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainGeneralAdapter as GeneralAdapter
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainItem
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragmentDirections as MainDirections
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentArgs as StreamArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentArgs as RegionsArgs
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity

/**
 * Implements the review-product, dialog and main-popup host callbacks. preferenceStorage,
 * analyticsManager, remoteConfigManager, navigate and the dialog helpers are used here but
 * declared outside this class.
 */
@AndroidEntryPoint
class NewMainFragment :
    Hilt_NewMainFragment(R.layout.fragment_new_main), ReviewProductDialogHost, DialogHost, MainPopupHost {

    private val binding by viewBinding(FragmentNewMainBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Every view model is taken from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity and outlives this fragment's view. The lazy getters must
     * first run after attach and injection, because requireActivity and viewModelFactory are
     * needed.
     */
    internal val viewModel: NewMainViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(NewMainViewModel::class.java)
    }

    /**
     * Favorites requests go through this model; their successful results refresh favorite ids (see
     * the suggestionsState and tagState observers).
     */
    private val listingViewModel: ListingViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ListingViewModel::class.java)
    }

    /**
     * Supplies cart quantities to the adapter through the summary cart and receives add and
     * counter actions from product cells.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Used only to report how the review-product dialog was dismissed.
     */
    private val analyticsViewModel: AnalyticsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(AnalyticsViewModel::class.java)
    }

    /**
     * search is called with advert tokens and action ids; its results are observed with an empty
     * handler.
     */
    private val advertViewModel: AdvertViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(AdvertViewModel::class.java)
    }

    /**
     * Source of the favorite ids pushed into the adapter by updateInFavorites.
     */
    @Inject
    override lateinit var memoryStorage: MemoryStorage

    @Inject
    lateinit var performanceManager: PerformanceManager

    /**
     * Traces are created on first use. traceLoad runs from the page's Loading state to its
     * Success, and traceShow wraps the rendering of that success in renderMainPage.
     */
    private val traceInit by lazy { performanceManager.createTrace("main_init") }
    private val traceLoad by lazy { performanceManager.createTrace("main_load") }
    private val traceShow by lazy { performanceManager.createTrace("main_show") }

    /**
     * Remembers which block ids have already been reported. It lives as long as this fragment
     * instance and is cleared at the start of every onActivityResult, so blocks can be reported
     * again after returning from another screen.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * Saved on every scroll event and reapplied after each page success. loadInitial sets it to
     * null so that a full reload starts at the top.
     */
    var adapterScrollState: Parcelable? = null
    /**
     * This is a fragment field, not a view field, so it survives view recreation while the
     * fragment sits on the back stack. The second onViewCreated therefore refreshes instead of
     * registering adapter listeners again.
     */
    private var isInited = false

    /**
     * True while a refresh of an already shown page is in flight. renderMainPage then keeps the
     * current items instead of resubmitting them, and it sets the flag back to false after each
     * success.
     */
    var isUpdating = false
        private set

    /**
     * Holds the most recently shown onboarding dialog, so onPause can dismiss it.
     */
    private var onboardingMainDialog: DialogFragment? = null

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in setupLayouts,
     * so its state and listeners carry over across view recreation.
     */
    private val generalAdapter by lazy { GeneralAdapter(this) }

    /**
     * reviewInfo is filled asynchronously by initReviewAppManager; startAppReviewFlow does nothing
     * until it is set.
     */
    private var rateAppManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * The flag tracks the tooltip's logical state regardless of any running fade. The view is
     * inflated and added at most once.
     */
    private var isQRTooltipShown = false
    private var qrTooltipView: View? = null

    /**
     * Prepared by updateMainPopupWidget whenever mainPopup changes. showMainPopup builds the
     * dialog from it and does nothing while it is null.
     */
    private var mainPopupBottomDialogBuilder: MainPopupBottomDialog.MainPopupBuilder? = null

    /**
     * Launcher for the notification permission; its result is ignored. Like the camera launcher,
     * it is registered in a property initializer, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * If camera permission is granted, the click is tracked and the scanner opens. If it is
     * denied, a dialog offers the system settings instead.
     */
    private val requestCameraPermissions = registerForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        if (ok) {
            analyticsManager.trackElementClick(ElementType.QR_SCANNER_MAIN)
            findNavController().navigate(R.id.barcodeScannerFragment)
        } else {
            showCustomizableDialog(
                CustomizableDialogFragment.create(
                    titleResId = R.string.barcode_missing_permission_title,
                    messageResId = R.string.barcode_missing_permission_message,
                    buttonPositiveResId = R.string.common_settings,
                    buttonNegativeResId = R.string.common_not_now
                ),
                {
                    // Opens this app's details page in system settings, where the user can grant
                    // the camera permission by hand.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
            )
        }
    }

    /**
     * Armed when the page has an infinite title or when mainStateLive delivers blocks, and cleared
     * by refreshLive or once the first load is triggered. This keeps the visibility-driven first
     * load from firing repeatedly.
     */
    private var isPendingInfiniteCompilationInit = false

    /**
     * Host configuration: the bottom navigation is shown, root padding is updated, the destination
     * is newMainFragment, and ScreenType.MAIN is passed to every analytics call in this class.
     */
    override val showBottomNavigationView: Boolean = true
    override val needUpdateRootPadding: Boolean = true
    override val destinationId: Int? = R.id.newMainFragment
    override val fragmentScreenType: ScreenType = ScreenType.MAIN

    /**
     * Read from remote config on each access. When it is true, every page success also runs
     * checkNotificationsPermission.
     */
    private val newOnboarding: Boolean
        get() = remoteConfigManager.isStartOnboardingRedesignEnabled()

    // Function occurs when the fragment is created, after onCreateView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the activity's intent carries this flag, the whole setup is skipped: no toolbar
        // handlers, adapter, observers or review manager are set up for this view, and isInited
        // stays false.
        val skipMain = requireActivity().intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SKIP_MAIN", false)
        if (skipMain) return

        // The adapter is attached to the RecyclerView in setupLayouts before viewModelSubscribe
        // registers observers that push items into it.
        setupToolbar()
        setupLayouts()
        viewModelSubscribe()
        // The view model schedules the app review prompt (retryLive) on create and cancels it on pause.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        initReviewAppManager()

        // Set before the first load or refresh, so the login row reflects the stored preference
        // when the items are bound.
        generalAdapter.loginBlockVisible = preferenceStorage.isAuthBlockNeeded()

        // On the first view the listeners are set and the page loads. On a recreated view the
        // stored user's juridical status is compared with the view model's. For example, if a user
        // has become a juridical person since the last load, true != false gives a full reload;
        // otherwise only a partial refresh runs, with isUpdating set so that the existing items
        // stay.
        if (!isInited) {
            isInited = true
            setupAdapter()
        } else {
            val isDifferentUserState =
                (preferenceStorage.getUser()?.juridicalPerson != null) != viewModel.isJuridicalUser()

            if (isDifferentUserState) {
                loadInitial()
            } else {
                isUpdating = true
                viewModel.startMainPageRequest()
            }

            // Runs after either branch, on every recreated view.
            generalAdapter.infinityFooter.updateOffset(0)
        }

        (requireActivity() as? HomeActivity)?.setOnMainTabReselectedListener {
            try {
                binding.recyclerView.smoothScrollToPosition(0)
            } catch (t: Throwable) {
                // ignored
            }
        }
    }

    /**
     * Each resume re-syncs the bottom-navigation selection and the login row, then may show
     * onboarding, reloads cart quantities and favorites, and may show the promo screen. The cast
     * to HomeActivity is not a safe cast.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).selectBottomNavigationItem(R.id.action_main)
        generalAdapter.setLoginBlockShown(preferenceStorage.isAuthBlockNeeded())
        showOnboarding()
        updateProductsInfo()
        showPromocodeOnLaunchIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing with state loss allowed avoids an exception when the host state has already
        // been saved at pause time.
        onboardingMainDialog?.dismissAllowingStateLoss()
        hideQRTooltip()
    }

    /**
     * Detaches the tab-reselect listener and disposes each block job held by the view model,
     * ignoring any exception, before the view is torn down.
     */
    override fun onDestroyView() {
        (requireActivity() as? HomeActivity)?.setOnMainTabReselectedListener(null)

        try {
            viewModel.blockJobs.forEach {
                it.disposeSubscription()
            }
        } catch (t: Throwable) {
            // ignored
        }

        super.onDestroyView()
    }

    /**
     * Listeners are set before loadInitial, so every callback exists before the first items are
     * bound.
     */
    private fun setupAdapter() {
        setupGeneralAdapterListeners()
        loadInitial()
    }

    /**
     * Also called by swipe refresh, by updateContent and after a user-state change. It does
     * nothing until a region is selected. Otherwise it drops the saved scroll, resets the adapter,
     * rebinds banner sliders and requests the page.
     */
    fun loadInitial() {
        if (preferenceStorage.getSelectedRegion() == null) {
            return
        }
        adapterScrollState = null
        generalAdapter.reset()

        // Every BANNERS_SLIDER row still present in currentList is rebound after the reset.
        generalAdapter.currentList.forEachIndexed { index, item ->
            if (item.itemType == MainItem.ItemType.BANNERS_SLIDER) {
                generalAdapter.notifyItemChanged(index)
            }
        }
        viewModel.getMainPage()
    }

    /**
     * The swipe listener calls this right after starting the reload, so the spinner does not wait
     * for the request to finish.
     */
    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * A tap on the search field opens the search screen. The barcode button is added only when the
     * remote flag is on, and it first goes through the camera permission launcher.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        textViewRegion.setOnClickListener { startRegionChangeScreen() }
        buttonChat.setOnClickListener { goToChat() }
        buttonCall.setOnClickListener { startCallUsActivity() }
        searchField.setup(
            fragment = this@NewMainFragment,
            analyticsManager = analyticsManager,
            screenType = fragmentScreenType,
            hint = getString(R.string.search_hint_redesign),
            radius = 13f
        ) { startSearchActivity() }

        if (remoteConfigManager.isSearchBarcodeEnabled()) {
            searchField.setupBarcodeScannerButton { requestCameraPermissions() }
        }
    }

    private fun setupLayouts() = with(binding) {
        // The chat button is hidden while the remote chat toggle is unset.
        toolbar.buttonChat.isVisible = !remoteConfigManager.isChatToggleUnset()

        recyclerView.apply {
            // Without an item animator, block updates are swapped in place with no change
            // animations.
            itemAnimator = null
            adapter = generalAdapter
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = generalAdapter.currentList.getOrNull(position)
                    return if (item?.itemType == MainItem.ItemType.INFINITY_BLOCK_PRODUCT) 1 else 2
                }
            }
            // Added as an item decoration with the value 2 and two spacing dimensions.
            addItemDecoration(
                PagingScrollListener(
                    2,
                    resources.getDimensionPixelSize(R.dimen.margin_8),
                    resources.getDimensionPixelSize(R.dimen.margin_16)
                )
            )
            // On every scroll event this runs visibility analytics over the visible rows, moves
            // the QR tooltip with the content and saves the layout state. The safe casts succeed
            // because GridLayoutManager extends LinearLayoutManager.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    handleVisibleItemsScroll()
                    handleQrTooltipScroll(dy)
                    adapterScrollState = (recyclerView.layoutManager as? LinearLayoutManager)
                        ?.onSaveInstanceState()
                }
            })
            // Pages the infinite grid while scrolling down once the list ends with product cells
            // and the last visible position is within six of the end. For example, with itemCount
            // 40 it fires at last visible 34 (34 >= 34) but not at 33. Every scroll event inside
            // that window calls loadMore again.
            val infinityLayoutManager = binding.recyclerView.layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lastVisiblePosition =
                        (infinityLayoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                    val lastItemType = generalAdapter.currentList.lastOrNull()?.itemType
                    // Догружает инфинити-подборку при приближении к концу списка
                    if (dy > 0 &&
                        lastItemType == MainItem.ItemType.INFINITY_BLOCK_PRODUCT &&
                        lastVisiblePosition >= generalAdapter.itemCount - INFINITY_COMPILATION_PREFETCH_DISTANCE
                    ) {
                        generalAdapter.infinityFooter.loadMore(viewModel::loadProducts)
                    }
                }
            })
        }

        // Further infinite loading is stopped and the spinner is hidden before the full reload
        // begins.
        swipeRefresh.setOnRefreshListener {
            generalAdapter.infinityFooter.updateHasMore(false)
            stopSwipeRefresh()
            loadInitial()
        }
    }

    /**
     * Walks every visible adapter position. With an empty list both find calls return -1, and
     * getOrNull(-1) is null, so nothing is tracked.
     */
    private fun handleVisibleItemsScroll() = with(binding.recyclerView) {
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()

        for (visibleItemPosition in firstVisibleItemIndex..lastVisibleItemIndex) {
            val visibleItem = generalAdapter.currentList.getOrNull(visibleItemPosition)

            visibleItem?.let { item ->

                if (item is MainItem.ProductsBlock || item is MainItem.ProductsLazyBlock) {
                    trackRRBlockIfNeeded(item)
                }

                // Called for every visible row, not only product blocks, because it only compares
                // positions.
                loadInfiniteCompilationIfNeeded(visibleItemPosition)
                trackBannersViewActionIfNeeded(item)
                trackAdActionIfNeeded(item)
            }
        }
    }

    /**
     * Загрузка инфинити компиляции происходит, когда становится видна
     * последняя плашка перед инфинити-блоком
     */
    private fun loadInfiniteCompilationIfNeeded(itemPosition: Int) {
        if (!isPendingInfiniteCompilationInit) return

        // The index compared is the last row that is not part of the infinite block. For example,
        // if 8 of 10 rows are regular, loading starts when position 7 is visible. The positions
        // match only while the infinite rows come after every regular row.
        val currentList = generalAdapter.currentList.filter { item ->
            item.itemType != MainItem.ItemType.INFINITY_BLOCK_TITLE && item.itemType != MainItem.ItemType.INFINITY_BLOCK_PRODUCT
        }

        if (itemPosition == currentList.lastIndex) {
            isPendingInfiniteCompilationInit = false
            generalAdapter.infinityFooter.loadMore(viewModel::loadProducts)
        }
    }

    /**
     * The item only gates the call. Every attached banner-slider holder is then measured, and the
     * currently selected banner of each holder that is more than half visible is reported on every
     * scroll event.
     */
    private fun trackBannersViewActionIfNeeded(item: MainItem) {
        if (item !is MainItem.BannerItem) return
        for (child in binding.recyclerView.children) {
            val viewHolder = binding.recyclerView.getChildViewHolder(child)
            if (viewHolder is GeneralAdapter.BannersSliderViewHolder) {
                val bannerView =
                    child.locationY
                val screenHeight =
                    binding.root.locationY + binding.root.height
                // This is the child's height shown between the root view's top and bottom edges.
                // For example, root top 0, height 2000, child top 1800 and child height 300 give
                // 200, a ratio of 0.67 that passes the 0.5 threshold.
                val finalBottom = minOf(screenHeight, bannerView + child.height) - maxOf(bannerView, binding.root.locationY)
                if (finalBottom > 0) {
                    val ratio = finalBottom.toFloat() / child.height
                    if (ratio > AD_ACTION_VIEW_RATIO) {
                        val banner = viewHolder.selectedBanner
                        viewModel.sendBannerView(banner)
                    }
                }
            }
        }
    }

    /**
     * For each products block, the code finds the attached child whose adapter item equals that
     * block and reports the child's advert token if it is more than half visible.
     * ProductsViewHolder children use productsBlock's token, and other holders use itemData's
     * token.
     */
    private fun trackAdActionIfNeeded(item: MainItem) {
        if (item is MainItem.ProductsBlock) {
            for (child in binding.recyclerView.children) {
                val viewHolder = binding.recyclerView.getChildViewHolder(child)
                if (viewHolder is GeneralAdapter.ProductsViewHolder) {
                    val adapterPosition = binding.recyclerView.getChildAdapterPosition(child)
                    val currentItem =
                        generalAdapter.currentList.getOrNull(adapterPosition)
                    if (currentItem == item) {
                        trackIfVisible(child, item.productsBlock?.advertToken)
                    }
                } else {
                    val adapterPosition = binding.recyclerView.getChildAdapterPosition(child)
                    val currentItem =
                        generalAdapter.currentList.getOrNull(adapterPosition)
                    if (currentItem == item) {
                        trackIfVisible(child, item.itemData?.advertToken)
                    }
                }
            }
        } else if (item is MainItem.ProductsLazyBlock) {
            for (child in binding.recyclerView.children) {
                val viewHolder = binding.recyclerView.getChildViewHolder(child)
                if (viewHolder is GeneralAdapter.ProductsViewHolder) {
                    val adapterPosition = binding.recyclerView.getChildAdapterPosition(child)
                    val currentItem =
                        generalAdapter.currentList.getOrNull(adapterPosition)
                    if (currentItem == item) {
                        trackIfVisible(child, item.productsBlock?.advertToken)
                    }
                } else {
                    val adapterPosition = binding.recyclerView.getChildAdapterPosition(child)
                    val currentItem =
                        generalAdapter.currentList.getOrNull(adapterPosition)
                    if (currentItem == item) {
                        trackIfVisible(child, item.itemData?.advertToken)
                    }
                }
            }
        }
    }

    /**
     * Uses the same visible-height formula as the banner check. For example, root top 100 and
     * height 1000 (bottom 1100), with child top 900 and height 400, gives min(1100, 1300) -
     * max(900, 100) = 200, a ratio of 0.5. That is not above the threshold, so nothing is sent.
     */
    private fun trackIfVisible(child: View, advertToken: String?) {
        val bannerView =
            child.locationY
        val screenHeight =
            binding.root.locationY + binding.root.height
        val finalBottom = minOf(screenHeight, bannerView + child.height) - maxOf(bannerView, binding.root.locationY)
        if (finalBottom > 0) {
            val ratio = finalBottom.toFloat() / child.height
            if (ratio > AD_ACTION_VIEW_RATIO) {
                viewModel.sendAdvertView(advertToken)
            }
        }
    }

    /**
     * Only block holders with a non-empty id are tracked. The RetailRocket view is sent once per
     * id until the tracker is cleared, and the block-view event is guarded per id by runOnce.
     */
    private fun trackRRBlockIfNeeded(visibleItem: MainItem) {
        if (visibleItem !is MainItem.BlockDataHolder) return

        val blockId = visibleItem.blockData.id.takeIf { it.isNotEmpty() } ?: return

        if (!retailRocketAnalyticManager.isBlockTracked(blockId)) {
            viewModel.sendRetailRocketBlockView(blockId)
            retailRocketAnalyticManager.markBlockTracked(blockId)
        }

        retailRocketAnalyticManager.runOnce(blockId) {
            analyticsManager.trackViewBlock(blockId, fragmentScreenType)
        }
    }

    /**
     * The tooltip moves opposite to the scroll: a downward scroll of 30 px lifts it by 30 px, so
     * it stays over the content it points at.
     */
    private fun handleQrTooltipScroll(dy: Int) {
        val tooltip = qrTooltipView ?: return
        tooltip.translationY -= dy
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the observers are registered again on each
     * view creation and removed when the view is destroyed.
     */
    private fun viewModelSubscribe() {
        viewModel.mainPopup.observe(viewLifecycleOwner) { popup ->
            updateMainPopupWidget(popup)
        }
        viewModel.mainPageLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { state -> renderMainPage(state) }
        }
        // Each emission adds an observer to every block resource in the list; those observers also
        // end with the view lifecycle.
        viewModel.mainItemsLive.observe(viewLifecycleOwner) { listOfResourceState ->
            listOfResourceState.forEach { resource ->
                resource.liveData.observe(viewLifecycleOwner) { it.ifNotHandled { state -> updateBlockStatus(resource.item, state) } }
            }
        }
        // The success data is cast unchecked to List<Product> before it updates the products
        // block.
        viewModel.compactProductsLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { if (it is ResourceState.Success<*>) generalAdapter.updateProductsBlock(it.data as List<Product>) }
        }
        // The delivered value is an element id whose row is removed from the adapter.
        viewModel.productsBlockLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { generalAdapter.removeItemByElementId(it) }
        }
        // Each advert token from the view model is tracked as a VIEW action with the last argument
        // set to false.
        viewModel.adTokenLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { analyticsManager.trackAdBannerAction(AdBannerAction.VIEW, it, fragmentScreenType, false) }
        }
        // A null region is ignored. The call button appears only when the region has a first
        // phone.
        viewModel.region.observe(viewLifecycleOwner) { region ->
            if (region != null) {
                setupToolbarRegion(region, region.phones?.firstOrNull() != null)
            }
        }
        // On success, product quantities from the summary cart update the cells. On error, a
        // snackbar is shown 32 dp above the bottom.
        cartViewModel.getSummaryCart().observe(viewLifecycleOwner) { result ->
            if (result is LoadState.SuccessState) {
                generalAdapter.updateCartQuantities(result.data.products)
            } else if (result is LoadState.ErrorState) {
                showSnackbarFromThrowable(binding.root, result.error, dpToPx(32))
            }
        }

        // These cart event streams are observed with empty handlers; they make no change on this
        // screen.
        cartViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { }
        }
        cartViewModel.getUpdateEvents().observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { }
        }
        cartViewModel.getCartEvents().observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { }
        }
        cartViewModel.getProductsListEvents().observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { }
        }

        // After either favorites request succeeds, the adapter's favorite ids are reloaded from
        // memoryStorage.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    updateInFavorites()
                }
            }
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    updateInFavorites()
                }
            }
        }
        // On success the page of products is appended, and an empty page stops further paging.
        // Loading turns the footer spinner on. Any other state stops both loading and paging.
        viewModel.productsLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { state ->
                if (state is ResourceState.Success<*>) {
                    val items = (state.data as InfinityCompilationResponse).items
                    with(generalAdapter) {
                        appendProducts(items)
                        infinityFooter.updateHasMore(items.isNotEmpty())
                        infinityFooter.updateLoading(false)
                    }
                } else if (state is ResourceState.Loading<*>) {
                    generalAdapter.infinityFooter.updateLoading(true)
                } else {
                    generalAdapter.infinityFooter.updateHasMore(false)
                    generalAdapter.infinityFooter.updateLoading(false)
                }
            }
        }
        // The review flow starts only if reviewInfo has already arrived.
        viewModel.retryLive.observe(viewLifecycleOwner) { result ->
            result.handleIfNotHandled { startAppReviewFlow() }
        }
        viewModel.redirectEvent.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { redirect ->
                dispatchRedirect(redirect, type = fragmentScreenType)
            }
        }
        // A refresh event disarms the first infinite load; a new block state arms it again and
        // updates the blocks.
        viewModel.refreshLive.observe(viewLifecycleOwner) { result ->
            result.handleIfNotHandled {
                isPendingInfiniteCompilationInit = false
            }
        }
        viewModel.mainStateLive.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled {
                isPendingInfiniteCompilationInit = true
                generalAdapter.updateBlocks(it)
            }
        }

        advertViewModel.results.observe(viewLifecycleOwner) { result ->
            result.ifNotHandled { }
        }
    }

    /**
     * The main page's state (as ContentStateObserver renders it): on success the page items fill
     * the list on first data or into an empty list, the scroll state comes back, the infinite
     * title arms the infinite block, and the view model starts the lazy blocks.
     */
    private fun renderMainPage(state: ResourceState<Any>) {
        when (state) {
            is ResourceState.Loading -> traceLoad.start()
            is ResourceState.Success -> {
                traceLoad.stop()
                traceShow.start()
                val mainPage = state.data as MainPage
                // Login and main-actions rows do not count as page data, because they can be
                // present before any page has loaded.
                val hasData = generalAdapter.currentList.any { it !is MainItem.LogInItem && it !is MainItem.MainActionsItem }
                // Items are submitted when the list has no page data or when this is not a
                // refresh. For example, after returning with the same user, isUpdating is true and
                // hasData is true, so the rows stay and only setMainItems restarts the lazy
                // blocks.
                if (!hasData || !isUpdating) {
                    generalAdapter.submitPageItems(mainPage.items)
                }
                // Restores the position saved by the scroll listener; after loadInitial the saved
                // state is null, so nothing is restored.
                adapterScrollState?.let { (binding.recyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(it) }
                if (!hasData || !isUpdating) {
                    // The infinite block is armed and titled only when the page items were
                    // actually submitted and the title is not blank.
                    isPendingInfiniteCompilationInit = !mainPage.infiniteProducts?.title.isNullOrEmpty()
                    if (isPendingInfiniteCompilationInit) generalAdapter.setInfoTitle(mainPage.infiniteProducts?.title)
                }
                viewModel.setMainItems(mainPage.items)
                isUpdating = false
                traceShow.stop()
                // Runs after every successful page while the redesigned onboarding flag is on.
                if (newOnboarding) checkNotificationsPermission()
            }
            is ResourceState.Failure -> {
                // On failure the error is counted and shown in a snackbar; the traces stay as they
                // are.
                analyticsManager.trackError()
                showSnackbarFromThrowable(binding.root, state.error, dpToPx(32))
            }
            else -> Unit
        }
    }

    /**
     * A lazy block's own request (as MainItemStatusUpdater maps it): success carries the filled
     * item; loading and failure keep the holder's item.
     */
    private fun updateBlockStatus(item: MainPageItem, state: ResourceState<Any>) {
        // States other than Success, Loading and Failure leave the block status untouched.
        when (state) {
            is ResourceState.Success -> viewModel.updateItemStatus(state.data as MainPageItem, MainItemStatus.SUCCESS)
            is ResourceState.Loading -> viewModel.updateItemStatus(item, MainItemStatus.LOADING)
            is ResourceState.Failure -> viewModel.updateItemStatus(item, MainItemStatus.ERROR)
            else -> Unit
        }
    }

    /**
     * The regions screen returns its choice under REGIONS_REQUEST_KEY. A parceled Region is
     * tracked as a CHOICE, and a missing one is ignored.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener("REGIONS_REQUEST_KEY") { _, bundle ->
            bundle.getParcelable<Region>("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION")?.let {
                analyticsManager.trackCityChoice(
                    fragmentScreenType, it.name, CityChoiceAction.CHOICE
                )
            }
        }
    }

    /**
     * Called only from setupAdapter on the first view, so the listeners persist on the long-lived
     * adapter across view recreation.
     */
    private fun setupGeneralAdapterListeners() = with(generalAdapter) {
        bannerListener = (object : GeneralAdapter.BannerListener {
            // When requested, a block event is tracked first; then banner and ad clicks are
            // tracked, with an empty token when adToken is null. A redirect takes precedence over
            // a dialog, and a banner with neither does nothing beyond tracking. ADD_JURISTIC
            // redirects are also tracked as buying as a juridical person.
            override fun onBannerClick(banner: Banner, section: String, withCommonAction: Boolean) {
                if (withCommonAction) {
                    analyticsManager.trackBlockEvent(
                        fragmentScreenType,  CommonAction.TO_ITEM, section, MainPageItemType.BANNER_SLIDER.type, banner.id
                    )
                }

                analyticsManager.trackBanners(banner.id, fragmentScreenType.type, section)
                analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, banner.adToken ?: "", fragmentScreenType, true)
                banner.redirect?.let {
                    viewModel.onRedirectClick(it)

                    if (it.type == RedirectType.ADD_JURISTIC) {
                        analyticsManager.trackBuyAsJuristic(
                            BlockInformerAction.REDIRECT,
                            fragmentScreenType,
                            BuyAsJuridicalFromDetailed.BANNER
                        )
                    }
                } ?: banner.dialog?.let { showDialog(it) }
            }

            override fun onBannerItemShown(item: MainItem) {
                trackBannersViewActionIfNeeded(item)
            }

            override fun onAdView(token: String) {
                advertViewModel.search(token)
            }
        })

        // Redirects from block rows go through the view model, which emits them back on
        // redirectEvent for dispatchRedirect.
        onRedirectClickListener = { redirect ->
            viewModel.onRedirectClick(redirect)
        }

        onDialogClickListener = { dialog -> showDialog(dialog) }

        onManufacturerClickListener = { manufacturer -> startManufacturerFragment(manufacturer) }

        // The analytics id is the redirect id when it is not blank, otherwise the redirect type's
        // name. The catalog opens in either case.
        onCategoryClickListener = { section, category ->
            analyticsManager.trackBlockEvent(
                fragmentScreenType, CommonAction.TO_ITEM, section, MainPageItemType.POPULAR_CATEGORIES.type, category.redirect?.id.takeIf {
                    it.isNullOrBlank().not()
                } ?: category.redirect?.type?.type
            )
            startCatalogFragment(category, FromDetailed.CATEGORIES_BLOCK)
        }

        // The special id "all_categories" switches to the catalog tab. Any other category opens
        // the catalog by id with its name defaulting to "", falls back to its redirect when the id
        // is null, and shows an error snackbar when both are missing.
        handleCategoryClickListener = { section, category ->
            if (category.id == "all_categories") {
                analyticsManager.trackBlockEvent(
                    fragmentScreenType, CommonAction.TO_ALL, "", MainPageItemType.POPULAR_CATEGORIES.type, RedirectType.CATEGORY.type
                )

                performBottomNavigation(R.id.action_catalog)
            } else {
                analyticsManager.trackBlockEvent(
                    fragmentScreenType, CommonAction.TO_ITEM, section, MainPageItemType.POPULAR_CATEGORIES.type, category.redirect?.id.takeIf {
                        it.isNullOrBlank().not()
                    } ?: category.redirect?.type?.type ?: ""
                )

                val categoryId = category.id
                val redirect = category.redirect
                if (categoryId != null) {
                    val catalogCategory = Category(
                        id = categoryId,
                        name = category.name ?: "",
                    )
                    startCatalogFragment(catalogCategory, FromDetailed.CATEGORIES_BLOCK)
                } else if (redirect != null) {
                    dispatchRedirect(redirect)
                } else {
                    requireContext().showSnackbarRes(binding.root, R.string.error_description, bottomMargin = dpToPx(32))
                }
            }
        }

        // Articles open through openChromeTabsIntent with the article title as header.
        onArticleClickListener = { article ->
            startWebViewActivity(article.url, article.title)
        }
        // A stream click sends two analytics events, then opens the stream screen with its URL.
        onStreamClickListener = { stream, section ->
            analyticsManager.trackStreams(
               StreamsAction.TO_ITEM, stream.id, fragmentScreenType,  section
            )

            analyticsManager.trackBlockEvent(
                fragmentScreenType, CommonAction.TO_ITEM, section, MainPageItemType.STREAMS.type, stream.id
            )

            startStreamFragment(stream.streamUrl)
        }

        onBlockViewListener = { section ->
            analyticsManager.trackViewBlock(section, fragmentScreenType)
        }

        onSalesFeedItemClickListener = { type ->
            processSalesFeedItemClick(type)
        }

        actionListener = (object : GeneralAdapter.ActionListener {
            // Action clicks are tracked with an empty section, and the action's redirect is
            // dispatched only when present.
            override fun onActionClick(action: OurAction) {
                val section = ""

                analyticsManager.trackBlockEvent(
                    fragmentScreenType, CommonAction.TO_ITEM, section, MainPageItemType.OUR_ACTIONS.type, action.id
                )

                action.redirect?.let {
                    this@NewMainFragment.dispatchRedirect(it, type = fragmentScreenType)
                }
            }

            override fun onActionSelected(id: String) {
                advertViewModel.search(id)
            }
        })

        loginListener = (object : GeneralAdapter.LoginListener {
            override fun onLoginClick() {
                startLoginActivity()
            }

            // Closing the login row hides it in the adapter and tells the view model to stop
            // showing the auth block.
            override fun onLoginClose() {
                generalAdapter.loginBlockVisible = false
                viewModel.hideAuthBlock()
            }
        })

        // onQueryChanged receives an order id, tracks an order-arrived click and opens that order.
        cartListener = (object : GeneralAdapter.QueryListener {
            override fun onQueryChanged(orderId: String) {
                analyticsManager.trackElementClick(ElementType.ORDER_ARRIVED)
                startOrderFragment(orderId)
            }
        })

        mainActionsListener = (object : GeneralAdapter.MainActionsListener {})

        productListener = (object : ListProductAdapter.ProductActionListener {
            // The source label is fromDetailed as a string, or else the block id. Adding a
            // favorite calls loadSuggestions; removing one uses accessKey as the source and calls
            // loadTagResults with the block id.
            override fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                val from = fromDetailed?.toString() ?: blockId

                analyticsManager.trackAddToFavorite(
                    product,
                    fragmentScreenType,
                    from
                )

                listingViewModel.loadSuggestions(
                    product.id
                )
            }

            override fun onRemoveFromFavoritesClick(product: Product, blockId: String?, accessKey: String?, fromDetailed: FromDetailed?) {
                val from = fromDetailed?.toString() ?: accessKey

                analyticsManager.trackRemoveFromFavorite(
                    product,
                    fragmentScreenType,
                    from
                )

                listingViewModel.loadTagResults(
                    product.id,
                    blockId
                )
            }

            // The new quantity and counter action are passed to the cart with the same source
            // fallback as favorites.
            override fun onCounterButtonClick(
                product: Product,
                newQuantity: Int,
                counterAction: Int,
                fromDetailed: FromDetailed?,
                accessKey: String?
            ) {
                val from = fromDetailed?.toString() ?: accessKey

                cartViewModel.updateCartItem(
                    product,
                    newQuantity,
                    counterAction,
                    fragmentScreenType,
                    from
                )
            }

            // The recommendation type is fromDetailed's type, or the block id when fromDetailed is
            // null.
            override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                cartViewModel.addToCart(
                    product = product,
                    screen = fragmentScreenType,
                    typeNerecommendation = fromDetailed?.type ?: blockId
                )
            }

            override fun onAdView(token: String) {
                advertViewModel.search(token)
            }

            // Both out-of-stock requests are tracked, then RequestsActivity opens with ANALOG or
            // REPORT_ADMISSION for the product id.
            override fun onAnalogRequestClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK
                )

                startActivity(
                    RequestsActivity.createIntent(
                        requireContext(),
                        RequestType.ANALOG,
                        product.id,
                    )
                )
            }

            override fun onArrivalRequestClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK
                )

                startActivity(
                    RequestsActivity.createIntent(
                        requireContext(),
                        RequestType.REPORT_ADMISSION,
                        product.id,
                    )
                )
            }

            // A block event is sent only when a block id is present, and an ad click only when the
            // advert token is not blank. The product card then opens.
            override fun onProductClick(product: Product, blockId: String?, fromDetailed: FromDetailed?, accessKey: String?, section: String?) {
                blockId?.let {
                    analyticsManager.trackBlockEvent(
                        fragmentScreenType, CommonAction.TO_ITEM, it, section, product.digitalId
                    )
                }

                if (product.advertToken.isNullOrBlank().not()) {
                    analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, product.advertToken, fragmentScreenType, false)
                }

                startProductFragment(
                    product.id, blockId, fromDetailed?.type
                )
            }

            override fun onQuickCheckoutClick(product: Product, fromDetailed: String?) {
                startQuickCheckoutFragment(product, fromDetailed)
            }

            override fun onPackingClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                showPackingFragment(product, blockId, fromDetailed)
            }
        })

        // Members without override are not part of NavigationListener, so only calls from inside
        // this object reach them.
        navigationListener = (object : GeneralAdapter.NavigationListener {
            fun onAdClick(token: String?) {
                onBannerAdClick(token)
            }

            fun onAllStreamsClick(section: String) {
                analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, section, MainPageItemType.STREAMS.type, null)
                analyticsManager.trackStreams(StreamsAction.TO_ALL, id = fragmentScreenType, blockId = section)

                startStreamsFragment()
            }

            fun onBannerAdClick(token: String?) {
                analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, token ?: "", fragmentScreenType, true)
            }

            fun onMakesAction(id: String?, action: CommonAction, section: String) {
                analyticsManager.trackBlockEvent(fragmentScreenType, action, section, MainPageItemType.MAKES.type, id)
            }

            fun onScannerBlockClick(section: String) {
                findNavController().safeNavigate(R.id.barcodeScannerFragment)
            }

            // A registration-card makes block whose onboarding has not been shown gets the makes
            // dialog; every other case opens the favorite makes screen.
            override fun onAllMakesClick(section: String, isRegCardType: Boolean) {
                if (isRegCardType && preferenceStorage.isMakesOnboardingShown().not()) {
                    showMakesDialog()
                } else {
                    findNavController().safeNavigate(R.id.favoriteMakesFragment)
                }
            }

            override fun onOurActionShown(token: String?) {
                viewModel.sendAdvertView(token)
            }

            fun onAdLinkClick(token: String?) {
                onBannerAdClick(token)
            }

            // Infinite-grid product clicks carry no section and use the INFINITE source type.
            override fun onProductClick(productId: String) {
                startProductFragment(productId, null, FromDetailed.INFINITE.type)
            }

            // The makes block passes fromBlocksPage = true; products blocks and the actions header pass false.
            override fun onRedirectClick(redirect: Redirect, id: String?, fromBlocksPage: Boolean) =
                onShowAllClick(redirect, id.orEmpty(), if (fromBlocksPage) MainPageItemType.MAKES else MainPageItemType.PRODUCT_BLOCK)

            override fun onMakesBlockClick(manufacturerId: String?, action: CommonAction) = onMakesAction(manufacturerId, action, "")

            // Retries without an element id are ignored.
            override fun onBlockRetry(elementId: String?) {
                elementId?.let { viewModel.reloadItem(it) }
            }

            override fun onBlockReload(key: String?) = Unit
            override fun onOurActionsHeaderClick() = Unit
            override fun onAllOurActionsClick(id: String) {
                analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, id, MainPageItemType.OUR_ACTIONS.type, null)
                findNavController().safeNavigate(R.id.actionsFragment)
            }
            override fun onInfinityBlockAdded() = Unit

            // The section doubles as the block id. Product blocks report a RetailRocket view once
            // per id. A makes block whose onboarding has not been shown opens the dialog instead
            // of the redirect; otherwise a TO_ALL event is tracked, except for makes redirects,
            // and the redirect follows.
            fun onShowAllClick(redirect: Redirect, section: String, type: MainPageItemType) {
                val productBlockId = section

                if (type == MainPageItemType.PRODUCT_BLOCK || type == MainPageItemType.PROMO_PRODUCT_BLOCK) {
                    if (!retailRocketAnalyticManager.isBlockTracked(productBlockId)) {
                        viewModel.sendRetailRocketBlockView(productBlockId)
                        retailRocketAnalyticManager.markBlockTracked(productBlockId)
                    }

                    retailRocketAnalyticManager.runOnce(productBlockId) {
                        analyticsManager.trackViewBlock(productBlockId, fragmentScreenType)
                    }
                }

                if (type == MainPageItemType.MAKES && preferenceStorage.isMakesOnboardingShown().not()) {
                    showMakesDialog()
                } else {
                    if (redirect.type != RedirectType.MAKES) {
                        analyticsManager.trackBlockEvent(
                            fragmentScreenType, CommonAction.TO_ALL, section, type.type, null
                        )
                    }
                    viewModel.onRedirectClick(redirect)
                }
            }
        })
    }

    /**
     * The call button is shown only when setupToolbarRegion is passed true for an available phone.
     */
    private fun setupToolbarRegion(region: Region, phoneExists: Boolean) {
        binding.toolbar.apply {
            textViewRegion.text = region.name
            buttonCall.isVisible = phoneExists
        }
    }

    /**
     * Barcode onboarding takes priority when it is enabled and unseen; it receives the flag so
     * that it can chain the messengers dialog on close. If barcode onboarding is disabled, unseen
     * messengers onboarding shows directly.
     */
    private fun showOnboarding() {
        val isOldUser = preferenceStorage.isMessengersOnboardingShown().not()

        when {
            !preferenceStorage.isBarcodeOnboardingShown() && remoteConfigManager.isSearchBarcodeEnabled() -> showBarcodeOnboarding(isOldUser)
            isOldUser -> showMessengersOnboarding()
        }
    }

    private fun showBarcodeOnboarding(needShowPromocodesOnboarding: Boolean) {
        // Each call replaces onboardingMainDialog, so onPause dismisses only the most recently
        // shown dialog.
        onboardingMainDialog = OnboardingBarcodeScannerDialog.create {
            // Marked shown once the user closes it: the first start's region choice restarts home,
            // whose onPause dismisses it unseen, and it shows again on the next resume.
            preferenceStorage.setBarcodeOnboardingShown(true)
            if (needShowPromocodesOnboarding) {
                showMessengersOnboarding()
            }
        }

        onboardingMainDialog?.setStyle(
            DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle
        )
        onboardingMainDialog?.show(parentFragmentManager, OnboardingBarcodeScannerDialog::class.java.name)
    }

    /** Диалог об онбординге мессенджеров */
    private fun showMessengersOnboarding() {
        // Unlike the barcode dialog, this one is marked shown as soon as it is displayed, so a
        // dismissal by onPause does not bring it back.
        onboardingMainDialog = OnboardingMessengersDialog()

        onboardingMainDialog?.setStyle(
            DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle
        )
        onboardingMainDialog?.show(parentFragmentManager, OnboardingMessengersDialog::class.java.name)

        preferenceStorage.setMessengersOnboardingShown(true)
    }

    /**
     * The period is in seconds and the elapsed time is divided down from milliseconds. For
     * example, with a period of 3600 and a last show 3,601,000 ms ago, 3601 > 3600, so the time is
     * saved and the promo opens. Saving first makes later resumes within the period skip it.
     */
    private fun showPromocodeOnLaunchIfNeeded() {
        val data = preferenceStorage.getLastPromoPopupData() ?: return
        val currentTime = System.currentTimeMillis()
        if ((currentTime - data.lastTimeShown) / 1000 > data.period) {
            preferenceStorage.setLastPromoPopupData(data.copy(lastTimeShown = currentTime))
            navigate(MainDirections.actionToPromocode(data.id))
        }
    }

    private fun updateProductsInfo() {
        cartViewModel.loadSummaryCart()
        updateInFavorites()
    }

    private fun updateInFavorites() {
        generalAdapter.setFavoriteIds(memoryStorage.getFavoriteIds())
    }

    /**
     * Reloads only when the view model reports that a refresh is needed.
     */
    override fun updateContent() {
        if (viewModel.isNeedsRefresh()) {
            loadInitial()
        }
    }

    private fun startFavoritesFragment() {
        (activity as HomeActivity).openFavorites()
    }

    private fun startSearchActivity(searchString: String? = null) {
        navigate(MainDirections.actionToSearch(searchString))
    }

    private fun startStreamsFragment() {
        findNavController().safeNavigate(R.id.action_newMainFragment_to_streamsFragment)
    }

    private fun openNews() {
        findNavController().safeNavigate(R.id.action_global_newsFragment)
    }

    private fun startCartFragment(fromDetailed: String? = null) {
        openCartScreen(
            from = fragmentScreenType,
            fromDetailed = fromDetailed
        )
    }

    /**
     * A null URL is passed to the stream screen as an empty string.
     */
    private fun startStreamFragment(url: String?) {
        findNavController().safeNavigate(R.id.action_global_streamFragment, StreamArgs(url.orEmpty()).toBundle())
    }

    /**
     * The catalog receives the category id, name, this screen and the optional source detail.
     */
    private fun startCatalogFragment(category: Category, fromDetailed: FromDetailed? = null) {
        navigate(
            MainDirections.actionToCatalog(
                CatalogArgs.Standard(
                    categoryId = category.id,
                    categoryName = category.name,
                    from = fragmentScreenType,
                    fromDetailed = fromDetailed
                )
            )
        )
    }

    /**
     * A manufacturer opens the child catalog graph at the manufacturer's first level.
     */
    private fun startManufacturerFragment(manufacturer: Manufacturer) {
        findNavController().safeNavigate(
            R.id.action_global_nav_graph_child_catalog,
            CatalogFragmentArgs(
                CatalogArgs.ManufacturerFirstLevel(
                    manufacturerId = manufacturer.id,
                    manufacturerName = manufacturer.name,
                    from = fragmentScreenType
                )
            ).toBundle()
        )
    }

    private fun startOrderFragment(orderId: String) {
        navigate(NavGraphDirections.orderAction(orderId))
    }

    private fun startProductFragment(productId: String, sectionId: String?, from: String?) {
        navigate(
            NavGraphDirections.navGraphProductCardAction(
                productId, sectionId, referrer = fragmentScreenType, fromDetailed = from,
            )
        )
    }

    /**
     * The parameter named blockId receives the source string from the product listener and goes to
     * the quick checkout with QuickCheckoutFrom.MAIN.
     */
    private fun startQuickCheckoutFragment(product: Product, blockId: String?) {
        navigate(
            NavGraphDirections.quickCheckoutAction(
                QuickCheckoutFrom.MAIN,
                fragmentScreenType,
                blockId,
                product.id,
                productDigitalId = product.digitalId,
                sku = product.sku
            )
        )
    }

    /**
     * If the tab cannot be opened, a snackbar points the user to support.
     */
    private fun startWebViewActivity(url: String, header: String?) {

        openChromeTabsIntent(
            requireContext(),
            Uri.parse(url),
            header,
            onErrorCallback = {
                requireContext().showSnackbarRes(binding.root, R.string.common_come_to_support, bottomMargin = dpToPx(32))
            }
        )
    }

    /**
     * The when covers FAVORITE and CART; each is tracked before its screen opens.
     */
    private fun processSalesFeedItemClick(feedType: SalesFeedType) {
        when (feedType) {
            SalesFeedType.FAVORITE -> {

                analyticsManager.trackMainSalesFeed(
                    HomeDiscountType.FAVORITES, MainSalesFeedAction.CLICK
                )

                startFavoritesFragment()
            }

            SalesFeedType.CART -> {

                analyticsManager.trackMainSalesFeed(
                    HomeDiscountType.CART, MainSalesFeedAction.CLICK
                )

                startCartFragment()
            }
        }
    }

    /**
     * When the dialog's button yields a redirect, the bottom sheet is dismissed first and the
     * redirect is handed to the activity as a RedirectHandler with every optional argument null.
     */
    private fun showDialog(dialog: Dialog) {
        showBottomDialog(
            ConnectEdmsBottomDialog.newInstance(dialog.title, dialog.text, dialog.button) { redirect ->
                dismissBottomSheetDialog()
                (activity as RedirectHandler).handleRedirect(redirect, null, null, null, null, null, null)
            }
        )
    }

    /**
     * The last review time is saved only when the flow completes successfully; the review API does
     * not report whether the user actually rated.
     */
    private fun startAppReviewFlow() {
        val reviewInfo = reviewInfo ?: return
        rateAppManager?.launchReviewFlow(requireActivity(), reviewInfo)
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    preferenceStorage.setLastAppReviewTime(System.currentTimeMillis())
                }
            }
    }

    /**
     * The flag keeps repeated calls from restarting the fade-in; the view is made visible before
     * its alpha animates to 1.
     */
    private fun showQRTooltip() {
        if (isQRTooltipShown) return

        qrTooltipView?.let { view ->
            view.isVisible = true
            view.animate()
                .alpha(1f)
                .setDuration(QR_TOOLTIP_ANIMATION_DURATION)
        }

        isQRTooltipShown = true
    }

    /**
     * Fades the tooltip to transparent, then hides it when the animation ends; the flag is cleared
     * at once.
     */
    private fun hideQRTooltip() {
        if (!isQRTooltipShown) return

        qrTooltipView?.let { view ->
            view.animate()
                .alpha(0f)
                .setDuration(QR_TOOLTIP_ANIMATION_DURATION)
                .withEndAction { view.isVisible = false }
        }

        isQRTooltipShown = false
    }

    /**
     * The tooltip is inflated against layoutContent without attaching, which gives it FrameLayout
     * params whose margins are set before addView. It starts hidden and transparent, and a tap on
     * it hides it.
     */
    private fun attachQRTooltip(
        topMargin: Int,
        endMargin: Int
    ) {
        if (qrTooltipView != null) return
        qrTooltipView = LayoutInflater.from(requireContext()).inflate(R.layout.view_qr_tooltip_top, binding.layoutContent, false).apply {
            (layoutParams as FrameLayout.LayoutParams).apply {
                this.topMargin = topMargin
                marginEnd = endMargin
            }

            alpha = 0f
            isVisible = false
            setOnClickListener {
                hideQRTooltip()
            }
        }

        binding.layoutContent.addView(qrTooltipView)
    }

    /**
     * The screen goes to full brightness while the QR dialog is open, and the dialog's callback
     * restores the default.
     */
    private fun showQRCode(qrCodeImage: String) {
        hideQRTooltip()

        showBottomDialog(
            QRCodeBottomDialog.create(qrCodeImage) {
                setScreenBrightness(QR_SCREEN_BRIGHTNESS_DEFAULT)
            }
        )

        setScreenBrightness(QR_SCREEN_BRIGHTNESS_FULL_BRIGHT)
    }

    /**
     * The window attributes must be assigned back for the brightness change to take effect.
     */
    private fun setScreenBrightness(brightness: Float) {
        val window = requireActivity().window
        val layoutParams = window.attributes.apply { screenBrightness = brightness }
        window.attributes = layoutParams
    }

    /**
     * The single price is the sale price when there is one. A true action adds the pack quantity;
     * false passes a null quantity.
     */
    private fun showPackingFragment(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
        val dialog = BuyPackBottomDialog.create(
            priceSingle = product.sale?.price ?: product.price,
            packPrice = product.packing?.price,
            countInPack = product.packing?.quantity,
            packSinglePrice = product.packing?.itemPrice,
            packRepresentation = product.packing?.saleText,
            buttonTitle = product.getButtonTitle()
        )
        dialog.onActionEvent = { actionType ->
            cartViewModel.addToCart(
                product = product,
                quantity = if (actionType) product.packing?.quantity else null,
                screen = fragmentScreenType,
                typeNerecommendation = fromDetailed?.type ?: blockId
            )
        }
        showBottomDialog(dialog)
    }

    /**
     * Nothing shows while the popup is disabled, missing, already shown once, while there is no
     * user or token, or while a customizable dialog is visible. ONCE marks the popup as shown
     * before it appears, ALWAYS shows it on every call, and any other period shows nothing.
     */
    override fun showMainPopup() {
        val mainPopup = viewModel.mainPopup.value

        if (
            preferenceStorage.isMainPopupDisabled() ||
            mainPopup == null ||
            preferenceStorage.isMainPopupShownOnce() ||
            preferenceStorage.getUser() == null ||
            preferenceStorage.getAccessToken().isEmpty() ||
            customizableDialogNowIsShowed()
        ) {
            return
        }

        val builder = mainPopupBottomDialogBuilder ?: return

        when (mainPopup.period) {
            MainPopup.Period.ONCE -> {
                preferenceStorage.setMainPopupShownOnce()
            }

            MainPopup.Period.ALWAYS -> {
                // intentionally empty
            }

            else -> return
        }

        viewModel.markRefreshTime()
        preferenceStorage.saveMainPopupShowTime()

        showBottomDialog(builder.build())
        analyticsManager.trackMainPromoPopup(MainPromoPopupAction.SHOW)
    }

    /**
     * A null popup clears the builder. A non-null popup that fails any of the checks leaves the
     * previous builder in place. Otherwise a new builder is prepared for showMainPopup.
     */
    private fun updateMainPopupWidget(mainPopup: MainPopup?) {
        if (mainPopup == null) {
            mainPopupBottomDialogBuilder = null
        }

        if (
            preferenceStorage.isMainPopupDisabled() ||
            mainPopup == null ||
            preferenceStorage.isMainPopupShownOnce() ||
            preferenceStorage.getUser() == null ||
            preferenceStorage.getAccessToken().isEmpty()
        ) {
            return
        }

        mainPopupBottomDialogBuilder = MainPopupBottomDialog.MainPopupBuilder(MainPopupBottomDialog.create(mainPopup))
            .apply {
                // The button's redirect is dispatched only while the fragment still has a context.
                withActionCallback { popup ->
                    context?.let {
                        popup.button?.redirect?.let { redirect ->
                            dispatchRedirect(redirect)
                        }
                    }
                }
            }
    }

    /**
     * The shown flag and the refresh time are saved before the product lookup, so a missing
     * product still counts as a showing.
     */
    override fun showReviewProductDialog() {
        Log.d("NewMainFragment", "showReviewProductDialog")
        if (preferenceStorage.needShowReviewProductDialog().not()) return

        preferenceStorage.saveReviewProductDialogShown()

        viewModel.markRefreshTime()
        val product = preferenceStorage.getProductForReview() ?: return

        analyticsManager.trackProductReviewPopup(
            ReviewDialogAction.SHOW.toString(), fragmentScreenType.type
        )

        // Set when the user chooses to write a review. On dismissal it selects NORMAL or SOFT and
        // decides whether CLOSE is tracked; for example, closing without writing sends SOFT and a
        // CLOSE event.
        var hasOpenProductFragment = false

        val dialog = ReviewProductBottomDialog.Builder(
            ReviewProductBottomDialog.newInstance(product)
        ).apply {
            setActionCallback { reviewProduct ->
                hasOpenProductFragment = true

                analyticsManager.trackProductCard(
                    ProductCardAction.WRITE_REVIEW,
                    null,
                    productId = reviewProduct.id,
                    screenType = ScreenType.PRODUCT_REVIEW_POPUP
                )

                // Navigation to the review screen happens only while the fragment still has a
                // context.
                context?.let {
                    analyticsManager.trackProductReviewPopup(
                        ReviewDialogAction.REDIRECT.toString(), fragmentScreenType.type
                    )
                    findNavController().safeNavigate(
                        NavGraphDirections.writeReviewAction(reviewProduct.id, fragmentScreenType)
                    )
                }
            }

            setDismissCallback {
                val reason = if (hasOpenProductFragment) {
                    DismissReviewDialogReason.NORMAL
                } else {
                    DismissReviewDialogReason.SOFT
                }
                analyticsViewModel.dismissReview(reason, product.id)

                if (!hasOpenProductFragment) {
                    analyticsManager.trackProductReviewPopup(ReviewDialogAction.CLOSE.toString(), fragmentScreenType.type)
                }

                if (isQRTooltipShown) showQRTooltip()
            }
        }.build()

        showBottomDialog(dialog)
    }

    /**
     * Whether to show depends on the current notification setting. The dialog is marked shown
     * before it appears. The positive button opens settings for a result, the negative one does
     * nothing, and the third callback disables the dialog.
     */
    override fun showNotificationDisableDialog() {
        val needToShow = preferenceStorage.needShowNotificationDialog(
            isNotificationsAreEnabled()
        )

        if (!needToShow) return

        val defaultTitle = getString(R.string.notification_dialog_title_default)
        val defaultMessage = getString(R.string.notification_dialog_message_default)

        val dialogData = preferenceStorage.getNotificationDialogData(defaultTitle, defaultMessage)

        val dialogFragment = CustomizableDialogFragment.create(
            title = dialogData.title,
            message = dialogData.message,
            buttonPositiveResId = R.string.notification_dialog_positive,
            buttonNegativeResId = R.string.notification_dialog_negative,
        )

        preferenceStorage.saveNotificationDialogShown()

        showCustomizableDialog(
            dialogFragment,
            {
                // The result comes back to the SETTINGS_REQUEST_CODE branch of onActivityResult.
                startActivityForResult(
                    notificationsSettingsIntent, SETTINGS_REQUEST_CODE
                )
            },
            { },
            {
                preferenceStorage.disableNotificationDialog()
            }
        )
    }

    /**
     * The makes onboarding is marked shown before the sheet appears, so it is offered once; its
     * callback opens favorite makes.
     */
    private fun showMakesDialog() {
        preferenceStorage.setMakesOnboardingShown(true)
        showBottomDialog(
            MakesOnboardingBottomDialog.newInstance {
                findNavController().safeNavigate(R.id.favoriteMakesFragment)
            }
        )
    }

    /**
     * The chat opening is tracked before navigating.
     */
    private fun goToChat() {
        analyticsManager.trackChat(
            fragmentScreenType
        )
        findNavController().safeNavigate(R.id.action_global_chatFragment)
    }

    /**
     * The region choice comes back through the REGIONS_REQUEST_KEY listener.
     */
    private fun startRegionChangeScreen() {
        analyticsManager.trackCityChoice(fragmentScreenType, null, CityChoiceAction.SHOW)
        findNavController().safeNavigate(
            R.id.action_global_regionsFragment, RegionsArgs().toBundle()
        )
    }

    /**
     * The result returns to the LOG_IN_REQUEST_CODE branch, which refreshes the login row.
     */
    private fun startLoginActivity() {
        startActivityForResult(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType), LOG_IN_REQUEST_CODE)
    }

    /**
     * The click is tracked even when the region has no phone. The first phone is dialed through a
     * tel: URI, and a snackbar appears when no app can handle the intent.
     */
    private fun startCallUsActivity() {
        analyticsManager.trackElementClick(ElementType.CALL_MANAGER)
        val phone = viewModel.region.value
            ?.phones
            ?.firstOrNull() ?: return

        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))

        val canmake =
            intent.resolveActivity(requireActivity().packageManager) != null
        if (canmake) {
            startActivity(intent)
        } else {
            requireContext().showSnackbarRes(
                binding.root,
                R.string.common_application_not_found,
                bottomMargin = dpToPx(32)
            )
        }
    }

    /**
     * Every result clears the tracked block ids first. A RESULT_OK for 13235 passes its extras to
     * parseVoiceSearchResult and opens search with any non-null text. The settings result marks
     * the notification dialog shown if notifications are now enabled, and a successful login
     * refreshes the login row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        retailRocketAnalyticManager.clear()

        when (requestCode) {
            13235 -> {
                if (resultCode != Activity.RESULT_OK) return

                val searchString = data?.extras
                    ?.let { bundle ->
                        bundle.parseVoiceSearchResult(analyticsManager, fragmentScreenType)
                    }
                if (searchString != null) {
                    startSearchActivity(searchString)
                }
            }

            SETTINGS_REQUEST_CODE -> {
                val areNotificationsEnabled = isNotificationsAreEnabled()
                if (areNotificationsEnabled) {
                    preferenceStorage.saveNotificationDialogShown()
                }
            }

            LOG_IN_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    generalAdapter.setLoginBlockShown(preferenceStorage.isAuthBlockNeeded())
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun requestCameraPermissions() {
        requestCameraPermissions.launch(Manifest.permission.CAMERA)
    }

    /**
     * Below Android 13 there is no runtime permission to request. The request runs only when the
     * permission is not granted and no rationale is required, which holds before the first request
     * and after a permanent denial.
     */
    private fun checkNotificationsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val notificationsPermissionIsGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        val rationaleRequired = ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(), Manifest.permission.POST_NOTIFICATIONS
        )

        if (!notificationsPermissionIsGranted && !rationaleRequired) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Runs on each view creation. The review request completes asynchronously and fills reviewInfo
     * only on success.
     */
    private fun initReviewAppManager() {
        rateAppManager = ReviewManagerFactory.create(requireContext()).also { manager ->
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }
        }
    }

    companion object {
        private const val TAG = "NewMainFragment"

        /**
         * Number of adapter positions before the end at which the next infinite page is requested.
         */
        private const val INFINITY_COMPILATION_PREFETCH_DISTANCE = 6

        private const val QR_TOOLTIP_ANIMATION_DURATION = 150L

        /**
         * A screenBrightness of -1 leaves brightness to the user's preference; 1 is full
         * brightness.
         */
        private const val QR_SCREEN_BRIGHTNESS_DEFAULT = -1f
        private const val QR_SCREEN_BRIGHTNESS_FULL_BRIGHT = 1f

        /**
         * Request codes matched in onActivityResult for the notification settings and login
         * results.
         */
        const val SETTINGS_REQUEST_CODE = 100
        const val LOG_IN_REQUEST_CODE = 200

        /**
         * A row must be strictly more than half visible for view analytics to be sent.
         */
        const val AD_ACTION_VIEW_RATIO = 0.5f
    }
}
