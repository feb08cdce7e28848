/*
 * Shows one rubric of the catalog as a grid of category tiles, a list of further categories and an
 * optional block of products, and turns taps on them into navigation, cart and favorites actions.
 * After handleArguments fixes the group or catalog mode, initOperations calls refresh, which asks
 * RubricatorDetailedViewModel for the rubric. The observers in onSubscribeViewModel then split a
 * successful response between RubricatorDetailedAdapter and ListProductAdapter. Scrolling the
 * content reports the products block position to the view model. Cart and advert view models are
 * shared with the activity, so their states drive dialogs and snackbars here too, and the screen
 * type derived from the mode tags every analytics call and performance trace.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import javax.inject.Inject
import app.mvvm.LoadState
import performance.TraceFactory
import performance.TraceWrapper
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.model.toSimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentRubricatorDetailedBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getVoiceSearchText
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.orIfEmpty
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentArgs

/**
 * Hilt-injected fragment that also acts as ReviewProductDialogHost and DialogHost; its overrides
 * hand the review and notification-disable dialogs to the base handlers along with this screen's
 * TAG and screen type.
 */
@AndroidEntryPoint
class RubricatorDetailedFragment : Hilt_RubricatorDetailedFragment(), ReviewProductDialogHost, DialogHost {

    //region fields
    companion object {
        /**
         * Tag passed to the review and notification-disable dialog handlers.
         */
        const val TAG = "RubricatorDetailedFragment"

        /**
         * Passed when opening notification settings and matched again in onActivityResult to
         * recognise the return from there.
         */
        private const val REQUEST_CODE_SETTINGS = 20

        /**
         * In catalog (non-group) mode, the number of entries shown as grid tiles; any entries past
         * this count go to the simple list.
         */
        const val NEW_GRID_CATEGORIES_COUNT = 12

        /**
         * Column count of the categories grid; used both by the item decoration and as the
         * full-row span in the span size lookup.
         */
        const val CATEGORIES_SPAN_SIZE = 3
    }

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onSetupLayout and null before that, so setupCategories and setupAdaptersListeners
     * reach it only through safe calls.
     */
    private var rubricatorAdapter: RubricatorDetailedAdapter? = null

    val args: RubricatorDetailedFragmentArgs by navArgs()

    /**
     * Copied from the navigation arguments in handleArguments; it stays false until then.
     */
    var isGroupCategory: Boolean = false

    override val destinationId: Int? = R.id.rubricator_detailed_fragment

    override val showBottomNavigationView = true

    /**
     * Cached on first access. A manufacturer id plus the group flag gives CATALOG_GROUP_MAKER, a
     * manufacturer id alone gives CATALOG_MAKER, neither gives CATALOG, and the group flag alone
     * gives CATALOG_GROUP. Because it is lazy, reading it before handleArguments sets
     * isGroupCategory would lock in a non-group type for the fragment's lifetime.
     */
    override val fragmentScreenType: ScreenType by lazy {
        val hasArgsManufacturerId = !args.manufacturerId.isNullOrEmpty()
        when {
            hasArgsManufacturerId && isGroupCategory -> {
                ScreenType.CATALOG_GROUP_MAKER
            }
            hasArgsManufacturerId && !isGroupCategory -> {
                ScreenType.CATALOG_MAKER
            }
            !hasArgsManufacturerId && !isGroupCategory -> {
                ScreenType.CATALOG
            }
            else -> ScreenType.CATALOG_GROUP
        }
    }

    /**
     * The parent category's id when the response has one, otherwise the rubric's own id; it is set
     * on each successful load and used as the parent id for child navigation, as the redirect guid
     * and as the element id on product clicks.
     */
    var categoryId: String? = null

    var categoryName: String? = null

    /**
     * Only the two group screen types get traces; every other type gets null, so all the ?. calls
     * on it do nothing. It wraps onSetupLayout from start to end.
     */
    private val traceInit: TraceWrapper? by lazy {
        when (fragmentScreenType) {
            ScreenType.CATALOG_GROUP -> {
                performanceManager.createTrace("catalog_group_init")
            }
            ScreenType.CATALOG_GROUP_MAKER -> {
                performanceManager.createTrace("catalog_group_maker_init")
            }
            else -> null
        }
    }

    /**
     * Started when the rubric observer sees a Loading state and stopped by the next state that is
     * not Loading, errors included.
     */
    val traceLoad: TraceWrapper? by lazy {
        when (fragmentScreenType) {
            ScreenType.CATALOG_GROUP -> {
                performanceManager.createTrace("catalog_group_load")
            }
            ScreenType.CATALOG_GROUP_MAKER -> {
                performanceManager.createTrace("catalog_group_maker_load")
            }
            else -> null
        }
    }

    /**
     * Wraps the rendering of a successful rubric response, from reading the data to setting up the
     * products block.
     */
    val traceShow: TraceWrapper? by lazy {
        when (fragmentScreenType) {
            ScreenType.CATALOG_GROUP -> {
                performanceManager.createTrace("catalog_group_show")
            }
            ScreenType.CATALOG_GROUP_MAKER -> {
                performanceManager.createTrace("catalog_group_maker_show")
            }
            else -> null
        }
    }

    /**
     * Fragment-scoped, like the catalog, listing and review view models below.
     */
    val viewModel: RubricatorDetailedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RubricatorDetailedViewModel::class.java)
    }

    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogViewModel::class.java)
    }

    val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    /**
     * Scoped to the activity, so cart summaries, update states and cart events are shared with the
     * other screens of the same activity.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    private val analyticsViewModel: DismissReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DismissReviewViewModel::class.java)
    }

    /**
     * Scoped to the activity; advert tokens tapped in product tiles are searched through it, and
     * its results observer shows the informer dialog.
     */
    val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }

    /**
     * Held for the fragment's lifetime rather than the view's, so the same adapter instance is
     * reattached when the view is recreated.
     */
    val productsBlockAdapter: ListProductAdapter by lazy {
        ListProductAdapter(layoutType = ListProductAdapter.LayoutType.GRID)
    }

    /**
     * One instance per fragment, consulted before a products block is enriched so that each block
     * id is enriched only once.
     */
    val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * Casts the base class's viewBinding; it works only after onCreateView has assigned it.
     */
    private val binding: FragmentRubricatorDetailedBinding
        get() = viewBinding as FragmentRubricatorDetailedBinding
    //endregion

    private fun handleContentScroll() {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        val location = IntArray(2)
        binding.includeBinding.root.getLocationOnScreen(location)
        // Screen y of the products block minus its top margin. For example, y 1400 with a 24 px
        // margin gives 1376; layout params without margins count as 0.
        val topPos = location[1] - ((binding.includeBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        // Hands that position and the screen height in pixels to the view model, which makes the
        // paging decision.
        viewModel.loadNextPage(topPos, resources.displayMetrics.heightPixels)
    }

    //region methods
    override fun handleArguments() {
        // Set first so that fragmentScreenType, computed lazily from this flag, and the later
        // refresh both see the group mode.
        isGroupCategory = args.isGroupCategory
        super.handleArguments()
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // The first load happens here; swipe-to-refresh and the error retry call refresh again.
        refresh()
    }

    fun refresh() {
        // Group rubrics load their products and other rubrics load the rubric itself; both pass
        // the optional manufacturer id.
        if (isGroupCategory) {
            viewModel.loadRubricProducts(args.rubricId, args.manufacturerId)
        } else {
            viewModel.loadRubric(args.rubricId, args.manufacturerId)
        }
    }

    private fun sendCatalogLevelOpenEvent() {
        // Called from every onResume, so each return to this screen is tracked again with these
        // argument mappings.
        analyticsManager.trackCatalogLevelOpen(
            catalogLevelType = args.rubricId,
            categoryId = args.parentId,
            searchId = args.rubricName,
            exportId = args.parentName,
            viewScreenType = fragmentScreenType,
            blockOwner = fragmentScreenType,
            typeOwner = null,
            typeOwner2 = null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // On return from notification settings the preference is marked only if notifications
            // are now enabled; otherwise nothing changes.
            REQUEST_CODE_SETTINGS -> {
                if (isNotificationsAreEnabled()) {
                    preferenceStorage.markNotificationsEnabled()
                }
            }
            // For this request code, and only with RESULT_OK, the result extras are read as voice
            // search text; a non-null text is emitted as a search query, which the searchQuery
            // observer turns into navigation to search.
            13235 -> if (resultCode == Activity.RESULT_OK) {
                data?.extras?.let {
                    val searchText = it.getVoiceSearchText(analyticsManager, fragmentScreenType)

                    if (searchText != null) {
                        catalogViewModel.emitSearchQuery(searchText)
                    }
                }
            }
            else -> {
            }
        }
        // Called for every request code, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the base viewBinding so the binding getter can cast it back.
        viewBinding = FragmentRubricatorDetailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        lifecycle.addObserver(cartSharedViewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Turns the stored favorites into id to true when the value is non-null and non-empty,
        // copies them into a HashMap and pushes them to the adapter, so favorites changed on other
        // screens show on return.
        productsBlockAdapter.updateFavoriteIds(HashMap(memoryStorage.getFavoriteIds().mapValues { !it.value.isNullOrEmpty() }))
        sendCatalogLevelOpenEvent()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit?.start()
        setupToolbar()
        setupContentScrollListener()
        binding.swipeRefresh.setOnRefreshListener {
            // The pull indicator is cleared at once; the reload itself reports through the
            // rubric's load states.
            stopSwipeRefresh()
            refresh()
        }

        // The adapter switches its nested layout on the group flag.
        rubricatorAdapter = RubricatorDetailedAdapter(
            fragment = this,
            nestedLayout = isGroupCategory
        )

        binding.recyclerView.also {
            // With no item animator, list updates are applied without change animations.
            it.itemAnimator = null
            it.adapter = rubricatorAdapter
            val sideSpace = dpToPx(8)
            val topSpace = dpToPx(16)
            // Spaces the grid by 8 dp on the sides and 16 dp on top for the three-column layout.
            it.addItemDecoration(GridItemDecoration(CATEGORIES_SPAN_SIZE, sideSpace, true, topSpace))
            // категории занимают одну ячейку, остальные элементы - всю строку
            (it.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Compares the adapter's view type with ItemType ordinals, so the adapter must
                    // use ordinals as view types. Popular, nested and new-grid tiles take one
                    // cell, so three share a row; any other item takes all three cells.
                    val viewType = (it.adapter?.getItemViewType(position))
                    return if (viewType == RubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal ||
                        viewType == RubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal ||
                        viewType == RubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal
                    ) {
                        1
                    } else {
                        CATEGORIES_SPAN_SIZE
                    }
                }
            }
        }

        // The products block list inside the included layout uses the grid product adapter.
        binding.includeBinding.list.also {
            it.itemAnimator = null
            it.adapter = productsBlockAdapter
        }

        // Must run after rubricatorAdapter is created, because its listener is set through a safe
        // call and would otherwise be dropped.
        setupAdaptersListeners()

        traceInit?.stop()
    }

    override fun onSubscribeViewModel() {
        // bindStateViews switches the content frame between its state views and calls onState; if
        // connectivityManager is null, the observer returns and the state is not bound at all.
        viewModel.rubricLiveData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                rootView = binding.contentFrame,
                onRetry = { refresh() },
                connectivityManager = connectivityManager ?: return@observe,
                errorMapper = errorParser,
                onState = { _ ->
                    if (state is LoadState.SuccessState<*>) {
                        traceShow?.start()
                        val data = state.data as RubricatorDetailedResponse
                        val parentCategory = data.parentCategory

                        // Both the id and the name prefer the parent category's value over the
                        // response's own, chosen through orIfEmpty.
                        categoryId = orIfEmpty(parentCategory?.id, data.id)
                        categoryName = orIfEmpty(parentCategory?.name, data.title)

                        binding.toolbar.title = categoryName
                        binding.titleText.text = categoryName
                        binding.subtitleText.text = data.subtitle
                        // The subtitle is hidden when it is null or blank.
                        binding.subtitleText.isVisible = !data.subtitle.isNullOrBlank()

                        // Missing lists are treated as empty, so a sparse response renders no
                        // tiles instead of failing.
                        val popularCategories = data.popularCategories ?: emptyList()
                        val categories = data.nestedCategories ?: emptyList()
                        val items = data.items ?: emptyList()

                        if (isGroupCategory) {
                            // для группы - оба списка
                            val firstList = if (isGroupCategory) categories else popularCategories
                            // In group mode the grid receives the nested categories and the simple
                            // list receives the items.
                            setupCategories(firstList, items)
                        } else {
                            // для каталога (категории)
                            // первые 12 в сетчатом виде, остальные - в обычном виде
                            val fullShownCategoryList = popularCategories.plus(items.toCategory())
                            val gridCategories = fullShownCategoryList.take(NEW_GRID_CATEGORIES_COUNT)
                            val simpleCategories = if (fullShownCategoryList.size > NEW_GRID_CATEGORIES_COUNT) {
                                fullShownCategoryList.toSimpleCategory()
                                    .subList(NEW_GRID_CATEGORIES_COUNT, fullShownCategoryList.size)
                            } else {
                                emptyList()
                            }
                            setupCategories(gridCategories, simpleCategories)
                        }
                        // Runs on every successful load, so a response without products hides the
                        // block.
                        setupProductsBlock(data.productsBlock)
                        traceShow?.stop()
                    }

                    if (state is LoadState.Loading<*>) {
                        // Any Loading state, including one from a retry, restarts the load trace.
                        traceLoad?.start()
                    }

                    if (state !is LoadState.Loading<*>) {
                        traceLoad?.stop()
                    }

                    if (state is LoadState.ErrorState<*>) {
                        // Every error state is reported to analytics as well as being shown by the
                        // state views.
                        analyticsManager.trackError()
                    }
                }
            )
        }

        // Each products event is applied once; only the Product entries of the list reach the
        // block adapter.
        viewModel.productsMediator.observe(viewLifecycleOwner) { summaryProducts ->
            summaryProducts.ifNotHandled { products ->
                productsBlockAdapter.submitProducts(products.filterIsInstance<Product>())
            }
        }

        viewModel.productsLiveData.observe(viewLifecycleOwner) { productsBlock ->
            productsBlock.ifNotHandled { data ->
                data ?: return@ifNotHandled
                // Products, block id, screen and block title, as in the catalog tab's tracker.
                analyticsManager.trackViewItemList(
                    data.products.orEmpty(),
                    data.id,
                    fragmentScreenType.toString(),
                    data.title
                )
                // The view-item-list event is sent on every block event, but enrichment is
                // requested only the first time this fragment sees a given block id.
                if (!retailRocketAnalyticManager.isBlockTracked(data.id)) {
                    viewModel.loadEnrichedRubric(rubricId = data.id, screenType = fragmentScreenType)
                    retailRocketAnalyticManager.markBlockTracked(data.id)
                }
            }
        }

        viewModel.categoryLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                it ?: return@ifNotHandled
                // Opens the child catalog with the tapped category and, as its parent, the id and
                // name taken from the last successful load, keeping the manufacturer filter and
                // this screen as the source.
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.child_catalog_fragment,
                    ChildCatalogFragmentArgs(
                        CatalogArgs.Standard(
                            categoryId = it.id,
                            categoryName = it.name.orEmpty(),
                            categoryParentId = categoryId,
                            categoryParentName = categoryName,
                            manufacturerId = args.manufacturerId,
                            from = fragmentScreenType
                        )
                    ).toBundle()
                )
            }
        }

        viewModel.redirectLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                it ?: return@ifNotHandled
                // Redirects from category entries are dispatched with the current category id as
                // guid and this screen type.
                dispatchRedirect(
                    redirect = it,
                    guid = categoryId,
                    type = fragmentScreenType
                )
            }
        }

        catalogViewModel.searchQuery.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                // A search query event opens the search screen with that query.
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.search_fragment,
                    SearchFragmentArgs(it).toBundle()
                )
            }
        }

        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState<*>) {
                // A successful cart summary updates the product quantities in the block; an error
                // only shows a snackbar.
                productsBlockAdapter.updateProducts(
                    (state.data as SummaryCartResponse).products
                )
            } else if (state is LoadState.ErrorState<*>) {
                showSnackbarFromThrowable(binding.root, state.error)
            }
        }

        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState<*> -> {
                    // A loading dialog covers a cart update; it is dismissed on success and also
                    // on error, before the error snackbar.
                    dismissCustomDialog()
                }
                is LoadState.Loading<*> -> {
                    showLoadingDialog()
                }
                is LoadState.ErrorState<*> -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, state.error)
                }
                else -> {
                }
            }
        }

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { productsEvent ->
            productsEvent.ifNotHandled {
                // Cart informer messages appear as a snackbar with the basket-with-check icon.
                requireContext().showCustomSnackbar(
                    binding.root,
                    it.message,
                    iconRes = R.drawable.ic_basket_with_check
                )
            }
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { events ->
            events.ifNotHandled {
                // Cart events from the shared view model are tracked here, and each event is
                // tracked only once because of ifNotHandled.
                analyticsManager.trackAddToCart(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed
                )
            }
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { events ->
            events.ifNotHandled {
                analyticsManager.trackProductCartChange(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed
                )
            }
        }

        // Reacts to the suggestions load started after adding a favorite. Its loading dialog can
        // be cancelled, which disposes the listing subscriptions, and success refreshes favorite
        // marks in the block.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { suggestions ->
            suggestions.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState<*> -> {
                        productsBlockAdapter.updateFavoriteIds(HashMap(memoryStorage.getFavoriteIds().mapValues { !it.value.isNullOrEmpty() }))
                        dismissCustomDialog()
                    }
                    is LoadState.Loading<*> -> {
                        showLoadingDialog({
                            listingViewModel.disposeSubscriptions()
                        })
                    }
                    is LoadState.ErrorState<*> -> {
                        showErrorDialog(state.error)
                    }
                    else -> {
                    }
                }
            }
        }

        // Same handling for the tag results load that follows a favorite toggle.
        listingViewModel.tagState.observe(viewLifecycleOwner) { suggestions ->
            suggestions.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState<*> -> {
                        productsBlockAdapter.updateFavoriteIds(HashMap(memoryStorage.getFavoriteIds().mapValues { !it.value.isNullOrEmpty() }))
                        dismissCustomDialog()
                    }
                    is LoadState.Loading<*> -> {
                        showLoadingDialog({
                            listingViewModel.disposeSubscriptions()
                        })
                    }
                    is LoadState.ErrorState<*> -> {
                        showErrorDialog(state.error)
                    }
                    else -> {
                    }
                }
            }
        }

        advertViewModel.results.observe(viewLifecycleOwner) { searchResultsEvent ->
            searchResultsEvent.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState<*> -> {
                        // A successful advert search opens the informer with the returned advert
                        // info.
                        val data = (state.data as AdvertResponse).advertInfo
                        showAdvertInformerDialogFragment(
                            advertInfo = data
                        )
                    }
                    is LoadState.Loading<*> -> {
                        // Cancelling the progress dialog cancels the advert search.
                        showProgressDialog {
                            advertViewModel.cancelSearch()
                        }
                    }
                    is LoadState.Idle<*> -> {
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState<*> -> {
                        // On error, a non-empty last query still opens the informer, using that
                        // query as its token; only without a query is an error message shown.
                        val query = advertViewModel.query

                        if (!query.isNullOrEmpty()) {
                            showAdvertInformerDialogFragment(
                                advertInfo = AdvertInfo(
                                    token = query
                                )
                            )
                        } else {
                            val errorMessage = errorParser.parse(state.error)
                                .firstOrNull()
                                ?.title
                                .let {
                                    // Falls back to the common error string when the parser gives
                                    // no entry or an empty title.
                                    if (it.isNullOrEmpty()) getString(R.string.common_error) else it
                                }

                            requireContext().showCustomSnackbar(binding.root, errorMessage)
                            dismissCustomDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onViewScreenEventSend() {
        // The screen view is tracked with the derived screen type and the optional manufacturer
        // id.
        analyticsManager.trackViewScreen(fragmentScreenType, args.manufacturerId)
    }

    private fun stopSwipeRefresh() {
        // Writes isRefreshing only when the indicator is actually showing.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun showReviewProductDialog() {
        handleShowReviewProductDialog(TAG, fragmentScreenType, analyticsViewModel::dismissReview)
    }

    override fun showNotificationDisableDialog() {
        handleShowNotificationDisableDialog(TAG, REQUEST_CODE_SETTINGS)
    }
    //endregion

    //region setup
    private fun setupAdaptersListeners() {
        // Category and redirect taps go through the view model, which emits the categoryLiveData
        // and redirectLiveData events observed above; a null redirect is ignored.
        rubricatorAdapter?.setListener(object : RubricatorDetailedAdapter.Listener {
            override fun onSimpleCategoryClick(simpleCategory: SimpleCategory) {
                viewModel.selectCategory(simpleCategory)
            }

            override fun onRedirectClick(redirect: Redirect?) {
                redirect?.let { viewModel.postRedirect(it) }
            }
        })

        productsBlockAdapter.setListener(object : ListProductAdapter.ProductListener {
            override fun onAddClick(product: Product) {
                // Out-of-stock requests are tracked before navigating: this one opens an analog
                // request for the product.
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType,
                    FastOrderFormType.ANALOG,
                    product,
                    RequestOutOfStockAction.CLICK
                )
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.action_global_requests,
                    RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle()
                )
            }

            override fun onBuyClick(product: Product) {
                // Opens a report-admission request instead, tracked with the arrival-inform form
                // type.
                analyticsManager.trackRequestOutOfStock(
                    fragmentScreenType,
                    FastOrderFormType.ARRIVE_INFORM,
                    product,
                    RequestOutOfStockAction.CLICK
                )
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.action_global_requests,
                    RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle()
                )
            }

            override fun onAdvertClick(token: String) {
                // Starts an advert search whose result is shown by the advert results observer.
                advertViewModel.search(token)
            }

            override fun onCompareClick(productId: String, name: String) {
                navigateToShowAnalogsScreen(productId, name)
            }

            override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                // The recommendation type prefers fromDetailed's type and falls back to the block
                // id.
                cartSharedViewModel.addToCart(
                    product = product,
                    screen = fragmentScreenType,
                    typeNerecommendation = fromDetailed?.type ?: blockId
                )
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            override fun onProductClick(
                product: Product,
                blockId: String?,
                fromDetailed: FromDetailed?,
                listId: String?,
                listName: String?
            ) {
                // The analytics block id falls back to fromDetailed's string form when no block id
                // is given.
                analyticsManager.trackBlockEvent(
                    method = fragmentScreenType,
                    action = CommonAction.TO_ITEM,
                    blockId = blockId ?: fromDetailed?.toString()
                )
                // When the product card is enabled it opens instead of the other product screen;
                // the return keeps both from opening. The element id is the category id, or the
                // manufacturer id when no category is known yet.
                if (preferenceStorage.isProductCardEnabled) {
                    navigateWithArgsSafely(
                        findNavController(),
                        R.id.action_global_product_card,
                        ProductCardFragmentArgs(
                            product.id,
                            blockId ?: fromDetailed?.type,
                            referrer = fragmentScreenType,
                            fromDetailed = fromDetailed?.type ?: blockId,
                            fromDetailedElementId = categoryId ?: args.manufacturerId
                        ).toBundle()
                    )
                    return
                }
                // Uses the same block and fromDetailed fallbacks as the product card route.
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.action_global_product,
                    ProductAbFragmentArgs(
                        product.id,
                        blockId ?: fromDetailed?.type,
                        fragmentScreenType,
                        fromDetailed?.type ?: blockId,
                        categoryId ?: args.manufacturerId
                    ).toBundle()
                )
            }

            override fun onDeleteClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }

            override fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                // After tracking, loadSuggestions drives the suggestionsState observer, which
                // refreshes favorite marks.
                analyticsManager.trackAddToFavorite(
                    product,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: blockId
                )
                listingViewModel.loadSuggestions(product.id)
            }

            override fun onCartClick(product: Product, blockId: String?) {
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.action_global_quick_checkout,
                    QuickCheckoutFragmentArgs(
                        QuickCheckoutFrom.LIST,
                        fragmentScreenType,
                        blockId,
                        product.id,
                        product.digitalId,
                        sku = product.sku
                    ).toBundle()
                )
            }

            override fun onPackingClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                showPackingFragmentFromBlocks(product, blockId, fromDetailed)
            }

            override fun onFavoriteToggleClick(
                product: Product,
                listId: String?,
                blockId: String?,
                fromDetailed: FromDetailed?
            ) {
                // After tracking the removal, loadTagResults with the list id drives the tagState
                // observer.
                analyticsManager.trackRemoveFromFavorite(
                    product,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: blockId
                )
                listingViewModel.loadTagResults(product.id, listId)
            }

            override fun onCounterButtonClick(
                product: Product,
                oldQuantity: Int,
                newQuantity: Int,
                fromDetailed: FromDetailed?,
                blockId: String?
            ) {
                // Quantity changes go to the shared cart view model, whose update state shows and
                // hides the loading dialog.
                cartSharedViewModel.updateCartItem(
                    product,
                    oldQuantity,
                    newQuantity,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: blockId
                )
            }
        })
    }

    private fun setupContentScrollListener() {
        // Every scroll change of the nested scroll view recomputes the products block position.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            handleContentScroll()
        })
    }

    fun setupCategories(gridCategories: List<Category>, simpleCategories: List<SimpleCategory>) {
        // Does nothing before onSetupLayout creates the adapter.
        rubricatorAdapter?.submitItems(gridCategories, simpleCategories)
    }

    fun setupProductsBlock(productsBlock: ProductsBlock?) {
        // Screen name and section title are set before the visibility check, so they follow the
        // latest block even when it is hidden.
        productsBlockAdapter.setScreenName(productsBlock?.id)
        productsBlockAdapter.setSectionTitle(productsBlock?.title)
        // The block is shown only when it exists and has at least one product.
        if (productsBlock != null && !productsBlock.products.isNullOrEmpty()) {
            val includeBinding = binding.includeBinding
            includeBinding.title.text = productsBlock.title
            includeBinding.button.text = getString(R.string.button_all)
            // The all-items listener is attached only when a redirect exists, and the button's
            // visibility follows the same condition.
            productsBlock.redirect?.let { redirect ->
                includeBinding.button.setOnClickListener {
                    analyticsManager.trackBlockEvent(
                        method = fragmentScreenType, action = CommonAction.TO_ALL, blockId = productsBlock.id
                    )

                    dispatchRedirect(
                        redirect = redirect
                    )
                }
            }
            includeBinding.button.isVisible = productsBlock.redirect != null
            includeBinding.root.isVisible = true
        } else {
            binding.includeBinding.root.isVisible = false
        }
    }

    private fun setupToolbar() {
        binding.toolbar.also {
            val name = args.rubricName
            binding.titleText.text = name
            // The header title comes from the navigation arguments and is hidden when empty; the
            // toolbar title is replaced once data loads.
            binding.titleText.isVisible = name.isNullOrEmpty().not()
        }
        // The search field's callback emits a search query without text, which the searchQuery
        // observer turns into navigation to search.
        binding.searchField.setup(this, analyticsManager, fragmentScreenType) {
            catalogViewModel.emitSearchQuery()
        }

        // Tapping the overlay frame navigates back.
        binding.overlayFrame.setOnClickListener {
            navigateBack()
        }
    }

    private fun showPackingFragmentFromBlocks(
        product: Product,
        blockId: String? = null,
        fromDetailed: FromDetailed? = null
    ) {
        // The sale price is used when present, otherwise the regular price; every packing field is
        // null when the product has no packing.
        val price = product.sale?.price ?: product.price
        val packingPrice = product.packing?.price
        val quantity = product.packing?.quantity
        val itemPrice = product.packing?.itemPrice
        val saleText = product.packing?.saleText

        // Builds the pack dialog from these values and the product's button title and shows it as
        // a bottom dialog.
        showBottomDialog(
            BuyPackBottomDialog.create(
                price,
                packingPrice,
                quantity,
                itemPrice,
                saleText,
                buttonTitle = product.getButtonTitle()
            ).apply {
                // A chosen pack adds the pack's quantity; a single item the product's multiplicity.
                onActionEvent = {
                    cartSharedViewModel.addToCart(
                        product = product,
                        quantity = if (it) product.packing?.quantity else null,
                        screen = fragmentScreenType,
                        typeNerecommendation = fromDetailed?.type ?: blockId
                    )
                }
            }
        )
    }
    //endregion
}
