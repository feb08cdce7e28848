/*
 * Shows one catalog filter's options on a full screen, lets the user edit the selection, and hands
 * the edited list back to the caller. A caller builds the launch Intent with one of the companion
 * factories, which store the list, mode, title, filter id and referrer as extras. Lazy properties
 * read those extras back, and FiltersScreen keeps working copies in Compose state and draws the
 * list that fits the FullListFiltersMode. After each edit the checked ids are compared with the
 * launch extras to show or hide Apply. Apply returns the list for the current mode in a RESULT_OK
 * Intent and finishes; back goes through the view model and the loading observer instead.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import app.ui.binding.ComposeHostBinding
import app.filter.CatalogFilterViewModel
import app.filter.filterByName
import app.filter.hasCheckedItems
import app.filter.replaceCollectionItem
import app.filter.replaceColorPicker
import app.filter.replaceNestedItem
import app.filter.selectFirstOnly
import app.filter.selectOption
import app.filter.uncheckAll
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FiltersAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersMode
import search.SearchInput
import theme.AppColors
import toolbar.FiltersTopBar
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class DetailedFilterActivity : Hilt_DetailedFilterActivity() {

    /**
     * Filled in by injection; viewModel below is lazy, so the factory is only read on first use,
     * after injection has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to this activity through ViewModelProvider, so the same CatalogFilterViewModel
     * instance is kept across configuration changes, and the hint-consuming calls below share its
     * state.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogFilterViewModel::class.java)
    }
    private lateinit var binding: ComposeHostBinding

    /**
     * Overlays AppTheme_Style on the activity theme each time the theme is asked for; passing true
     * lets the style's values replace attributes the base theme already set.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.AppTheme_Style, true)
        return theme
    }

    /**
     * Passed as the screen argument of every trackFiltersAction call in this activity.
     */
    override val screenType: ScreenType = ScreenType.FILTER

    /**
     * The binding must be inflated and set as content before setFiltersScreen, because setContent
     * is called on binding.root and the lateinit field would throw if it were read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComposeHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(bottom = true)
        setupBackButtonHandler()
        setFiltersScreen()
        createObservers()
    }

    private fun setupBackButtonHandler() {
        // Back does not finish here. The screen closes through the loading observer in
        // createObservers once reloadLoading posts its event, or through Apply.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.cancelRequest()
                viewModel.reloadLoading()
            }
        })
    }

    private fun setFiltersScreen() {
        // binding.root acts as the Compose host, so the whole UI below comes from FiltersScreen.
        binding.root.setContent {
            FiltersScreen()
        }
    }

    /**
     * The list for SINGLE and MULTI modes, read on first access because the intent is only there
     * once the activity is running. API 33 and above uses the typed getter, older versions the
     * untyped one. The copy is sorted with comparator, so "shop_all" comes first and the rest
     * follow by name; a missing extra gives null.
     */
    private val filters by lazy {
        (if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST",
                FilterItemCollectionItem::class.java
            )
        else
            intent.getParcelableArrayListExtra<FilterItemCollectionItem>(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST"
            ))?.sortedWith(comparator)
    }

    /**
     * The NESTED-mode list, read the same way as filters but kept in launch order, with no
     * sorting.
     */
    private val nestedFilters by lazy {
        if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED",
                FilterItemCollectionItemNested::class.java
            )
        else
            intent.getParcelableArrayListExtra<FilterItemCollectionItemNested>(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED"
            )
    }

    /**
     * The COLOR_PICKER-mode list, read the same way and kept unsorted; null when the extra is
     * absent.
     */
    private val colorPickerFilters by lazy {
        if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableArrayListExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER",
                Filter.FilterItemColorPicker::class.java
            )
        else
            intent.getParcelableArrayListExtra<Filter.FilterItemColorPicker>(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER"
            )
    }

    /**
     * A missing title becomes an empty string, so the top bar and analytics calls always get a
     * non-null String.
     */
    private val filterTitle by lazy {
        intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE").orEmpty()
    }
    /**
     * May be null; it is passed as it is to each selection helper and is not checked here.
     */
    private val filterType by lazy { intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE") }
    /**
     * The screen that opened this one, handed to each selection helper along with
     * analyticsManager.
     */
    private val referrer by lazy {
        intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as ScreenType
    }
    /**
     * Falls back to SINGLE when the extra is missing, and on older APIs also when it holds
     * something other than a FullListFiltersMode, so every when over mode below has a value to
     * branch on.
     */
    private val mode by lazy {
        if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE",
                FullListFiltersMode::class.java
            ) ?: FullListFiltersMode.SINGLE
        else
            intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE") as? FullListFiltersMode
                ?: FullListFiltersMode.SINGLE
    }

    @Composable
    private fun FiltersScreen() {
        val focusManager = LocalFocusManager.current
        val searchQueryState = rememberTextFieldState()
        // Keyed on the text, so the effect restarts with each edit of the search field.
        // SEARCH_FILL is tracked only for non-empty text and only when consumeReviewHint returns
        // false.
        LaunchedEffect(searchQueryState.text) {
            if (searchQueryState.text.isNotEmpty() && !viewModel.consumeReviewHint()) {
                analyticsManager.trackFiltersAction(FiltersAction.SEARCH_FILL, screenType)
            }
        }
        // These use remember, not rememberSaveable, so they are built once from the intent extras
        // and outlive recompositions. If the activity is recreated, the edits are lost and the
        // launch lists come back.
        var isFilterChanged by remember { mutableStateOf(false) }
        var filterItems by remember { mutableStateOf(filters ?: listOf()) }
        var colorPickerItems by remember { mutableStateOf(colorPickerFilters?.toList() ?: listOf()) }
        var nestedFilterItems by remember { mutableStateOf(nestedFilters?.toList() ?: listOf()) }

        val isMultiMode = mode == FullListFiltersMode.MULTI
        // Example for SINGLE: with shop_all checked the index is 0, so reset is disabled; with the
        // second item checked it is 1, and with nothing checked it is -1, and both of those enable
        // reset.
        val isResetEnabled = when (mode) {
            // the first item ("shop_all") being checked means nothing is selected
            FullListFiltersMode.SINGLE -> filterItems.indexOfFirst { it.isChecked } != 0
            FullListFiltersMode.MULTI -> hasCheckedItems(filterItems)
            // A parent with a null data list counts as having no checked children.
            FullListFiltersMode.NESTED -> nestedFilterItems.any { item ->
                item.isChecked || item.data?.any { it.isChecked } == true
            }
            // isChecked is compared with true here, so a null flag counts as unchecked.
            FullListFiltersMode.COLOR_PICKER -> colorPickerItems.any { it.isChecked == true }
        }
        // Only the list for the current mode is reset. In NESTED mode both the parents and their
        // children are copied with isChecked = false.
        val resetFilters = {
            when (mode) {
                FullListFiltersMode.SINGLE -> filterItems = filterItems.selectFirstOnly()
                FullListFiltersMode.MULTI -> filterItems = filterItems.uncheckAll()
                FullListFiltersMode.NESTED -> nestedFilterItems = nestedFilterItems.map {
                    it.copy(isChecked = false, data = it.data?.map { child -> child.copy(isChecked = false) })
                }
                FullListFiltersMode.COLOR_PICKER ->
                    colorPickerItems = colorPickerItems.map { it.copy(isChecked = false) }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background.primary)
                .statusBarsPadding()
                .pointerInput(Unit) {
                    // Any tap on the screen drops focus, taking it off the search field.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
        ) {
            FiltersTopBar(
                modifier = Modifier
                    .background(AppColors.Background.primary)
                    .fillMaxWidth()
                    .height(56.dp),
                title = filterTitle,
                isResetEnabled = isResetEnabled,
                onBackClick = onBackPressedDispatcher::onBackPressed,
                onResetClick = {
                    if (!viewModel.consumeBrandHint()) {
                        analyticsManager.trackFiltersAction(FiltersAction.RESET_CLICK, screenType)
                    }
                    resetFilters()
                    focusManager.clearFocus()
                    isFilterChanged = when (mode) {
                        FullListFiltersMode.SINGLE,
                        FullListFiltersMode.MULTI -> isFilterListChanged(filterItems)
                        FullListFiltersMode.NESTED -> isNestedListChanged(nestedFilterItems)
                        FullListFiltersMode.COLOR_PICKER -> isColorPickerListChanged(colorPickerItems)
                    }
                }
            )
            // The search field appears only in MULTI mode; in the other modes searchQueryState
            // stays empty.
            if (isMultiMode) {
                SearchInput(
                    modifier = Modifier
                        .background(AppColors.Background.primary)
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    state = searchQueryState,
                    placeholder = stringResource(R.string.search_hint)
                )
            }
            when (mode) {
                FullListFiltersMode.SINGLE -> {
                    FilterItemList(
                        modifier = Modifier.weight(1f),
                        filterItemCollection = filterItems,
                        onChange = { item ->
                            filterItems = filterItems.selectOption(
                                filterTitle,
                                filterType,
                                item,
                                analyticsManager,
                                referrer,
                                ::shouldSendCheckedOrUncheckedEvent
                            )
                            isFilterChanged = isFilterListChanged(filterItems)
                        }
                    )
                }
                FullListFiltersMode.MULTI -> {
                    // items shows only what matches the search text, but selectedList is taken
                    // from the whole filterItems, so checked entries stay listed even when the
                    // search hides them.
                    MultiSelectionList(
                        modifier = Modifier.weight(1f),
                        items = filterItems.filterByName(searchQueryState.text),
                        selectedList = filterItems.filter { it.isChecked },
                        onChange = { item ->
                            focusManager.clearFocus()
                            filterItems = filterItems.replaceCollectionItem(
                                filterTitle,
                                filterType,
                                item,
                                analyticsManager,
                                referrer,
                                ::shouldSendCheckedOrUncheckedEvent
                            )
                            isFilterChanged = isFilterListChanged(filterItems)
                        },
                        clearFocus = ::onSelectedFilterDrop
                    )
                }
                FullListFiltersMode.NESTED -> {
                    NestedFilterList(
                        modifier = Modifier.weight(1f),
                        items = nestedFilterItems,
                        onChange = { item ->
                            nestedFilterItems = nestedFilterItems.replaceNestedItem(
                                item,
                                filterTitle,
                                filterType,
                                analyticsManager,
                                referrer,
                                ::shouldSendCheckedOrUncheckedEvent
                            )
                            isFilterChanged = isNestedListChanged(nestedFilterItems)
                        }
                    )
                }
                FullListFiltersMode.COLOR_PICKER -> {
                    ColorPickerList(
                        modifier = Modifier.weight(1f),
                        list = colorPickerItems,
                        onChange = { item ->
                            colorPickerItems = colorPickerItems.replaceColorPicker(
                                filterTitle,
                                filterType,
                                item,
                                analyticsManager,
                                referrer,
                                ::shouldSendCheckedOrUncheckedEvent
                            )
                            isFilterChanged = isColorPickerListChanged(colorPickerItems)
                        }
                    )
                }
            }
            // Apply shows only while the checked ids differ from the launch extras, so a user who
            // restores the original selection sees it disappear again.
            if (isFilterChanged) {
                Box(
                    modifier = Modifier
                        .background(AppColors.Background.primary)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Button(
                        modifier = Modifier
                            .height(44.dp)
                            .fillMaxWidth(),
                        style = ButtonStyle.Fill,
                        size = ButtonSize.Large,
                        colors = ButtonColorScheme.DarkScheme(),
                        text = stringResource(R.string.text_apply),
                        onClick = { applyFilters(filterItems, nestedFilterItems, colorPickerItems) }
                    )
                }
            }
        }
    }

    /**
     * Given to MultiSelectionList as its clearFocus callback; DROP_FILTER is tracked only when
     * consumeRatingHint returns false.
     */
    private fun onSelectedFilterDrop() {
        if (!viewModel.consumeRatingHint()) {
            analyticsManager.trackFiltersAction(FiltersAction.DROP_FILTER, screenType)
        }
    }

    /**
     * Because of short-circuiting, a checked item calls only consumeSortHint and an unchecked one
     * calls only consumeFilterHint. The event is sent when that one call returns false.
     */
    private fun shouldSendCheckedOrUncheckedEvent(isChecked: Boolean): Boolean {
        return (isChecked && !viewModel.consumeSortHint()) || (!isChecked && !viewModel.consumeFilterHint())
    }

    // The lists differ from the initial ones when their checked ids differ
    private fun isFilterListChanged(list: List<FilterItemCollectionItem>): Boolean {
        val checkedIds = list.filter { it.isChecked }.map { it.id }
        val initialCheckedIds = filters?.filter { it.isChecked }?.map { it.id }
        // Compares the two id lists as sets in both directions, so order and repeats do not count.
        // Example: launch [a, b] against current [b, a] gives false; against current [a] gives
        // true, because a does not hold b. A null launch list always gives true.
        if (checkedIds.containsAll(initialCheckedIds.orEmpty()) && initialCheckedIds != null &&
            initialCheckedIds.containsAll(checkedIds)
        ) {
            return false
        }
        return true
    }

    /**
     * Same two-way check as isFilterListChanged, but items count as checked only when isChecked ==
     * true, because the flag may be null.
     */
    private fun isColorPickerListChanged(list: List<Filter.FilterItemColorPicker>): Boolean {
        val checkedIds = list.filter { it.isChecked == true }.map { it.id }
        val initialCheckedIds = colorPickerFilters?.filter { it.isChecked == true }?.map { it.id }
        if (checkedIds.containsAll(initialCheckedIds.orEmpty()) && initialCheckedIds != null &&
            initialCheckedIds.containsAll(checkedIds)
        ) {
            return false
        }
        return true
    }

    /**
     * Same two-way check, limited to top-level items: the checked flags inside each item's data
     * are not compared.
     */
    private fun isNestedListChanged(list: List<FilterItemCollectionItemNested>): Boolean {
        val checkedIds = list.filter { it.isChecked }.map { it.id }
        val initialCheckedIds = nestedFilters?.filter { it.isChecked }?.map { it.id }
        if (checkedIds.containsAll(initialCheckedIds.orEmpty()) && initialCheckedIds != null &&
            initialCheckedIds.containsAll(checkedIds)
        ) {
            return false
        }
        return true
    }

    /**
     * APPLY_CLICK is tracked with the filter title before finishing. All three lists are passed
     * in, but only the one that matches mode is put into the result.
     */
    private fun applyFilters(
        filterItems: List<FilterItemCollectionItem>,
        nestedFilterItems: List<FilterItemCollectionItemNested>,
        colorPickerItems: List<Filter.FilterItemColorPicker>
    ) {
        analyticsManager.trackFiltersAction(FiltersAction.APPLY_CLICK, screenType, filterTitle)
        when (mode) {
            FullListFiltersMode.SINGLE,
            FullListFiltersMode.MULTI -> {
                returnListResult(filterItems)
            }
            FullListFiltersMode.NESTED -> {
                returnNestedResult(nestedFilterItems)
            }
            FullListFiltersMode.COLOR_PICKER -> {
                returnColorPickerResult(colorPickerItems)
            }
        }
    }

    /**
     * "shop_all" is sorted before everything else and the remaining items go in order of name,
     * with a null name treated as an empty string. Example: names "Saw", "Drill" and shop_all sort
     * to shop_all, "Drill", "Saw".
     */
    private val comparator by lazy {
        Comparator<FilterItemCollectionItem> { o1, o2 ->
            with (o1) {
                when {
                    id == "shop_all" -> {
                        -1
                    }
                    o2.id == "shop_all" -> {
                        1
                    }
                    else -> {
                        (o1.name ?: "").compareTo(o2.name ?: "")
                    }
                }
            }
        }
    }

    /**
     * Each loading event finishes the activity through handleIfNotHandled. This is how back closes
     * the screen, after reloadLoading is triggered.
     */
    private fun createObservers() {
        viewModel.loading.observe(this) { event ->
            event.handleIfNotHandled {
                finish()
            }
        }
    }

    /**
     * The intent parameter is the result being built, while getIntent() is the launch intent. The
     * filter id and mode are copied across so the caller can tell which filter came back and which
     * list key to read.
     */
    private fun finishWithResult(intent: Intent) {
        val filterId = getIntent().getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID")
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", mode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The list is copied into an ArrayList so it can be stored as an extra, under the same key the
     * launch list used.
     */
    private fun returnListResult(filters: List<FilterItemCollectionItem>) {
        finishWithResult(Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST", ArrayList(filters))
        })
    }

    /**
     * Returns the NESTED list under the key nestedFilters was read from.
     */
    private fun returnNestedResult(filters: List<FilterItemCollectionItemNested>) {
        finishWithResult(Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED", ArrayList(filters))
        })
    }

    /**
     * Returns the COLOR_PICKER list under the key colorPickerFilters was read from.
     */
    private fun returnColorPickerResult(filters: List<Filter.FilterItemColorPicker>) {
        finishWithResult(Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER", ArrayList(filters))
        })
    }

    companion object {
        /**
         * Generic factory in which the caller chooses the mode, but the list always goes under
         * EXTRA_FILTERS_LIST. That list is read back as FilterItemCollectionItem items, which fits
         * SINGLE and MULTI.
         */
        fun createIntent(
            context: Context,
            title: String,
            filterId: String,
            list: ArrayList<*>,
            mode: FullListFiltersMode,
            filterType: String? = null,
            filterName: String? = null,
            referrer: ScreenType
        ) = Intent(context, DetailedFilterActivity::class.java).run {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST", list)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE", title)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", mode)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_FILTER_NAME", filterName)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE", filterType)
            // The referrer extra is later cast straight to ScreenType, so this factory always
            // stores one.
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
        }

        /**
         * Color picker factory that fixes the mode to COLOR_PICKER and stores the list under the
         * key colorPickerFilters reads.
         */
        fun createColorPickerIntent(
            context: Context,
            title: String,
            filterId: String,
            list: ArrayList<*>,
            referrer: ScreenType,
            filterType: String?,
        ) = Intent(context, DetailedFilterActivity::class.java).run {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER", list)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE", title)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", FullListFiltersMode.COLOR_PICKER)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE", filterType)
        }

        /**
         * Nested factory that fixes the mode to NESTED and stores the list under the key
         * nestedFilters reads; filterName and filterType may stay null.
         */
        fun createNestedIntent(
            context: Context,
            title: String,
            filterId: String,
            list: ArrayList<*>,
            referrer: ScreenType,
            filterName: String? = null,
            filterType: String? = null,
        ) = Intent(context, DetailedFilterActivity::class.java).run {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED", list)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE", title)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", FullListFiltersMode.NESTED)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_FILTER_NAME", filterName)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE", filterType)
        }
    }
}
