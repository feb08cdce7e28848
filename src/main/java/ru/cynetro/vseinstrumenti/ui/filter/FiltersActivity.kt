/*
 * Shows an editable list of catalog filters for one source and returns the user's choice to the
 * caller. Each companion factory puts source IDs and a FilterFrom into the Intent and writes a
 * string to MemoryStorage. onCreate parses that string into the starting filters, fills the
 * adapter and calls fetchFilters. CatalogFilterViewModel replies through primaryResults (reset) or
 * secondaryResults (incremental) with a CatalogSettingsResponse. applyCatalogSettings then
 * redirects, finishes, or refreshes the count and the rows. Item edits are debounced for one
 * second, and full-list edits round-trip through FullListFiltersActivity with request code 109.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter.CatalogFilterViewModel
import app.filter.getFilterName
import app.filter.isFilterChanged
import app.filter.FiltersAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.ToolbarListBinding
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FiltersAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.AlarmFeed
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemColorPicker
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import ru.cynetro.vseinstrumenti.data.model.SpecialSale
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showGenericSnackbar
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersMode
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Hilt injects viewModelFactory and the base-class managers. The activity holds the UI state; the
 * view model holds the filter list that is sent with each request.
 */
@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    /**
     * Inflated in onCreate before any other method reads it, so nothing may touch it earlier.
     */
    private lateinit var binding: ToolbarListBinding
    /**
     * Created in onCreate and used only for the one-second filter debounce. onDestroy clears it,
     * so a queued reload cannot run after the activity is gone.
     */
    private lateinit var handler: Handler
    /**
     * The string read from MemoryStorage in onCreate, or empty when none is stored. It is parsed
     * twice: in initFilters for the starting list, and in finishWithFilters as the baseline for
     * apply analytics.
     */
    private lateinit var filterJson: String
    private lateinit var filters: List<Filter>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the injected factory is first read in initFilters, after super.onCreate has run.
     */
    private val viewModel: CatalogFilterViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(CatalogFilterViewModel::class.java)
    }

    /**
     * Sent with every trackFiltersAction call from this screen.
     */
    override val screenType: ScreenType = ScreenType.FILTERS

    /**
     * The init trace spans only the synchronous part of onCreate. Loading and display are timed by
     * the per-source pairs below.
     */
    private val initTrace by lazy { performanceManager.createTrace("filter_init") }
    private val loadTrace by lazy { performanceManager.createTrace("filter_load") }
    private val showTrace by lazy { performanceManager.createTrace("filter_show") }
    /**
     * The maker, sale and holiday traces replace the generic load/show pair when filterFrom
     * matches. MANUFACTURER and MANUFACTURER_TAGS share the maker pair.
     */
    private val makerLoadTrace by lazy { performanceManager.createTrace("filter_maker_load") }
    private val makerShowTrace by lazy { performanceManager.createTrace("filter_maker_show") }
    private val saleLoadTrace by lazy { performanceManager.createTrace("filter_sale_load") }
    private val saleShowTrace by lazy { performanceManager.createTrace("filter_sale_show") }
    private val holidayLoadTrace by lazy { performanceManager.createTrace("filter_holiday_load") }
    private val holidayShowTrace by lazy { performanceManager.createTrace("filter_holiday_show") }

    private var categoryId: String? = null
    /**
     * Comes from the Intent, but every applied response overwrites it, and the latest value goes
     * back in the result.
     */
    private var manufacturerId: String? = null

    /**
     * Copied from the latest response and returned unchanged in finishWithFilters.
     */
    private var selectedSortType: String? = null
    private var sortTypes: List<Parcelable>? = null

    private var tagId: String? = null
    private var holidayId: String? = null
    private var saleId: String? = null
    private var productId: String? = null
    private var query: String? = null
    private var tabType: ReviewsTabType? = null
    /**
     * Replaced in onCreate and not changed afterwards. This keeps the start and stop trace calls
     * on the same trace and fixes which view-model load fetchFilters uses.
     */
    private var filterFrom: FilterFrom = FilterFrom.OTHER
    private var referrer = ScreenType.OTHER
    private var filterAdapter: FiltersAdapter? = null
    /**
     * The last apply-button label built by updateFilterCount. It is restored when a secondary load
     * ends in a state other than loading or success.
     */
    private var filterCountText = ""
    /**
     * Set when the adapter reports a text edit and cleared by a range reset or a new filter
     * change. It is one of three flags that keep the apply button disabled.
     */
    private var isPendingUpdate = false
    /**
     * True while secondaryResults is in its Loading state.
     */
    private var isCatalogLoading = false
    /**
     * True from onFilterChanged until its delayed callback runs. updateApplyButton enables the
     * button only when all three flags are false.
     */
    private var isDebouncing = false

    /**
     * These fields start as null and hold the latest response values. finishWithFilters copies
     * them into the result, turning null lists into empty ones.
     */
    private var appliedFilters: Boolean? = null
    private var alarmInformer: AlarmFeed? = null
    private var categories: List<Parcelable>? = null
    private var fastCategories: List<Parcelable>? = null
    private var fastFilters: List<Parcelable>? = null
    private var specialSale: SpecialSale? = null

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity is started. A RESULT_OK reply from the report screen shows a confirmation snackbar.
     */
    private val reportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) showCustomSnackbar(binding.root, getString(R.string.react_message))
        }

    /**
     * Applies the DarkActionMode overlay with force = true on every call, over the theme returned
     * by super.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.DarkActionMode, true)
        return theme
    }

    /**
     * Receives the edited list from FullListFiltersActivity; 109 is the request code openFullList
     * uses. The returned mode picks which filter subtype is updated, and it defaults to SINGLE
     * when the extra is missing. If the cast does not match the mode, data stays unchanged, but
     * the redraw and refetch still run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 109 && resultCode == RESULT_OK) {
            val filterId = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID")
            val filterListItems =
                data?.getParcelableArrayListExtra<FilterItemCollectionItem>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST")
            val filterListItemsNested =
                data?.getParcelableArrayListExtra<FilterItemCollectionItemNested>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED")
            val filterListItemsColors =
                data?.getParcelableArrayListExtra<FilterItemColorPicker>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER")
            val mode = data?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE") as? FullListFiltersMode
                ?: FullListFiltersMode.SINGLE

            // A null or empty id skips the update but still reaches the super call.
            val currentFilter = if (!filterId.isNullOrEmpty()) {
                filterAdapter?.findFilterById(filterId)
            } else {
                null
            }

            if (currentFilter != null) {
                when (mode) {
                    FullListFiltersMode.SINGLE -> {
                        // An empty or missing list leaves the filter as it was and returns before
                        // super.onActivityResult.
                        if (filterListItems.isNullOrEmpty()) return
                        (currentFilter as? Filter.FilterItemCollectionOption)?.data = filterListItems
                    }

                    FullListFiltersMode.MULTI -> {
                        if (filterListItems.isNullOrEmpty()) return
                        (currentFilter as? Filter.FilterItemCollection)?.data = filterListItems
                    }

                    FullListFiltersMode.NESTED -> {
                        if (filterListItemsNested.isNullOrEmpty()) return
                        (currentFilter as? Filter.FilterItemCollectionOptionNested)?.data =
                            filterListItemsNested
                    }

                    // Unlike the other modes, there is no empty check here, so whatever list came
                    // back, null included, is assigned.
                    FullListFiltersMode.COLOR_PICKER -> {
                        (currentFilter as? Filter.FilterCollectionColorPicker)?.data =
                            filterListItemsColors
                    }
                }
                // The whole list is redrawn because the changed rows are not known here. The view
                // model then gets the updated filter before a non-default reload starts.
                filterAdapter?.notifyDataSetChanged()
                viewModel.replaceFilter(currentFilter)
                fetchFilters(false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super runs first, then the view model is told to reload its loading state. The toolbar
        // navigation icon calls only reloadLoading.
        super.onBackPressed()
        viewModel.reloadLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must start before any setup so the init trace covers inflation and intent parsing.
        startInitTrace()
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true, bottom = true)
        // This string becomes filterJson. Every companion factory writes it through
        // setDeliveryAddress before building the Intent.
        filterJson = MemoryStorage.getDeliveryAddress().orEmpty()
        holidayId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID")
        categoryId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID")
        tagId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID")
        saleId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SALE_ID")
        productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID")
        tabType = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TAB_TYPE") as? ReviewsTabType
        query = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_QUERY")
        // Hard casts: a missing EXTRA_FROM or EXTRA_REFERRER throws here. Each companion factory
        // sets both.
        filterFrom = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as FilterFrom
        referrer = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as ScreenType
        manufacturerId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID")
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // debounced callbacks run on the UI thread.
        handler = Handler()

        // Reads referrer, so it must come after the Intent extras are read.
        setupToolbar()

        // Needs binding, filterFrom, the IDs and handler to be set. The first fetch starts inside
        // it, before observers attach, and the LiveData observers still get the latest value once
        // registered.
        initFilters()
        observeViewModel()
        stopInitTrace()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, which drops an unfinished debounce.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setupToolbar() {
        // A PURCHASE_HISTORY referrer gets a gray app bar, a gray title and a different navigation
        // icon. Other referrers keep the theme defaults.
        if (referrer == ScreenType.PURCHASE_HISTORY) {
            val grayColor = ContextCompat.getColor(this, R.color.gray40)
            binding.appBar.background.setTint(grayColor)
            binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_closecall))
            binding.toolbar.setTitleTextColor(grayColor)
        }
        binding.toolbar.apply {
            isVisible = true
            // Navigation only asks the view model to reload its loading state. It does not finish
            // the activity directly.
            setNavigationOnClickListener { viewModel.reloadLoading() }
            setOnMenuItemClickListener(::onMenuItemSelected)
        }
    }

    /**
     * Only the reset item does anything, but true is returned for every item, so none fall
     * through. Reset is tracked unless consumeBrandHint returns true, then a default reload runs —
     * the same call the primary-results retry uses.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.reset -> {
                if (!viewModel.consumeBrandHint()) {
                    analyticsManager.trackFiltersAction(
                        FiltersAction.RESET_CLICK, screenType
                    )
                }
                fetchFilters(true)
            }
        }
        return true
    }

    private fun openReport() {
        analyticsManager.trackFiltersAction(FiltersAction.REPORT_CLICK, screenType)
        // Sends the category, manufacturer and tag IDs. Any of them may be null.
        val intent = ReportActivity.createFilterIntent(this, categoryId, manufacturerId, tagId)
        reportLauncher.launch(intent)
    }

    private fun startInitTrace() {
        initTrace.start()
    }

    /**
     * Picks the trace by source: for example, SALE starts saleLoadTrace, while CATALOG or OTHER
     * fall to loadTrace. stopLoadTrace uses the same mapping, so the start and stop calls match.
     */
    private fun startLoadTrace() {
        when (filterFrom) {
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerLoadTrace.start()
            FilterFrom.SALE -> saleLoadTrace.start()
            FilterFrom.HOLIDAY -> holidayLoadTrace.start()
            else -> loadTrace.start()
        }
    }

    private fun startShowTrace() {
        when (filterFrom) {
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerShowTrace.start()
            FilterFrom.SALE -> saleShowTrace.start()
            FilterFrom.HOLIDAY -> holidayShowTrace.start()
            else -> showTrace.start()
        }
    }

    private fun stopInitTrace() {
        initTrace.stop()
    }

    private fun stopLoadTrace() {
        when (filterFrom) {
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerLoadTrace.stop()
            FilterFrom.SALE -> saleLoadTrace.stop()
            FilterFrom.HOLIDAY -> holidayLoadTrace.stop()
            else -> loadTrace.stop()
        }
    }

    private fun stopShowTrace() {
        when (filterFrom) {
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerShowTrace.stop()
            FilterFrom.SALE -> saleShowTrace.stop()
            FilterFrom.HOLIDAY -> holidayShowTrace.stop()
            else -> showTrace.stop()
        }
    }

    private fun observeViewModel() {
        // The loading event is handled once per event. Handling it cancels the screen and
        // finishes, so a re-delivered event after a configuration change does not finish twice.
        viewModel.loading
            .observe(this) { event ->
                event.handleIfNotHandled {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        // Primary results drive the default (reset) load. The retry button repeats a default
        // fetch.
        viewModel.primaryResults.observe(this) { primaryState ->
            primaryState.bindStateViews(
                binding.contentFrame,
                { fetchFilters(true) },
                connectivityManager ?: return@observe,
                errorParser
            ) { state ->
                when (state) {
                    is LoadState.Loading<*> -> startLoadTrace()
                    is LoadState.SuccessState<*> -> {
                        stopLoadTrace()
                        startShowTrace()
                        // isDefault = true makes applyCatalogSettings rebuild the adapter list
                        // instead of diffing it.
                        applyCatalogSettings(state.data as CatalogSettingsResponse, isDefault = true)
                        stopShowTrace()
                    }

                    else -> {}
                }
            }
        }
        // Secondary results follow incremental reloads. Errors show the card with a non-default
        // retry.
        viewModel.secondaryResults.observe(this) { state ->
            showErrorState(state) { fetchFilters(false) }
            when (state) {
                is LoadState.Loading -> {
                    startLoadTrace()
                    // The flag and the disabled button keep the user from applying filters while
                    // counts are stale.
                    isCatalogLoading = true
                    binding.thirdButton.text = getString(R.string.filter_loading_title)
                    binding.thirdButton.isEnabled = false
                }

                is LoadState.SuccessState -> {
                    stopLoadTrace()
                    startShowTrace()
                    applyCatalogSettings(state.data)
                    isCatalogLoading = false
                    // Re-enables the button only if no debounce or text edit started during the
                    // load.
                    updateApplyButton()
                    stopShowTrace()
                }

                else -> {
                    // Any other state, such as an error, restores the last count label. The button
                    // re-enables only if the other two flags are clear.
                    binding.thirdButton.text = filterCountText
                    isCatalogLoading = false
                    updateApplyButton()
                }
            }
        }
    }

    /**
     * Shows only the first error that errorParser.parse returns. Any non-error state hides the
     * card, so a later success clears an old error.
     */
    private fun showErrorState(state: LoadState<*>, onRetry: (() -> Unit)?) {
        if (state is LoadState.ErrorState) {
            val processedErr = errorParser.parse(state.error).first()
            showErrorState(binding.includedCard.root, processedErr)
            // A null onRetry keeps whatever retry listener was set before.
            if (onRetry != null) {
                binding.includedCard.retryButton.setOnClickListener { onRetry() }
            }
            binding.includedCard.root.isVisible = true
            return
        }
        binding.includedCard.root.isVisible = false
    }

    private fun setFilterActive(isActive: Boolean) {
        // Child 0 is the active view and child 1 is the inactive one.
        binding.viewFlipper.displayedChild = if (!isActive) 1 else 0
    }

    /**
     * A null count counts as active and gets the generic apply label. Zero makes the screen
     * inactive. For example, count 3 from REVIEWS uses the reviews plural with 3, and other
     * sources use apply_filter_item.
     */
    private fun updateFilterCount(count: Int?) {
        val active = count == null || count != 0
        setFilterActive(active)
        filterCountText = when {
            count == null -> resources.getString(R.string.filter_apply_title)
            filterFrom == FilterFrom.REVIEWS -> resources.getQuantityString(
                R.plurals.reviews_apply_filter_item,
                count,
                count
            )

            else -> resources.getQuantityString(R.plurals.apply_filter_item, count, count)
        }
        binding.thirdButton.text = filterCountText
    }

    /**
     * The first call builds and attaches the adapter. Later calls only swap its list, keep the
     * opened states, drop recycled views built for the old list and redraw everything.
     */
    private fun setupFilterAdapter(filterList: List<Filter>?) {
        filterAdapter?.let {
            it.setFilters2(filterList)
            it.saveOpenedStates()
            binding.recyclerView.recycledViewPool.clear()
            it.notifyDataSetChanged()
            return
        }

        // The check interceptor records a brand id and the uncheck interceptor records a category
        // id in the view model. Expand and collapse are tracked unless the size or color hint is
        // consumed first.
        filterAdapter = FiltersAdapter(
            this,
            analyticsManager,
            referrer,
            checkInterceptor = { viewModel.addSelectedBrandId(it.orEmpty()) },
            uncheckInterceptor = { viewModel.addSelectedCategoryId(it.orEmpty()) },
            openChangeListener = { isExpand: Boolean ->
                if (isExpand && !viewModel.consumeSizeHint()) {
                    analyticsManager.trackFiltersAction(FiltersAction.OPEN_FILTER, screenType)
                }
                if (!isExpand && !viewModel.consumeColorHint()) {
                    analyticsManager.trackFiltersAction(FiltersAction.HIDE_FILTER, screenType)
                }
            }
        )
        // The report button shows for CATALOG or MANUFACTURER only when a category id exists, and
        // always for TAGS or MANUFACTURER_TAGS. For example, CATALOG with no category hides it.
        val isCategoryReport = !categoryId.isNullOrEmpty() &&
            (filterFrom == FilterFrom.CATALOG || filterFrom == FilterFrom.MANUFACTURER)
        binding.firstButton.isVisible = isCategoryReport ||
            filterFrom == FilterFrom.TAGS || filterFrom == FilterFrom.MANUFACTURER_TAGS
        binding.firstButton.setOnClickListener { openReport() }
        filterAdapter?.let {
            it.setFilters2(filterList)
            // RecyclerView throws if stable IDs change while observers are registered, so this has
            // to happen before the adapter is attached below.
            it.setHasStableIds(true)
            it.saveOpenedStates()
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FiltersActivity)
                adapter = it
                addItemDecoration(DividerItemDecoration(this@FiltersActivity, DividerItemDecoration.VERTICAL))
                // With no item animator, the per-row notifyItemChanged calls in
                // applyCatalogSettings redraw in place without change animations.
                itemAnimator = null
            }
        }
        // Returning false leaves the touch to the list, so scrolling still works while the
        // keyboard is hidden.
        binding.recyclerView.setOnTouchListener { _, _ ->
            hideKeyboard(binding.recyclerView)
            false
        }
        // "More" on a collection row opens the full list, and a row change starts the debounced
        // reload.
        filterAdapter?.optionClick = { filter: Filter ->
            openFullList(filter)
        }
        filterAdapter?.itemClick = { filter: Filter ->
            onFilterChanged(filter)
        }
        filterAdapter?.onShopFilter = { }
        filterAdapter?.setOnShopsSelected { }
        // A text edit marks an update as pending and disables apply until a range reset clears it.
        filterAdapter?.onTextEdited = { onFilterLoadStarted() }
        filterAdapter?.onRangeReset = { onFilterLoadFinished() }
    }

    /**
     * Each supported subtype opens FullListFiltersActivity in its own mode with request code 109,
     * which onActivityResult handles. Item collections open in MULTI and option collections in
     * SINGLE. requireNotNull throws if either has null data, while a null color list becomes
     * empty. Other filter types get a generic snackbar.
     */
    private fun openFullList(filter: Filter) {
        analyticsManager.trackFiltersAction(
            FiltersAction.MORE_CLICK, screenType, getFilterName(filter)
        )
        when (filter) {
            is Filter.FilterItemCollection -> {
                startActivityForResult(
                    FullListFiltersActivity.createIntent(
                        this,
                        filter.name,
                        filter.filterId,
                        ArrayList(requireNotNull(filter.data)),
                        FullListFiltersMode.MULTI,
                        filterName = if (filter.isNamed == true) filter.name else null,
                        filterType = filter.dataType,
                        referrer = referrer
                    ),
                    109
                )
            }

            is Filter.FilterItemCollectionOption -> {
                startActivityForResult(
                    FullListFiltersActivity.createIntent(
                        this,
                        filter.name,
                        filter.filterId,
                        list = ArrayList(requireNotNull(filter.data)),
                        type = FullListFiltersMode.SINGLE,
                        filterType = filter.dataType,
                        referrer = referrer
                    ), 109
                )
            }

            is Filter.FilterItemCollectionOptionNested -> {
                startActivityForResult(
                    FullListFiltersActivity.createNestedIntent(
                        this,
                        filter.name,
                        filter.filterId,
                        list = ArrayList(filter.data),
                        referrer = referrer,
                        filterType = filter.dataType
                    ),
                    109
                )
            }

            is Filter.FilterCollectionColorPicker -> {
                startActivityForResult(
                    FullListFiltersActivity.createColorPickerIntent(
                        this,
                        title = getString(R.string.full_list_colors_title),
                        filterId = filter.filterId,
                        list = ArrayList(filter.data ?: emptyList()),
                        referrer = referrer,
                        filterType = filter.dataType
                    ),
                    109
                )
            }

            else -> showGenericSnackbar(binding.toolbar)
        }
    }

    /**
     * Each change cancels the running request and shows the loading label at once, and the view
     * model gets the filter immediately. The reload itself is debounced: three changes 400 ms
     * apart give one fetch, one second after the last change.
     */
    private fun onFilterChanged(filter: Filter) {
        viewModel.cancelRequest()
        binding.thirdButton.text = getString(R.string.filter_loading_title)
        binding.thirdButton.isEnabled = false
        // Forces the active view, because the previous count may have been zero.
        setFilterActive(true)
        isDebouncing = true
        // A new change supersedes any pending text edit.
        isPendingUpdate = false
        viewModel.replaceFilter(filter)
        // Debounce: reload only after the user stops changing filters for a second
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onFilterChangeDelayed(filter) }, 1_000)
    }

    /**
     * Runs once the debounce settles. The button stays disabled until a later secondaryResults
     * state calls updateApplyButton.
     */
    private fun onFilterChangeDelayed(filter: Filter) {
        isDebouncing = false
        fetchFilters(false)
        if (filter is Filter.FilterItemRange) {
            // For a range filter, the change is tracked only when addSelectedBrandId returns true.
            if (viewModel.addSelectedBrandId(filter.filterId.orEmpty())) {
                // Screen, filter name, data type, change source and checked, as the adapter sends them.
                analyticsManager.trackFilterChange(
                    referrer,
                    filter.name.orEmpty(),
                    filter.dataType ?: "range",
                    filterAdapter?.getChangeFrom(),
                    true
                )
            }
        }
    }

    private fun onFilterLoadStarted() {
        isPendingUpdate = true
        binding.thirdButton.isEnabled = false
    }

    private fun onFilterLoadFinished() {
        isPendingUpdate = false
        updateApplyButton()
    }

    /**
     * With isDefault, the adapter is rebuilt from the response. Without it, only rows that changed
     * are redrawn. The view model's filter list is replaced at the end in both cases, so
     * viewModel.filters still holds the previous list during the redraw loop.
     */
    private fun applyCatalogSettings(
        catalogSettingsResponse: CatalogSettingsResponse,
        isDefault: Boolean = false
    ) {
        // The fields are stored before the redirect and empty checks, so they already hold this
        // response's values when finishWithFilters runs from the empty branch.
        appliedFilters = catalogSettingsResponse.appliedFilters
        alarmInformer = catalogSettingsResponse.alarmInformer
        categories = catalogSettingsResponse.categories
        fastCategories = catalogSettingsResponse.fastCategories
        fastFilters = catalogSettingsResponse.fastFilters
        specialSale = catalogSettingsResponse.specialSale
        manufacturerId = catalogSettingsResponse.manufacturerId
        selectedSortType = catalogSettingsResponse.selectedSortType
        sortTypes = catalogSettingsResponse.sortTypes

        // finish() does not return, so this method returns right after a redirect result is set.
        catalogSettingsResponse.redirect?.let {
            finishWithRedirect(it)
            return
        }

        val filterList = catalogSettingsResponse.filters

        // The screen finishes at once only when total is 0 and appliedFilters is exactly false.
        // For example, total 0 with appliedFilters null or true stays open, showing the inactive
        // view and a zero label.
        val isEmptyFilters = catalogSettingsResponse.total == 0 &&
            catalogSettingsResponse.appliedFilters == false
        if (isEmptyFilters) {
            finishWithFilters(filterList)
            return
        } else {
            updateFilterCount(catalogSettingsResponse.total)
        }

        if (isDefault) {
            setupFilterAdapter(filterList)
        } else {
            // A refresh is needed when the new list lacks at least one current adapter filter by
            // equality. For example, adapter [A, B] with response [A, B'] refreshes, while an
            // empty adapter list or a null response skips it.
            val isRefreshNeeded =
                filterAdapter?.getFilters()?.let { filters ->
                    filterList?.let {
                        !filterList.containsAll(filters)
                    }
                } ?: false

            if (isRefreshNeeded) {
                // setFilters2 swaps the data without a full notify; the loop below sends per-row
                // change notifications.
                filterAdapter?.apply {
                    setFilters2(filterList)
                    binding.recyclerView.recycledViewPool.clear()
                }
                filterList?.forEachIndexed { index, filterItem ->
                    if (filterItem is Filter.FilterItemRange) {
                        // A range filter is redrawn only if it differs from the entry at the same
                        // index in viewModel.filters. If that list is null or too short, the
                        // lookup yields null, which never equals a filter, so the row is redrawn.
                        // For example, index 5 against a three-item list is redrawn.
                        val needRedraw =
                            viewModel.filters.value?.takeIf {
                                it.lastIndex >= index
                            }?.get(index) != filterItem
                        if (needRedraw) {
                            filterAdapter?.notifyItemChanged(index)
                        }
                    } else {
                        filterAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }

        filterList?.let {
            viewModel.setFilters(it)
        }
    }

    private fun initFilters() {
        // The view model and the adapter are seeded with the stored filters before the first
        // fetch, so the list shows before any response arrives.
        val items = FiltersDeserializer.parseFiltersJson(filterJson)
        filters = items
        viewModel.setFilters(items)
        setupFilterAdapter(items)
        // Apply returns whatever the adapter currently holds, including edits whose reload has not
        // yet finished.
        binding.thirdButton.setOnClickListener { finishWithFilters(filterAdapter?.getFilters()) }
        fetchFilters(false)
    }

    /**
     * Only ever enables. Each path that starts work disables the button itself.
     */
    private fun updateApplyButton() {
        if (!isPendingUpdate && !isCatalogLoading && !isDebouncing) {
            binding.thirdButton.isEnabled = true
        }
    }

    /**
     * Each returned filter is matched by filterId against a fresh parse of filterJson, and only
     * changed matches are tracked. Filters with no match in the baseline are skipped.
     */
    private fun finishWithFilters(filterList: List<Filter>?) {
        val initial = FiltersDeserializer.parseFiltersJson(filterJson)
        filterList?.forEach { modified: Filter ->
            initial.firstOrNull { orig -> orig.filterId == modified.filterId }
                ?.takeIf { isFilterChanged(it, modified) }
                ?.let {
                    analyticsManager.trackFilterApply(
                        referrer,
                        null,
                        FromDetailed.POPULAR_FILTERS,
                        getFilterName(it)
                    )
                }
        }
        analyticsManager.trackElementClick(ElementType.FILTER_SHOW)
        val result = Intent()
        // The list is stored before isFilterListUnchanged reads MemoryStorage.
        MemoryStorage.setRecentlyViewed(filterList)
        // An unchanged list gets result code 1010, and any change gets RESULT_OK. Both carry the
        // same extras.
        val resultCode = when (isFilterListUnchanged(filterList)) {
            true -> 1010
            else -> RESULT_OK
        }

        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_APPLIED", appliedFilters)
        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ALARM_INFORMER", alarmInformer)
        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_SALE", specialSale)
        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFAULT_SORT_TYPE", selectedSortType)
        result.putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORIES", ArrayList(categories ?: listOf()))
        result.putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FAST_CATEGORIES", ArrayList(fastCategories ?: listOf()))
        result.putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FAST_FILTERS", ArrayList(fastFilters ?: listOf()))
        result.putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES", ArrayList(sortTypes?.toList() ?: listOf()))
        setResult(resultCode, result)
        finish()
    }

    /**
     * Compares items by index with the stored list. It returns true when either list is null or
     * empty. For example, new [A, B] against stored [A] gives false, because index 1 meets null.
     * New [A] against stored [A, B] gives true, because extra stored items are never checked.
     */
    private fun isFilterListUnchanged(filterList: List<Filter>?): Boolean {
        val oldList = MemoryStorage.getCompareItems()
        filterList.takeUnless { it.isNullOrEmpty() }?.let {
            it.forEachIndexed { index, newFilter ->
                oldList?.takeUnless { it.isEmpty() }?.let { oldList ->
                    if (newFilter != oldList.getOrNull(index)) return false
                }
            }
        }
        return true
    }

    /**
     * Returns RESULT_OK with only the redirect extra, without the filters or catalog fields.
     */
    private fun finishWithRedirect(redirect: Redirect) {
        val result = Intent()
        result.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT", redirect)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Picks the view-model load from the source. isDefault separates a reset load from an
     * incremental one. For example, MANUFACTURER, TAGS, CATALOG and OTHER all fall to
     * loadCatalogPage.
     */
    private fun fetchFilters(isDefault: Boolean) {
        when (filterFrom) {
            FilterFrom.SALE -> {
                viewModel.loadCatalogByCategory(
                    saleId,
                    isDefault,
                    categoryId
                )
            }

            FilterFrom.HOLIDAY -> {
                viewModel.searchCatalog(
                    holidayId,
                    isDefault,
                    categoryId
                )
            }

            FilterFrom.PRODUCTS_HISTORY -> {
                viewModel.loadOrders(isDefault)
            }

            FilterFrom.REVIEWS -> {
                viewModel.loadReviews(productId, isDefault, tabType)
            }

            FilterFrom.FAVORITES -> {
                viewModel.loadCatalog(isDefault)
            }

            FilterFrom.SEARCH -> {
                // A null query is sent as an empty string.
                viewModel.loadCatalogFiltered(query ?: "", isDefault)
            }

            else -> {
                viewModel.loadCatalogPage(
                    categoryId,
                    tagId,
                    manufacturerId,
                    isDefault
                )
            }
        }
    }

    /**
     * Every factory writes the address to MemoryStorage before building the Intent, and onCreate
     * reads it back. Each factory also sets EXTRA_FROM and EXTRA_REFERRER, which onCreate casts
     * without a null check.
     */
    companion object {

        fun createFromSale(
            context: Context,
            type: ScreenType,
            saleId: String?,
            address: String?,
            categoryId: String?
        ): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SALE_ID", saleId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.SALE)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID", categoryId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            return intent
        }

        fun createFromCatalog(
            context: Context,
            address: String?,
            type: ScreenType,
            categoryId: String? = null,
            manufacturerId: String? = null,
            from: FilterFrom? = null
        ): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID", categoryId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            // An explicit from wins. Otherwise a blank manufacturer id gives OTHER and a non-blank
            // one gives MANUFACTURER. For example, manufacturerId " " with no from gives OTHER.
            val filterFrom: FilterFrom = from ?: if (manufacturerId.isNullOrBlank()) {
                FilterFrom.OTHER
            } else {
                FilterFrom.MANUFACTURER
            }
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", filterFrom)
            return intent
        }

        fun createFromFavorites(context: Context, type: ScreenType, address: String?): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.FAVORITES)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            return intent
        }

        fun createFromHoliday(
            context: Context,
            type: ScreenType,
            holidayId: String?,
            address: String?,
            categoryId: String?
        ): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID", holidayId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.HOLIDAY)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID", categoryId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            return intent
        }

        fun createFromSearch(
            context: Context,
            query: String?,
            type: ScreenType,
            address: String?
        ): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.SEARCH)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_QUERY", query)
            return intent
        }

        fun createFromTags(
            context: Context,
            type: ScreenType,
            tagId: String?,
            address: String?,
            manufacturerId: String?
        ): Intent {
            MemoryStorage.setDeliveryAddress(address)
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID", tagId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", type)
            // A non-blank manufacturer id sends MANUFACTURER_TAGS, which uses the maker traces.
            // Otherwise TAGS is sent; both show the report button.
            if (!manufacturerId.isNullOrBlank()) {
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.MANUFACTURER_TAGS)
            } else {
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.TAGS)
            }
            return intent
        }
    }
}
