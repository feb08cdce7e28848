/*
 * Presents the catalog filter screen for the entry point given by the FilterFrom extra and returns
 * the chosen filters to the caller as an activity result. onCreate reads the source ids from the
 * intent, parses the starting filter list from MemoryStorage, hands it to CatalogFilterViewModel
 * and asks it to load counts; the Compose UI then renders whatever LoadState mediatorResults
 * emits. Each filter edit goes into the view model at once but is re-queried only after a
 * one-second pause, and long lists are edited in DetailedFilterActivity and merged back in
 * onActivityResult. The screen closes with a redirect, with the filters plus the last catalog
 * settings, or with RESULT_CANCELED when the view model's loading event fires.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.foundation.icons.Icons
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRedesignFiltersBinding
import app.filter.CatalogFilterViewModel
import app.filter.getFilterName
import app.filter.isFilterChanged
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SpecialSale
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.filter.FilterFrom
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersMode
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer
import app.mvvm.LoadState
import theme.AppTheme
import toolbar.FiltersTopBar
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class RedesignFiltersActivity : Hilt_RedesignFiltersActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Passed as the screen to every trackFiltersAction call in this activity.
     */
    override val screenType = ScreenType.FILTERS

    private lateinit var binding: ActivityRedesignFiltersBinding

    /**
     * Raw JSON of the starting filters, read in onCreate from the MemoryStorage slot that the
     * newXxxIntent factories fill with their deliveryAddress argument.
     */
    private lateinit var filterJson: String
    private lateinit var handler: Handler
    /**
     * Parsed once in readFilters and never reassigned; it is the baseline that applyFilters
     * compares the edited list against to decide which filters to report to analytics.
     */
    private lateinit var filters: List<Filter>

    private var categoryId: String? = null
    private var manufacturerId: String? = null
    private var tagId: String? = null
    private var holidayId: String? = null
    private var saleId: String? = null
    private var productId: String? = null
    private var query: String? = null

    /**
     * These catalog settings are copied from each successful response by applyCatalogSettings and
     * sent back in finishWithFilters; they stay null until a response arrives.
     */
    private var categories: List<Parcelable>? = null
    private var fastCategories: List<Parcelable>? = null
    private var fastFilters: List<Parcelable>? = null
    private var specialSale: SpecialSale? = null
    private var sortTypes: List<Parcelable>? = null
    private var selectedSortType: String? = null
    private var alarmInformer: AlarmFeed? = null
    private var appliedFilters: Boolean? = null
    /**
     * Main-dispatcher scope with a SupervisorJob, so one failing child does not cancel the scope;
     * it is cancelled in onDestroy, which also drops a pending debounce job.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Pending debounce job from updateFilter; each newer edit cancels it before starting its own.
     */
    private var filterJob: Job? = null
    /**
     * Edits collected since the last debounced request, keyed by filterId so a second edit to the
     * same filter replaces the first; cleared after each request.
     */
    private val modifiedFilters = mutableMapOf<String, Filter>()

    /**
     * Defaults only until readIntentExtras overwrites them; from selects the loading call, the
     * trace set and whether the report button shows.
     */
    private var from: FilterFrom = FilterFrom.OTHER
    private var referrer: ScreenType = ScreenType.OTHER

    /**
     * Created on first use, which comes after Hilt has injected viewModelFactory during
     * super.onCreate.
     */
    private val viewModel: CatalogFilterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CatalogFilterViewModel::class.java]
    }

    /**
     * Traces are created lazily and picked by from in the start and stop helpers, so besides
     * initTracker only the traces for this screen's source are ever created.
     */
    private val holidayShowTracker by lazy { performanceManager.createTrace("filter_holiday_show") }
    private val holidayLoadTracker by lazy { performanceManager.createTrace("filter_holiday_load") }
    private val initTracker by lazy { performanceManager.createTrace("filter_init") }
    private val loadTracker by lazy { performanceManager.createTrace("filter_load") }
    private val makerLoadTracker by lazy { performanceManager.createTrace("filter_maker_load") }
    private val makerShowTracker by lazy { performanceManager.createTrace("filter_maker_show") }
    private val saleLoadTracker by lazy { performanceManager.createTrace("filter_sale_load") }
    private val saleShowTracker by lazy { performanceManager.createTrace("filter_sale_show") }
    private val showTracker by lazy { performanceManager.createTrace("filter_show") }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; its result goes to handleDetailedResult.
     */
    private val reportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleDetailedResult)

    /**
     * Layers the filters style over the base theme each time the theme is requested; force=true
     * lets its attributes override values already set.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.Vseinstrumenti_Filters, true)
        return theme
    }

    /**
     * Intent extras must be read before setupComposable and readFilters, since both depend on from
     * and the ids; initTracker measures this whole setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTracker.start()
        binding = ActivityRedesignFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setPaddings(top = true, bottom = true)

        // A missing value becomes an empty string, which is passed to FiltersDeserializer as is.
        filterJson = MemoryStorage.getDeliveryAddress().orEmpty()
        handler = Handler()

        readIntentExtras()
        initBackHandler()
        setupComposable()
        readFilters()
        observeViewModel()
        initTracker.stop()
    }

    /**
     * Cancelling the scope stops a debounce job that would otherwise call the view model after the
     * activity is gone.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Every extra is optional except EXTRA_FROM and EXTRA_REFERRER, which are cast to non-null
     * types, so an intent lacking either fails here; all three newXxxIntent factories set both.
     */
    private fun readIntentExtras() {
        intent.run {
            holidayId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID")
            categoryId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID")
            tagId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID")
            saleId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SALE_ID")
            productId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID")
            query = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_QUERY")
            from = getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as FilterFrom
            referrer = getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as ScreenType
            manufacturerId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID")
        }
    }

    /**
     * Back does not call finish itself; it only asks the view model to reloadLoading, while the
     * cancel-and-finish path lives in the loading observer. The top bar's back icon goes through
     * the same dispatcher, so both reach this callback.
     */
    private fun initBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.reloadLoading()
            }
        })
    }

    /**
     * Rebuilt from uiState on each emission: an error state shows ErrorView with a retry that
     * repeats the non-default request; otherwise the list, the apply button and the optional
     * report button render from the success data.
     */
    private fun setupComposable() {
        binding.root.setContent {
            val focusManager = LocalFocusManager.current

            // Shown for catalog or manufacturer entry with a non-empty categoryId, and for tag
            // entries regardless of category; for example from=MANUFACTURER with a null categoryId
            // hides it, while from=TAGS with a null one shows it.
            val showReportButton =
                (!categoryId.isNullOrEmpty() && (from == FilterFrom.CATALOG || from == FilterFrom.MANUFACTURER))
                        || (from == FilterFrom.TAGS || from == FilterFrom.MANUFACTURER_TAGS)
            val uiState = viewModel.mediatorResults.observeAsState()
            // Set while a changed filter waits to be applied
            var isLocked by remember { mutableStateOf(false) }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppTheme.Colors.surface)
                    .pointerInput(Unit) {
                        // Tapping empty space clears focus from any focused input.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                // Reset is enabled only with success data and while no debounced edit is pending,
                // so a reset is not issued while edits are still queued.
                FiltersTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(2132018393),
                    isResetEnabled = uiState.value is LoadState.SuccessState<*> && !isLocked,
                    navigationIcon = Icons.Cross,
                    onBackClick = onBackPressedDispatcher::onBackPressed,
                    onResetClick = {
                        focusManager.clearFocus()
                        onResetClick()
                    }
                )

                // On error the list and buttons are not drawn; the retry lambda repeats the
                // current request with isDefaults=false.
                if (uiState.value is LoadState.ErrorState<*>) {
                    ErrorView(
                        Modifier.fillMaxSize(),
                        errorParser,
                        uiState.value as LoadState.ErrorState<*>,
                        ::showErrorState,
                        { requestFiltersFor(false) }
                    )
                } else {
                    // Trace calls run during composition, so they repeat on every composition of
                    // this branch; the tracker used depends on from.
                    if (uiState.value is LoadState.Loading<*>) {
                        startLoadTrace()
                    } else {
                        stopLoadTrace()
                    }
                    // The show trace brackets drawing: it starts here before the list and buttons
                    // and stops at the end of this branch for the same success state.
                    if (uiState.value is LoadState.SuccessState<*>) {
                        startShowTrace()
                    }
                    // Runs on every composition that has success data; it copies settings into
                    // fields and can finish the activity on a redirect or on an empty result with
                    // no applied filters.
                    uiState.value?.getSuccessData()?.let { applyCatalogSettings(it) }

                    // Filter edits go through updateFilter with a callback that writes isLocked,
                    // which keeps apply and reset disabled until the debounced request is sent;
                    // brand and category selections reach the view model with null ids turned into
                    // empty strings.
                    FiltersList(
                        Modifier
                            .weight(1f)
                            .background(color = AppTheme.Colors.background),
                        uiState.value?.getSuccessData(),
                        { filter ->
                            updateFilter(filter) { isLock -> isLocked = isLock }
                            focusManager.clearFocus()
                        },
                        analyticsManager,
                        referrer,
                        { viewModel.addSelectedBrandId(it.orEmpty()) },
                        { viewModel.addSelectedCategoryId(it.orEmpty()) },
                        ::showAll,
                        ::onExpandChange,
                        ::onSelectedFilterDrop
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = AppTheme.Colors.surface)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Null when there is no success data or the response has no total.
                        val total = uiState.value?.getSuccessData()?.total
                        // Label choice: loading or locked shows one fixed text; otherwise a null
                        // total, zero and a positive count each get their own string, the last a
                        // plural filled with the count, so total=12 selects the plural form for 12
                        // and inserts 12.
                        val applyText = if (uiState.value !is LoadState.Loading<*> && !isLocked) {
                            if (total == null) {
                                stringResource(2132018389)
                            } else if (total == 0) {
                                stringResource(2132018387)
                            } else {
                                pluralStringResource(2131886088, total, total)
                            }
                        } else {
                            stringResource(2132017791)
                        }

                        // Enabled when not loading, not locked and total is not zero; a null total
                        // leaves it enabled, so applying works without a count.
                        Button(
                            modifier = Modifier
                                .height(44.dp)
                                .fillMaxWidth(),
                            style = ButtonStyle.Fill,
                            size = ButtonSize.Large,
                            colors = ButtonColorScheme.DarkScheme(),
                            text = applyText,
                            enabled = uiState.value !is LoadState.Loading<*> && total != 0 && !isLocked,
                            onClick = ::applyFilters,
                        )

                        if (showReportButton) {
                            Button(
                                modifier = Modifier
                                    .height(44.dp)
                                    .fillMaxWidth(),
                                style = ButtonStyle.Fill,
                                size = ButtonSize.Large,
                                colors = ButtonColorScheme.LightScheme(),
                                text = stringResource(2132018382),
                                onClick = ::startFiltersReportActivity,
                            )
                        }
                    }

                    if (uiState.value is LoadState.SuccessState<*>) {
                        stopShowTrace()
                    }
                }
            }
        }
    }

    /**
     * Whenever the loading observer runs its block, the screen closes with RESULT_CANCELED and no
     * data intent.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(this) { event ->
            event.handleIfNotHandled {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Parses the starting JSON, stores the result both as the baseline field and in the view
     * model, then issues the first non-default request.
     */
    private fun readFilters() {
        with(binding) {
            filters = FiltersDeserializer.parseFiltersJson(filterJson)
            viewModel.setFilters(filters)
            requestFiltersFor(false)
        }
    }

    /**
     * Picks the load call by entry point; isDefaults is true only from the reset button and false
     * for the first load, retries and edits. Every unlisted source, including CATALOG, TAGS,
     * MANUFACTURER and MANUFACTURER_TAGS, loads by category, tag and manufacturer ids.
     */
    private fun requestFiltersFor(isDefaults: Boolean) {
        when (from) {
            FilterFrom.SALE -> viewModel.loadCatalogByCategory(saleId, isDefaults, categoryId)
            FilterFrom.HOLIDAY -> viewModel.searchCatalog(holidayId, isDefaults, categoryId)
            FilterFrom.PRODUCTS_HISTORY -> viewModel.loadOrders(isDefaults)
            FilterFrom.REVIEWS -> viewModel.loadReviews(productId, isDefaults, null)
            FilterFrom.FAVORITES -> viewModel.loadCatalog(isDefaults)
            // A null query is searched as an empty string.
            FilterFrom.SEARCH -> viewModel.loadCatalogFiltered(query ?: "", isDefaults)
            else -> viewModel.loadCatalogPage(categoryId, tagId, manufacturerId, isDefaults)
        }
    }

    /**
     * Load and show traces map sources the same way: sale, holiday, both manufacturer sources
     * sharing one tracker, and a common tracker for everything else.
     */
    private fun startLoadTrace() {
        when (from) {
            FilterFrom.SALE -> saleLoadTracker.start()
            FilterFrom.HOLIDAY -> holidayLoadTracker.start()
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerLoadTracker.start()
            else -> loadTracker.start()
        }
    }

    private fun startShowTrace() {
        when (from) {
            FilterFrom.SALE -> saleShowTracker.start()
            FilterFrom.HOLIDAY -> holidayShowTracker.start()
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerShowTracker.start()
            else -> showTracker.start()
        }
    }

    private fun stopLoadTrace() {
        when (from) {
            FilterFrom.SALE -> saleLoadTracker.stop()
            FilterFrom.HOLIDAY -> holidayLoadTracker.stop()
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerLoadTracker.stop()
            else -> loadTracker.stop()
        }
    }

    private fun stopShowTrace() {
        when (from) {
            FilterFrom.SALE -> saleShowTracker.stop()
            FilterFrom.HOLIDAY -> holidayShowTracker.stop()
            FilterFrom.MANUFACTURER, FilterFrom.MANUFACTURER_TAGS -> makerShowTracker.stop()
            else -> showTracker.stop()
        }
    }

    /**
     * Copies the response's settings into the fields that finishWithFilters returns, including
     * manufacturerId, which later also feeds the report intent. A redirect ends the screen at once
     * and skips the filter handling.
     */
    private fun applyCatalogSettings(response: CatalogSettingsResponse) {
        appliedFilters = response.appliedFilters
        alarmInformer = response.alarmInformer
        categories = response.categories
        fastCategories = response.fastCategories
        fastFilters = response.fastFilters
        specialSale = response.specialSale
        manufacturerId = response.manufacturerId
        selectedSortType = response.selectedSortType
        sortTypes = response.sortTypes
        response.redirect?.let { redirect ->
            finishWithRedirect(redirect)
            return
        }
        val filters = response.filters
        // With total 0 and appliedFilters exactly false the screen closes and returns the response
        // filters; null or true keeps it open. Otherwise the filters reach the view model only
        // when the list is a MutableList, so an immutable list leaves the current filters in
        // place.
        if (response.total == 0 && response.appliedFilters == false) {
            finishWithFilters(filters)
        } else {
            (filters as? MutableList<Filter>)?.let { viewModel.setFilters(it) }
        }
    }

    /**
     * Opens the detailed picker for collection-like filters with request code 109, which
     * onActivityResult matches; the mode or factory used decides which list the picker returns.
     * Any other filter type only hides the keyboard.
     */
    private fun openDetailedFilter(filter: Filter) {
        when (filter) {
            is Filter.FilterItemCollection -> {
                // The name is passed only when isNamed is exactly true, and null otherwise.
                // Collection and option filters must carry data, since requireNotNull throws on
                // null; the color picker instead sends an empty list for null data.
                val name = if (filter.isNamed == true) filter.name else null
                startActivityForResult(
                    DetailedFilterActivity.createIntent(
                        this,
                        title = filter.name.orEmpty(),
                        filterId = filter.filterId,
                        list = ArrayList(requireNotNull(filter.data)),
                        mode = FullListFiltersMode.MULTI,
                        filterType = filter.dataType,
                        filterName = name,
                        referrer = referrer,
                    ), 109
                )
            }

            is Filter.FilterItemCollectionOption -> {
                startActivityForResult(
                    DetailedFilterActivity.createIntent(
                        this,
                        title = filter.name.orEmpty(),
                        filterId = filter.filterId,
                        list = ArrayList(requireNotNull(filter.data)),
                        mode = FullListFiltersMode.SINGLE,
                        filterType = filter.dataType,
                        referrer = referrer,
                    ), 109
                )
            }

            is Filter.FilterItemCollectionOptionNested -> {
                startActivityForResult(
                    DetailedFilterActivity.createNestedIntent(
                        this,
                        title = filter.name.orEmpty(),
                        filterId = filter.filterId,
                        list = ArrayList(filter.data),
                        referrer = referrer,
                        filterType = filter.dataType,
                    ), 109
                )
            }

            is Filter.FilterCollectionColorPicker -> {
                startActivityForResult(
                    DetailedFilterActivity.createColorPickerIntent(
                        this,
                        title = getString(2132018386),
                        filterId = filter.filterId,
                        list = ArrayList(filter.data.orEmpty()),
                        referrer = referrer,
                        filterType = filter.dataType,
                    ), 109
                )
            }

            else -> hideKeyboard(binding.root)
        }
    }

    /**
     * Merges the picker's returned list into the matching filter, looked up by filterId in
     * viewModel.filters. The mode defaults to SINGLE when absent. The safe casts mean a mode that
     * does not fit the filter's type changes nothing, yet the filter is still replaced and a
     * reload is issued.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            val filterId = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID")
            val items = data?.getParcelableArrayListExtra<FilterItemCollectionItem>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST")
            val nestedItems = data?.getParcelableArrayListExtra<FilterItemCollectionItemNested>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED")
            val colorItems = data?.getParcelableArrayListExtra<Filter.FilterItemColorPicker>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER")
            val mode = data?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE") as? FullListFiltersMode
                ?: FullListFiltersMode.SINGLE
            // An empty or missing id, or one not in the current list, skips both the merge and the
            // reload.
            val filter = if (!filterId.isNullOrEmpty()) {
                viewModel.filters.value?.firstOrNull { it.filterId == filterId }
            } else {
                null
            }
            if (filter != null) {
                when (mode) {
                    FullListFiltersMode.SINGLE -> {
                        // In SINGLE, MULTI and NESTED an empty or missing list returns at once,
                        // leaving the filter untouched and not reaching the super call.
                        if (items.isNullOrEmpty()) return
                        (filter as? Filter.FilterItemCollectionOption)?.data = items
                    }

                    FullListFiltersMode.MULTI -> {
                        if (items.isNullOrEmpty()) return
                        (filter as? Filter.FilterItemCollection)?.data = items
                    }

                    FullListFiltersMode.NESTED -> {
                        if (nestedItems.isNullOrEmpty()) return
                        (filter as? Filter.FilterItemCollectionOptionNested)?.data = nestedItems
                    }

                    // Unlike the other modes, the color list is assigned even when it is null.
                    FullListFiltersMode.COLOR_PICKER -> {
                        (filter as? Filter.FilterCollectionColorPicker)?.data = colorItems
                    }
                }
                // The data was changed on the view model's own object; replaceFilter and a fresh
                // non-default request then propagate it.
                viewModel.replaceFilter(filter)
                requestFiltersFor(false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A redirect result carries only the redirect and arrives as RESULT_OK.
     */
    private fun finishWithRedirect(redirect: Redirect) {
        val data = Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT", redirect)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Returns the filters plus the catalog settings last applied; null settings lists are sent as
     * empty lists.
     */
    private fun finishWithFilters(newFilters: List<Filter>?) {
        val data = Intent()
        // The result code is 1010 when the list matches the stored one and RESULT_OK otherwise;
        // the check has to run before setRecentlyViewed, or it would compare the list with itself.
        val result = if (newFilters.isUnchanged()) 1010 else Activity.RESULT_OK
        MemoryStorage.setRecentlyViewed(newFilters)
        with(data) {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_APPLIED", appliedFilters)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ALARM_INFORMER", alarmInformer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_SALE", specialSale)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFAULT_SORT_TYPE", selectedSortType)
            putParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORIES", ArrayList(this@RedesignFiltersActivity.categories.orEmpty())
            )
            putParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FAST_CATEGORIES", ArrayList(fastCategories.orEmpty())
            )
            putParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FAST_FILTERS", ArrayList(fastFilters.orEmpty())
            )
            putParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES",
                ArrayList(sortTypes?.toMutableList() ?: emptyList())
            )
        }
        setResult(result, data)
        finish()
    }

    // True when the list matches the stored one position by position
    private fun List<Filter>?.isUnchanged(): Boolean {
        // Null or empty input counts as unchanged, as does a missing or empty stored list. Entries
        // are compared with equals by index over this list's length only, so this=[A,B] with
        // stored=[A,B,C] gives true, while stored=[A] gives false at index 1 because getOrNull
        // returns null there.
        val recentlyViewed = MemoryStorage.getRecentlyViewed()
        if (this != null && isNotEmpty()) {
            for (index in indices) {
                if (recentlyViewed != null && recentlyViewed.isNotEmpty()) {
                    if (getOrNull(index) != recentlyViewed.getOrNull(index)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Logs the more-click with the filter's name before opening its detailed list.
     */
    private fun showAll(item: Filter) {
        analyticsManager.trackFiltersAction(FiltersAction.MORE_CLICK, screenType, getFilterName(item))
        openDetailedFilter(item)
    }

    /**
     * The reset event is logged only when consumeBrandHint returns false; the defaults request
     * runs either way.
     */
    private fun onResetClick() {
        if (!viewModel.consumeBrandHint()) {
            analyticsManager.trackFiltersAction(FiltersAction.RESET_CLICK, screenType)
        }
        requestFiltersFor(true)
    }

    /**
     * For each edited filter that also exists in the starting list by filterId, a changed value
     * logs a filter-apply event with the old filter's name; filters with no baseline match are not
     * logged.
     */
    private fun applyFilters() {
        val newFilters = viewModel.filters.value
        newFilters?.forEach { newFilter ->
            filters.find { oldFilter -> oldFilter.filterId == newFilter.filterId }?.let { oldFilter ->
                val isChecked = isFilterChanged(oldFilter, newFilter)
                val value = getFilterName(oldFilter)
                if (isChecked) {
                    analyticsManager.trackFilterApply(
                        referrer,
                        null,
                        FromDetailed.POPULAR_FILTERS,
                        value,
                    )
                }
            }
        }
        analyticsManager.trackElementClick(ElementType.FILTER_SHOW)
        // Read again for the result, with a missing list returned as empty.
        val newFilters2 = viewModel.filters.value
        finishWithFilters(newFilters2.orEmpty())
    }

    /**
     * The report intent uses the ids as they stand at click time, so manufacturerId may already
     * have been replaced by a response.
     */
    private fun startFiltersReportActivity() {
        analyticsManager.trackFiltersAction(FiltersAction.REPORT_CLICK, screenType)
        val intent = ReportActivity.createFilterIntent(
            this@RedesignFiltersActivity,
            categoryId,
            manufacturerId,
            tagId,
        )
        reportLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK shows the confirmation snackbar; a cancelled report shows nothing.
     */
    private fun handleDetailedResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showCustomSnackbar(binding.root, getString(R.string.report_title))
        }
    }

    /**
     * The drop is logged only when consumeRatingHint returns false.
     */
    private fun onSelectedFilterDrop() {
        if (!viewModel.consumeRatingHint()) {
            analyticsManager.trackFiltersAction(FiltersAction.DROP_FILTER, screenType)
        }
    }

    /**
     * Short-circuiting means expanding consults only consumeSizeHint and collapsing only
     * consumeColorHint; each event is logged when its hint call returns false.
     */
    private fun onExpandChange(isExpanded: Boolean) {
        if (isExpanded && !viewModel.consumeSizeHint()) {
            analyticsManager.trackFiltersAction(FiltersAction.OPEN_FILTER, screenType)
        }
        if (!isExpanded && !viewModel.consumeColorHint()) {
            analyticsManager.trackFiltersAction(FiltersAction.HIDE_FILTER, screenType)
        }
    }

    /**
     * Applies an edit in two stages. At once it locks the buttons, records the edit, cancels any
     * running request and puts the filter into the view model so the list shows it; after a second
     * with no further edits it rebuilds the list and requests counts once. For example, edits to X
     * at 0 ms and Y at 400 ms cancel the first job, and the job started at 400 ms runs at 1400 ms
     * and sends both.
     */
    private fun updateFilter(filter: Filter, lockButton: ((isLock: Boolean) -> Unit)?) {
        lockButton?.invoke(true)
        modifiedFilters[filter.filterId] = filter
        viewModel.cancelRequest()
        viewModel.replaceFilter(filter)
        filterJob?.cancel()
        // Changes made within a second are sent together
        filterJob = coroutineScope.launch {
            delay(1000)
            // The list is cloned so setFilters gets new objects rather than the ones already held;
            // edits are then laid over it by filterId, and an edit whose id is no longer in the
            // list is dropped.
            val newFilters = viewModel.filters.value?.map { it.clone() }?.toMutableList() ?: mutableListOf()

            modifiedFilters.forEach { (filterId, modifiedFilter) ->
                val index = newFilters.indexOfFirst { it.filterId == filterId }
                if (index != -1) {
                    newFilters[index] = modifiedFilter
                }
            }

            viewModel.setFilters(newFilters)
            requestFiltersFor(false)
            // Clearing after the request starts a new batch for later edits; only the job that
            // runs to the end unlocks the buttons, never a cancelled one.
            modifiedFilters.clear()
            lockButton?.invoke(false)
        }
    }

    /**
     * Copies a filter together with its item list and each item, so changing the copy's items
     * leaves the source unchanged; Range also copies its value, Boolean is a plain copy and any
     * other type is returned as the same instance.
     */
    fun Filter.clone(): Filter {
        return when (this) {
            is Filter.FilterItemBoolean ->
                copy()

            is Filter.FilterItemRange ->
                copy(value = value?.copy())

            is Filter.FilterItemCollection ->
                copy(data = data?.let { items -> ArrayList(items.map { it.copy() }.toMutableList()) })

            is Filter.FilterItemCollectionOption ->
                copy(data = data?.let { items -> ArrayList(items.map { it.copy() }.toMutableList()) })

            is Filter.FilterItemCollectionOptionNested ->
                copy(data = data?.map { it.copy() }?.toMutableList())

            is Filter.FilterCollectionColorPicker ->
                copy(data = data?.map { it.copy() }?.toMutableList())

            else -> this
        }
    }

    /**
     * Each factory writes deliveryAddress into MemoryStorage while building the intent, before any
     * launch, and onCreate reads that slot back as the filter JSON.
     */
    companion object {

        /**
         * When from is null the source is inferred: a non-blank manufacturerId gives MANUFACTURER
         * and anything else OTHER, which loads by category.
         */
        fun newCategoryIntent(
            context: Context,
            deliveryAddress: String?,
            referrer: ScreenType,
            categoryId: String?,
            manufacturerId: String?,
            from: FilterFrom?,
        ): Intent = Intent(context, RedesignFiltersActivity::class.java).apply {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID", categoryId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM",
                from ?: if (!manufacturerId.isNullOrBlank()) FilterFrom.MANUFACTURER else FilterFrom.OTHER
            )
        }

        /**
         * A tag entry becomes TAGS without a manufacturer and MANUFACTURER_TAGS with a non-blank
         * one; both show the report button.
         */
        fun newTagIntent(
            context: Context,
            referrer: ScreenType,
            tagId: String?,
            deliveryAddress: String?,
            manufacturerId: String?,
        ) = Intent(context, RedesignFiltersActivity::class.java).apply {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID", tagId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            when {
                manufacturerId.isNullOrBlank() -> {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.TAGS)
                }
                else -> putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.MANUFACTURER_TAGS)
            }
        }

        /**
         * A search entry sends only the query and referrer, with no category or manufacturer ids.
         */
        fun newSearchIntent(
            context: Context,
            query: String?,
            referrer: ScreenType,
            deliveryAddress: String?,
        ) = Intent(context, RedesignFiltersActivity::class.java).apply {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", FilterFrom.SEARCH)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_QUERY", query)
        }
    }
}
