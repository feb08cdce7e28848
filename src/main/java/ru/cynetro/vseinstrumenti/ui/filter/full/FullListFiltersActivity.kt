/*
 * Shows the full option list of one catalog filter in one of four modes and returns the edited
 * selection to the caller as an activity result. The modes are single choice radio buttons, a
 * multi-choice list with search, nested groups, and a colour grid. onCreate inflates the binding,
 * sets up the toolbar for the mode, then builds that mode's views; the mode, the lists and the
 * labels are intent extras, each read once, lazily, on first use. A user change updates the passed
 * items in place and shows a bottom apply bar and a reset link. Apply packs the current items
 * under the mode's extra key, together with the filter id and the mode, and then finishes the
 * screen.
 */
package ru.cynetro.vseinstrumenti.ui.filter.full

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProductSearchBinding
import app.filter.AppliedFiltersAdapter
import app.filter.CatalogFilterViewModel
import app.filter.ColorPickerAdapter
import app.filter.FilterItemAdapter
import app.filter.NestedFilterAdapter
import javax.inject.Inject
import kotlinx.coroutines.Job
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.FiltersAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import ru.cynetro.vseinstrumenti.extensions.createLeadingIconText
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.home.rubricator.VerticalHorizontalSpacingDecoration
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class FullListFiltersActivity : Hilt_FullListFiltersActivity() {
    /**
     * Hilt fills this before super.onCreate returns, so the lazy viewModel must not be touched
     * before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ProductSearchBinding

    /**
     * Created on first access through the injected factory, so the activity's ViewModelProvider
     * scope returns the same instance for every later call.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogFilterViewModel::class.java)
    }

    /**
     * Pending debounced search action; it is cancelled before each new query and in onStop, so
     * only the latest query in a burst reaches the adapter filter.
     */
    private var searchJob: Job? = null
    /**
     * Only the adapter for the active mode is ever created; the others stay null, which is why
     * reset and applyResult reach them through safe calls.
     */
    private var itemsAdapter: FilterItemAdapter? = null
    private var nestedAdapter: NestedFilterAdapter? = null
    private var colorPickerAdapter: ColorPickerAdapter? = null
    private var resultsAdapter: AppliedFiltersAdapter? = null

    override val screenType: ScreenType = ScreenType.FILTER

    /**
     * The launch intent must carry a ScreenType under the referrer key; all three factory methods
     * below put one.
     */
    private val referrer by lazy { parseReferrer() }

    private val screenTitle by lazy { readTitle() }

    private val filterName by lazy { readFilterName() }

    /**
     * Read lazily and reused by setupLayout, setupToolbar, reset and applyResult, so every one of
     * them sees the same mode.
     */
    private val mode by lazy { parseMode() }

    private val filterType by lazy { readType() }

    /**
     * Items in this list are changed in place by the single and multi mode listeners, and
     * applyResult sends the same list back in SINGLE mode.
     */
    private val filtersList by lazy { readList() }

    private val nestedFiltersList by lazy { readNestedList() }

    private val colorPickerList by lazy { readColorPickerList() }

    /**
     * Falls back to SINGLE when the extra is missing or holds a value that is not a
     * FullListFiltersMode.
     */
    private fun parseMode(): FullListFiltersMode {
        val extra = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE")

        return if (extra is FullListFiltersMode) {
            extra
        } else {
            FullListFiltersMode.SINGLE
        }
    }

    private fun parseReferrer(): ScreenType {
        return intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as ScreenType
    }

    /**
     * Hides or shows every toolbar menu item, so the reset and search actions cannot be tapped
     * while the search input covers the toolbar.
     */
    private fun setMenuItemsVisible(isVisible: Boolean) {
        val menu = binding.toolbar.menu
        repeat(menu.size()) {
            menu.getItem(it).isVisible = isVisible
        }
    }

    /**
     * Empties the query and hides the search layout; in MULTI mode the empty text also reaches the
     * adapter filter through the text watcher.
     */
    private fun clearSearch() {
        setMenuItemsVisible(true)
        binding.searchInput.setText("")
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Returns the screen to "nothing selected" and still shows the apply bar, so the user can
     * submit the cleared state.
     */
    private fun reset() {
        clearSearch()

        itemsAdapter?.uncheckAll()
        nestedAdapter?.uncheckAll()
        colorPickerAdapter?.clearSelection()

        // filtersList is non-null in both SINGLE and MULTI modes; in MULTI the radio group has no
        // children, so only the unchecking loop has an effect.
        filtersList?.let { collection ->
            collection.forEach {
                it.isChecked = false
            }

            // In single choice the first item is the default option and stays selected after a
            // reset.
            if (mode == FullListFiltersMode.SINGLE) {
                collection.first().isChecked = true
            }

            // clearCheck fires the listener of the previously checked button with false, which
            // unchecks its item. Checking child 0 then fires its listener with true, which keeps
            // the reset link hidden because that item is the first one.
            binding.radioGroup.clearCheck()
            binding.radioGroup.getChildAt(0)?.let { firstChild ->
                if (firstChild is RadioButton) {
                    firstChild.isChecked = true
                }
            }
        }

        binding.productRecycler.visibility = View.GONE
        resultsAdapter?.clearFilters()

        setBottomBarVisible(true)
        setResetButtonVisible(false)
    }

    /**
     * Builds the result for the caller. The filter id and the mode are echoed back so the caller
     * can tell which filter, and which list key, the result belongs to.
     */
    private fun applyResult() {
        val data = Intent().apply {
            when (mode) {
                FullListFiltersMode.MULTI -> putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST", itemsAdapter?.allItems ?: 0)
                FullListFiltersMode.SINGLE -> putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST", filtersList)
                // Wrapped in a new ArrayList because the extra needs a concrete list of
                // parcelables, not the adapter's read-only view.
                FullListFiltersMode.NESTED -> putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED", ArrayList(nestedAdapter?.getItems().orEmpty()))
                FullListFiltersMode.COLOR_PICKER -> putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER", ArrayList(colorPickerAdapter?.currentList.orEmpty()))
            }
            putExtra(
                "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID",
                intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID")
            )
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", mode)
        }

        setResult(RESULT_OK, data)
    }

    // Keeps the list above the keyboard and the bottom bar
    private fun applyImeInsets(view: View) {
        // Bottom padding while the keyboard is up is imeHeight + stableBottom, minus 72dp when the
        // apply bar is shown. For example, 800 + 60 − 216 = 644 px, if dpToPx(72) gives 216. When
        // the keyboard is hidden, only stableBottom is kept.
        setWindowInsetsListener(view) { isImeVisible, imeHeight, stableBottom ->
            runCatching {
                val recycler = binding.suggestionRecycler
                if (isImeVisible) {
                    recycler.setPadding(
                        recycler.paddingLeft,
                        recycler.paddingTop,
                        recycler.paddingRight,
                        imeHeight + stableBottom - if (binding.container.visibility == View.VISIBLE) dpToPx(72) else 0,
                    )
                } else {
                    recycler.setPadding(
                        recycler.paddingLeft,
                        recycler.paddingTop,
                        recycler.paddingRight,
                        stableBottom,
                    )
                }
            }
        }
    }

    private fun setupLayout() {
        binding.suggestionRecycler.setPaddings(bottom = true)
        // The manual keyboard padding is applied only on SDK levels below 35.
        if (Build.VERSION.SDK_INT < 35) {
            applyImeInsets(binding.suggestionRecycler)
        }
        binding.radioGroup.setPaddings(bottom = true)
        binding.container.setPaddings(bottom = true)
        // The apply bar starts hidden and appears on the first change, so an untouched screen
        // offers no apply action.
        setBottomBarVisible(isNeedShow = false)
        when (mode) {
            FullListFiltersMode.SINGLE -> setupSingle()
            FullListFiltersMode.MULTI -> setupMulti()
            FullListFiltersMode.NESTED -> setupNested()
            FullListFiltersMode.COLOR_PICKER -> setupColorPicker()
        }
    }

    /**
     * The reset link shows at start only when an incoming colour is checked; a null isChecked
     * counts as unchecked.
     */
    private fun setupColorPicker() {
        val hasColorCheckedItem = colorPickerList?.any { it.isChecked == true } == true
        setResetButtonVisible(hasColorCheckedItem)

        colorPickerAdapter = ColorPickerAdapter().apply {
            submitList(colorPickerList)
            // Runs after a tap, using the item's new state. Checking is tracked unless
            // consumeSortHint() returns true, and unchecking is tracked unless consumeFilterHint()
            // returns true.
            setListener { item ->
                if (item.isChecked == true) {
                    if (!viewModel.consumeSortHint())
                        analyticsManager.trackFilterChange(
                            referrer,
                            screenTitle,
                            filterType ?: "collection_color_picker",
                            FilterChangeFrom.DETAILED_FILTER.toString(),
                            item.isChecked,
                        )
                }

                if (item.isChecked != true) {
                    if (!viewModel.consumeFilterHint())
                        analyticsManager.trackFilterChange(
                            referrer,
                            screenTitle,
                            filterType ?: "collection_color_picker",
                            FilterChangeFrom.DETAILED_FILTER.toString(),
                            item.isChecked,
                        )
                }

                setBottomBarVisible(true)
                // currentList here is the colour adapter's own list, so the link follows the
                // adapter's current state.
                setResetButtonVisible(currentList.any { it.isChecked == true })
            }
        }

        // The grid column count and the 20dp side margin below use the same numbers as
        // calculateColumns, so the computed columns fit between the margins.
        val spanCount = calculateColumns()
        val horizontalSpacing = dpToPx(20)

        binding.suggestionRecycler.run {
            (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
            (layoutParams as LinearLayout.LayoutParams).setMargins(
                horizontalSpacing,
                dpToPx(24),
                horizontalSpacing,
                0
            )
            visibility = View.VISIBLE
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = colorPickerAdapter
            addItemDecoration(VerticalHorizontalSpacingDecoration(dpToPx(8), dpToPx(10)))
        }
    }

    private fun setupNested() {
        nestedAdapter = NestedFilterAdapter().apply {
            setItems(nestedFiltersList.orEmpty())
            // The listener reads the nestedAdapter field, which is assigned only after this apply
            // block ends; it is safe because the listener runs on later taps. A group counts as
            // selected if the group itself is checked or any of its children is.
            selectionListener = {
                setBottomBarVisible(true)
                val hasCheckedGroup = nestedAdapter?.getItems()
                    ?.any { group ->
                        group.data?.any { it.isChecked } == true || group.isChecked
                    } == true

                setResetButtonVisible(hasCheckedGroup)

                if (!viewModel.consumeSortHint())
                    analyticsManager.trackFilterChange(
                        referrer,
                        screenTitle,
                        filterType ?: "collection_option_nested",
                        FilterChangeFrom.DETAILED_FILTER.toString(),
                        true
                    )
            }
        }

        binding.suggestionRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = nestedAdapter
            visibility = View.VISIBLE
        }
    }

    /**
     * Inflates one RadioButton per item into the radio group, using the list index as the view id,
     * so ids run 0..n-1 in list order.
     */
    private fun setupSingle() {
        binding.radioGroup.removeAllViews()

        filtersList?.let { collection ->
            setResetButtonVisible(!collection.first().isChecked)

            collection.forEachIndexed { index, item ->
                val button = LayoutInflater.from(this).inflate(R.layout.fragment_filter_full_list_single_item, binding.radioGroup, false) as RadioButton
                button.id = index
                button.isChecked = item.isChecked

                // The RadioGroup unchecks the previous button when a new one is checked, so its
                // listener sets that item to false. Only the newly checked item reaches the
                // tracking branch.
                button.setOnCheckedChangeListener { _, isChecked ->
                    item.isChecked = isChecked
                    if (isChecked) {
                        // Selecting the first item hides the reset link; any other item shows it.
                        setResetButtonVisible(item != collection.first() && item.isChecked)

                        if (!viewModel.consumeSortHint())
                            analyticsManager.trackFilterChange(
                                referrer,
                                screenTitle,
                                filterType ?: "collection_item",
                                FilterChangeFrom.DETAILED_FILTER.toString(),
                                item.isChecked,
                            )
                    }

                    // Runs for unchecks too, but setBottomBarVisible returns early once the bar is
                    // visible.
                    setBottomBarVisible(isNeedShow = true)
                }

                val color = item.dotColorCode
                // Items with a dot colour get a tinted oval before their name; items without one
                // show the plain name.
                val text = if (color != null && color.isNotEmpty()) {
                    val ovalShape = ContextCompat.getDrawable(this@FullListFiltersActivity, R.drawable.shape_guide_oval)
                    val colorInt = try {
                        Color.parseColor(color)
                    } catch (e: Exception) {
                        // An unparseable colour code falls back to white rather than failing the
                        // whole list.
                        ResourcesCompat.getColor(resources, R.color.white, null)
                    }
                    if (ovalShape != null) {
                        ovalShape.setBounds(0, 0, ovalShape.intrinsicWidth, ovalShape.intrinsicHeight)
                        // SRC_IN keeps the oval's shape and fills it with the parsed colour.
                        ovalShape.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)

                        item.name?.createLeadingIconText(this, ovalShape, 6)
                    } else {
                        // If the oval drawable cannot be loaded, the button gets null text.
                        null
                    }
                } else {
                    item.name
                }

                button.text = text
                binding.radioGroup.addView(button)
            }
        }
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun setupMulti() {
        // A missing list becomes an empty one, so the adapter and the any() check below always
        // have a list to work on.
        val list = filtersList ?: ArrayList()
        itemsAdapter = FilterItemAdapter(list).also { adapter ->
            val hasCheckedItem = list.any { it.isChecked }
            setResetButtonVisible(hasCheckedItem)

            binding.suggestionRecycler.run {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            // The callback gets the toggled item; its state is copied onto the entry in allItems
            // that has the same id, and that entry is the one applyResult sends back.
            adapter.onItemChecked = { checkedItem ->
                setResetButtonVisible(itemsAdapter?.allItems?.any { it.isChecked } == true)
                adapter.allItems?.forEach {
                    if (checkedItem.id == it.id) {
                        it.isChecked = checkedItem.isChecked
                        // Selecting is tracked unless consumeSortHint() returns true; deselecting
                        // is tracked unless consumeFilterHint() returns true.
                        if (it.isChecked && !viewModel.consumeSortHint()) {
                            analyticsManager.trackFilterChange(
                                referrer,
                                screenTitle,
                                filterType ?: "collection",
                                FilterChangeFrom.DETAILED_FILTER.toString(),
                                checkedItem.isChecked,
                            )
                        }
                        if (!it.isChecked && !viewModel.consumeFilterHint()) {
                            analyticsManager.trackFilterChange(
                                referrer,
                                screenTitle,
                                filterType ?: "collection",
                                FilterChangeFrom.DETAILED_FILTER.toString(),
                                checkedItem.isChecked,
                            )
                        }
                        setBottomBarVisible(true)
                    }
                }
                val hasCheckedItemUpdate = adapter.allItems?.any { it.isChecked } == true
                setResetButtonVisible(hasCheckedItemUpdate)
            }
            binding.suggestionRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * Used only in MULTI mode; the search field narrows the multi-choice list after a debounce
     * delay.
     */
    private fun setupSearch() {
        binding.searchField.visibility = View.VISIBLE

        binding.searchField.setup(getString(R.string.universal_search_input_hint)) { query ->
            searchJob?.cancel()
            // Each new query cancels the previous pending job, so typing "drill" quickly filters
            // once with the full word instead of five times.
            searchJob = delayActionSafe {
                // An empty query still refilters, which restores the full list, but it is never
                // tracked as a search.
                if (query.isNotEmpty() && !viewModel.consumeReviewHint()) {
                    analyticsManager.trackFiltersAction(FiltersAction.SEARCH_FILL, screenType)
                }

                itemsAdapter?.filter?.filter(query)
            }
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        overflowIcon?.setTint(Color.BLACK)
        visibility = View.VISIBLE
        // Takes the same extra as readTitle, but without the empty-string fallback.
        title = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE")

        when (mode) {
            FullListFiltersMode.MULTI -> setupSearch()
            FullListFiltersMode.SINGLE -> Unit
            FullListFiltersMode.NESTED -> Unit
            FullListFiltersMode.COLOR_PICKER -> Unit
        }

        // Navigation does not finish the screen directly; it calls reloadLoading, and
        // observeFinishEvents finishes the screen when the loading event arrives.
        setNavigationOnClickListener {
            viewModel.reloadLoading()
        }

        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.reset -> {
                    // Menu reset and the title reset link share the same tracking rule and both
                    // call reset().
                    if (!viewModel.consumeBrandHint())
                        analyticsManager.trackFiltersAction(FiltersAction.RESET_CLICK, screenType)
                    reset()
                }
                R.id.search -> {
                    // The search opens only from its hidden state; while it is open the tap does
                    // nothing.
                    if (binding.contentLayout.visibility == View.GONE) {
                        showSearch()
                        binding.searchInput.addTextChangedListener(FilterTextWatcher(this@FullListFiltersActivity))
                    }
                }
            }
            // Returns true for every menu id, so the toolbar treats each click as handled.
            true
        }

        // The image in the search layout closes the search and restores the menu.
        binding.image.setOnClickListener {
            clearSearch()
        }
    }

    /**
     * A nested class, so it can reach the activity's private itemsAdapter. It sends each text
     * change to the MULTI adapter filter and does nothing in other modes, where that adapter is
     * null.
     */
    class FilterTextWatcher(private val activity: FullListFiltersActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            activity.itemsAdapter?.filter?.filter(s)
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    /**
     * Hides the menu so it cannot be used under the open search input.
     */
    private fun showSearch() {
        setMenuItemsVisible(false)

        binding.contentLayout.visibility = View.VISIBLE

        with(binding.searchInput) {
            // Posted so focus and the keyboard request run after the layout has just become
            // visible.
            post {
                requestFocus()
                this@FullListFiltersActivity.showKeyboard(this)
            }
        }
    }

    private fun observeFinishEvents() {
        // finish() runs only when consume() returns true for the emitted event.
        viewModel.loading.observe(this) { event ->
            if (event.consume()) {
                finish()
            }
        }
    }

    /**
     * Shows or hides the bottom apply bar. When showing, it returns early if the bar is already
     * visible, so the click listener and padding are set only once.
     */
    private fun setBottomBarVisible(isNeedShow: Boolean) {
        if (isNeedShow) {
            if (binding.container.visibility == View.VISIBLE) return
            binding.container.visibility = View.VISIBLE
            // Apply tracks the click with the screen title, writes the result through applyResult,
            // then finishes. The result must be set before finish so the caller receives it.
            binding.searchButton.setOnClickListener {
                analyticsManager.trackFiltersAction(
                    action = FiltersAction.APPLY_CLICK,
                    from = screenType,
                    count = screenTitle
                )
                applyResult()
                finish()
            }

            // The 72dp footer padding matches the 72dp that applyImeInsets subtracts while the bar
            // is visible.
            binding.footerLayout.setPadding(
                binding.footerLayout.paddingLeft,
                binding.footerLayout.paddingTop,
                binding.footerLayout.paddingRight,
                dpToPx(72)
            )
        } else {
            binding.container.visibility = View.GONE
        }
    }

    /**
     * Turns the title text into a reset link when shown; hiding it leaves the old click listener
     * attached but unreachable.
     */
    private fun setResetButtonVisible(isNeedShow: Boolean) {
        with(binding) {
            if (isNeedShow) {
                titleText.text = getString(R.string.reset_filters)
                titleText.setOnClickListener {
                    if (!viewModel.consumeBrandHint())
                        analyticsManager.trackFiltersAction(FiltersAction.RESET_CLICK, screenType)
                    reset()
                }
                titleText.visibility = View.VISIBLE
                return
            }
            titleText.visibility = View.GONE
        }
    }

    /**
     * These three readers each return null when their key is absent, which happens for every list
     * key except the one used by the launching factory method.
     */
    private fun readNestedList(): ArrayList<FilterItemCollectionItemNested>? {
        return intent.getParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_NESTED")
    }

    private fun readList(): ArrayList<FilterItemCollectionItem>? {
        return intent.getParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST")
    }

    private fun readColorPickerList(): ArrayList<Filter.FilterItemColorPicker>? {
        return intent.getParcelableArrayListExtra<Filter.FilterItemColorPicker>(
            "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER"
        )
    }

    private fun readFilterName(): String? {
        return intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_FILTER_NAME")
    }

    private fun readTitle(): String {
        return intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE") ?: ""
    }

    private fun readType(): String? {
        return intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE")
    }

    /**
     * Counts how many 32dp cells with 10dp gaps fit between two 20dp margins; one more column is
     * allowed when only the trailing gap would overflow. With cells of 96, gaps of 30 and an
     * available width of 990 px: 990 / 126 = 7, and 8 × 126 − 30 = 978 ≤ 990, so the result is 8.
     * With 960 px, 978 > 960, so it stays 7.
     */
    private fun calculateColumns(): Int {
        val itemWidth = dpToPx(32)
        val horizontalSpacing = dpToPx(10)
        val horizontalMargin = dpToPx(20)
        val screenWidth = resources.displayMetrics.widthPixels
        val availableWidth = screenWidth - 2 * horizontalMargin
        val columns = availableWidth / (itemWidth + horizontalSpacing)
        return if ((columns + 1) * (itemWidth + horizontalSpacing) - horizontalSpacing <= availableWidth) {
            columns + 1
        } else {
            columns
        }
    }

    /**
     * Layers ProductSearchTheme over the base theme each time the theme is requested, with force
     * set so its attributes win over the base ones.
     */
    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            applyStyle(R.style.ProductSearchTheme, true)
        }
    }

    /**
     * The view model is told to reload after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.reloadLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupToolbar and setupLayout, since both of them read
        // views from it.
        binding = ProductSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true)
        // The toolbar is set up first, so the search field for MULTI mode exists before
        // setupLayout fills the list.
        setupToolbar()
        setupLayout()
        observeFinishEvents()
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending debounced search, so no filtering runs while the screen is stopped.
        searchJob?.cancel()
    }

    companion object {
        /**
         * Used for SINGLE and MULTI lists, and for any mode passed in type; the list always goes
         * under the plain list key, which only those two modes read.
         */
        fun createIntent(
            context: Context,
            title: String?,
            filterId: String?,
            list: ArrayList<FilterItemCollectionItem>?,
            type: FullListFiltersMode,
            filterName: String? = null,
            filterType: String? = null,
            referrer: ScreenType
        ): Intent {
            return Intent(context, FullListFiltersActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST", list)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE", title)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", type)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_FILTER_NAME", filterName)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE", filterType)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            }
        }

        /**
         * The mode is fixed to COLOR_PICKER; no filter name is sent, so readFilterName returns
         * null on this path.
         */
        fun createColorPickerIntent(
            context: Context,
            title: String?,
            filterId: String?,
            list: ArrayList<Filter.FilterItemColorPicker>?,
            referrer: ScreenType,
            filterType: String? = null
        ): Intent {
            return Intent(context, FullListFiltersActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST_COLOR_PICKER", list)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID", filterId)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TITLE", title)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE", FullListFiltersMode.COLOR_PICKER)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_TYPE", filterType)
            }
        }

        /**
         * The mode is fixed to NESTED, and the list goes under the nested key that setupNested and
         * applyResult use.
         */
        fun createNestedIntent(
            context: Context,
            title: String?,
            filterId: String?,
            list: ArrayList<FilterItemCollectionItemNested>?,
            referrer: ScreenType,
            filterName: String? = null,
            filterType: String? = null,
        ): Intent {
            return Intent(context, FullListFiltersActivity::class.java).apply {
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
}
