/*
 * Shows a bottom sheet for editing one catalog filter, chosen by filterId from a filters JSON
 * string that the factory methods store in MemoryStorage and onViewCreated reads back. Settings
 * are requested through CatalogFilterViewModel with the ids that match the FilterFrom source. Each
 * successful response replaces the shown filter and updates the product count on the apply button.
 * Edits from the adapter are written to the view model and fire a new request after a one-second
 * debounce, while list-style filters open FullListFiltersActivity and return through
 * onActivityResult. Applying stores the view model's filters and hands the last saved settings
 * back through setFragmentResult under REQUEST_KEY, then dismisses.
 */
package ru.cynetro.vseinstrumenti.ui.home.newcatalog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ScreenFlipperBinding
import app.filter.CatalogFilterViewModel
import app.filter.FiltersAdapter
import javax.inject.Inject
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FiltersSettingsResult
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.filter.FilterFrom
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersMode
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer
import ru.cynetro.vseinstrumenti.ui.utils.KeyboardPaddingHelper
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class FastFiltersBottomDialog : Hilt_FastFiltersBottomDialog() {

    private val screenType: ScreenType = ScreenType.FAST_FILTER

    /**
     * Created only when the shown filter is a range filter. It is detached in onDestroyView.
     */
    private var keyboardUtil: KeyboardPaddingHelper? = null

    /**
     * Holds at most one filter, the one matching filterId. It is built once in setupAdapter and
     * reused by every later refresh.
     */
    private var adapter: FiltersAdapter? = null
    private var viewBinding: ScreenFlipperBinding? = null
    /**
     * Throws if read before onCreateView assigns viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var errorParser: ErrorMapper

    /**
     * Selects which filter from the parsed list is shown and removed. It stays empty when the
     * argument is missing.
     */
    private var filterId = ""
    /**
     * Assigned in onViewCreated before setupLayout parses it, so it must not be read earlier.
     */
    private lateinit var filterJson: String
    /**
     * These ids stay null unless the factory put them in the arguments. getFilterSettings passes
     * them on according to from.
     */
    private var holidayId: String? = null
    private var categoryId: String? = null
    private var saleId: String? = null
    private var tagId: String? = null
    private var manufacturerId: String? = null

    /**
     * Created in onViewCreated and used only for the one-second debounce of filter changes.
     */
    private var handler: Handler? = null
    /**
     * Set by onTextEdited and cleared by itemClick or onRangeReset. Together with the next two
     * flags, it keeps the apply button disabled while any of them is set.
     */
    private var isButtonLockedByEditing = false
    /**
     * Set while a settings request is in the Loading state. Cleared when that request succeeds or
     * fails.
     */
    private var isButtonLockedByRequest = false
    /**
     * Set on every itemClick and cleared only when the debounced runnable fires.
     */
    private var isButtonLockedByRequestDelay = false
    /**
     * Set by the reset button so that the next successful response saves and applies straight away
     * instead of redrawing the filter. Cleared after any non-loading state.
     */
    private var isResetFilterAction = false

    /**
     * Scoped to this fragment through the injected factory, so its first access must come after
     * injection.
     */
    private val viewModel: CatalogFilterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogFilterViewModel::class.java)
    }

    /**
     * Decides which request getFilterSettings sends and which plural wording the apply button
     * uses.
     */
    private var from: FilterFrom = FilterFrom.OTHER
    /**
     * Keeps the last count text so an error state can restore it after the loading label.
     */
    private var textButtonShow = ""

    /**
     * Null if there is no context at first access. In that case the observer in subscribeViewModel
     * skips binding the state.
     */
    private val connectivityManager: ConnectivityManager? by lazy {
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Settings from the latest successful response, returned by applyFilters. It is still null if
     * the user applies before any response arrives.
     */
    private var appliedCatalogSettings: FiltersSettingsResult? = null

    /**
     * A back press or a tap outside dismisses the dialog without sending a fragment result.
     */
    init {
        isCancelable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated dialog reports the screen view again.
        analyticsManager.trackViewScreen(screenType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ScreenFlipperBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops a pending debounced request so it cannot touch the binding after the view is gone.
        handler?.removeCallbacksAndMessages(null)

        // A failure while detaching the keyboard helper is swallowed, so it cannot break view
        // teardown.
        kotlin.runCatching {
            keyboardUtil?.detach()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here.
        handler = Handler()
        // The factories store their deliveryAddress argument through setDeliveryAddress, and that
        // string is parsed as the filters JSON in setupLayout. It is empty if nothing was stored.
        filterJson = MemoryStorage.getDeliveryAddress().orEmpty()

        arguments?.let {
            filterId = it.getString(EXTRA_FILTER_ID, "")
            holidayId = it.getString(EXTRA_HOLIDAY_ID)
            categoryId = it.getString(EXTRA_CATEGORY_ID)
            saleId = it.getString(EXTRA_SALE_ID)
            tagId = it.getString(EXTRA_TAG_ID)
            manufacturerId = it.getString(EXTRA_MANUFACTURER_ID)
            // Requires EXTRA_FROM in the arguments. Every factory below supplies it.
            from = it.getSerializable(EXTRA_FROM) as FilterFrom
        }

        // The adapter and views must exist before the observer touches them, and the first request
        // is sent only after the observer is registered.
        setupLayout()
        subscribeViewModel()
        getFilterSettings()
        expandWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 109 is the request code passed with every FullListFiltersActivity launch in optionClick.
        // Only OK results are handled.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            val filterItemCollectionFilters =
                data?.getParcelableArrayListExtra<FilterItemCollectionItem>("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_LIST")
            // Falls back to SINGLE when the extra is missing or has another type.
            val mode = data?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_MODE") as? FullListFiltersMode
                ?: FullListFiltersMode.SINGLE

            // The adapter holds a single filter, so the first item is the one being edited.
            val filter = adapter?.getFilters()?.first()

            filter?.let {
                // SINGLE writes the returned list into a FilterItemCollectionOption and MULTI
                // writes it into a FilterItemCollection. An empty or missing list returns from the
                // whole method, which skips the redraw, the reload and the call to super. Any
                // other mode leaves the data as it is but still redraws and reloads.
                when (mode) {
                    FullListFiltersMode.SINGLE -> {
                        if (filterItemCollectionFilters.isNullOrEmpty()) return
                        (filter as? Filter.FilterItemCollectionOption)?.data =
                            filterItemCollectionFilters
                    }
                    FullListFiltersMode.MULTI -> {
                        if (filterItemCollectionFilters.isNullOrEmpty()) return
                        (filter as? Filter.FilterItemCollection)?.data =
                            filterItemCollectionFilters
                    }
                    else -> {}
                }
                // Redraws the single row, writes the edited filter to the view model, then asks
                // for fresh counts.
                adapter?.notifyItemChanged(0)
                viewModel.replaceFilter(filter)

                getFilterSettings()
            }
        }
        // Reached unless an empty result list returned early above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posting waits until the root has been laid out. The isResumed check skips the call if the
     * dialog is no longer active. The peek height equals the screen height, so the sheet opens
     * fully.
     */
    private fun expandWindow() {
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    /**
     * SALE uses saleId and HOLIDAY uses holidayId, both with categoryId. Every other source,
     * including CATALOG for tag instances, sends categoryId, tagId and manufacturerId, with null
     * for any missing one.
     */
    private fun getFilterSettings() {
        when (from) {
            FilterFrom.SALE -> viewModel.loadCatalogByCategory(saleId, false, categoryId)
            FilterFrom.HOLIDAY -> viewModel.searchCatalog(holidayId, false, categoryId)
            else -> viewModel.loadCatalogPage(categoryId, tagId, manufacturerId, false)
        }
    }

    /**
     * Example: a count of 5 shows the active button with the plural text for 5. A count of 0 flips
     * to the inactive child. A null count keeps the button active and shows the empty-count
     * string.
     */
    private fun setCountProducts(count: Int?) {
        setButtonIsActive(count == null || count != 0)
        textButtonShow = count?.let {
            val resId =
                if (from == FilterFrom.REVIEWS) R.plurals.review_filters_button else R.plurals.filters_button
            resources.getQuantityString(resId, count, count)
        } ?: resources.getString(R.string.filters_button_empty)
        binding.secondButton.text = textButtonShow
    }

    /**
     * Child 0 of the flipper is the active button and child 1 is the inactive one.
     */
    private fun setButtonIsActive(isActive: Boolean) {
        binding.flipper.displayedChild =
            if (isActive) VIEW_FLIPPER_BUTTON_ACTIVE else VIEW_FLIPPER_BUTTON_INACTIVE
    }

    /**
     * Reusing an adapter replaces its list and redraws everything, and a null filter gives it a
     * null list. The first call builds the adapter, inserts the filter if there is one, attaches
     * it to the list and wires the callbacks.
     */
    private fun setupAdapter(filter: Filter?) {
        val currentAdapter = adapter
        if (currentAdapter != null) {
            currentAdapter.setFilters2(filter?.let { listOf(it) })
            currentAdapter.notifyDataSetChanged()
        } else {
            FiltersAdapter(requireContext(), analyticsManager, ScreenType.FAST_FILTER, true).apply {
                filter?.let {
                    setFilters2(listOf(it))
                    notifyItemInserted(0)
                }
                adapter = this
            }.run {
                binding.list.adapter = this
                // With item animations off, the repeated notify calls redraw the row without
                // animating it.
                binding.list.itemAnimator = null
                // Each collection-like type opens FullListFiltersActivity with request code 109.
                // FilterItemCollection opens in MULTI mode, FilterItemCollectionOption in SINGLE
                // mode, the nested type uses the nested intent and the color picker uses the color
                // intent. The first two require non-null data.
                optionClick = { model ->
                    when (model) {
                        is Filter.FilterItemCollection ->
                            startActivityForResult(
                                FullListFiltersActivity.createIntent(
                                    requireContext(),
                                    model.name,
                                    filterId = model.filterId,
                                    list = ArrayList(requireNotNull(model.data)),
                                    type = FullListFiltersMode.MULTI,
                                    referrer = ScreenType.OTHER
                                ),
                                109
                            )
                        is Filter.FilterItemCollectionOption ->
                            startActivityForResult(
                                FullListFiltersActivity.createIntent(
                                    requireContext(),
                                    model.name,
                                    filterId = model.filterId,
                                    list = ArrayList(requireNotNull(model.data)),
                                    type = FullListFiltersMode.SINGLE,
                                    referrer = ScreenType.OTHER
                                ),
                                109
                            )
                        is Filter.FilterItemCollectionOptionNested ->
                            startActivityForResult(
                                FullListFiltersActivity.createNestedIntent(
                                    requireContext(),
                                    title = model.name,
                                    filterId = model.filterId,
                                    list = ArrayList(model.data),
                                    referrer = ScreenType.OTHER
                                ),
                                109
                            )
                        is Filter.FilterCollectionColorPicker ->
                            startActivityForResult(
                                FullListFiltersActivity.createColorPickerIntent(
                                    requireContext(),
                                    getString(R.string.filter_title_colors),
                                    model.filterId,
                                    ArrayList(model.data.orEmpty()),
                                    ScreenType.OTHER
                                ),
                                109
                            )
                        else -> {
                            // Any other filter type only hides the keyboard.
                            hideKeyboard(binding.root)
                        }
                    }
                }
                // Cancels the in-flight request, shows the loading label and sets the delay lock.
                // It also clears the editing lock, because the edit is now committed. Example:
                // changes at 0 s, 0.4 s and 0.9 s leave only the last runnable, which fires at 1.9
                // s and sends one request.
                itemClick = {
                    viewModel.cancelRequest()
                    binding.secondButton.text = getString(R.string.filters_button_loading)
                    binding.secondButton.isEnabled = false
                    setButtonIsActive(true)
                    isButtonLockedByRequestDelay = true
                    isButtonLockedByEditing = false
                    viewModel.replaceFilter(it)
                    // Debounce: only the last change within a second triggers a request
                    handler?.removeCallbacksAndMessages(null)
                    handler?.postDelayed({
                        // The delay lock is cleared before the request so that only the request
                        // lock, set by the Loading state, holds the button.
                        isButtonLockedByRequestDelay = false
                        getFilterSettings()
                        // Range changes are tracked after the debounce, with their value as
                        // "min-max" and the data type defaulting to "range".
                        if (it is Filter.FilterItemRange) {
                            analyticsManager.trackFilterChange(
                                ScreenType.FAST_FILTER,
                                it.name.orEmpty(),
                                it.dataType ?: "range",
                                adapter?.getChangeFrom(),
                                true,
                                "${it.value?.min}-${it.value?.max}"
                            )
                        }
                    }, 1000L)
                }
                // Typing in a field disables apply until the value is committed by itemClick or
                // cleared by onRangeReset.
                onTextEdited = {
                    isButtonLockedByEditing = true
                    binding.secondButton.isEnabled = false
                }
                // Clearing the editing lock enables the button only if the request and delay locks
                // are also clear.
                onRangeReset = {
                    isButtonLockedByEditing = false
                    unlockButtonIfNeeded()
                }
            }
        }
    }

    /**
     * All parsed filters go into the view model, but only the one matching filterId is shown. If
     * none matches, the adapter starts with no rows.
     */
    private fun setupLayout() {
        val filters = FiltersDeserializer.parseFiltersJson(filterJson)
        viewModel.setFilters(filters)
        val filter = filters.find { it.filterId == filterId }
        // Only range filters take typed input, so only they need keyboard padding.
        if (filter is Filter.FilterItemRange) {
            keyboardUtil = KeyboardPaddingHelper(this, binding.root)
        }

        setupAdapter(filter)
        binding.secondButton.setOnClickListener { applyFilters() }
        // Removes this filter and reloads with the reset flag set, so a successful response
        // applies and dismisses without redrawing.
        binding.firstButton.setOnClickListener {
            viewModel.removeFilter(filterId)
            isResetFilterAction = true
            getFilterSettings()
        }
    }

    private fun subscribeViewModel() {
        viewModel.secondaryResults.observe(viewLifecycleOwner) {
            it.bindStateViews(
                rootView = binding.root,
                onRetry = { getFilterSettings() },
                connectivityManager = connectivityManager ?: return@observe,
                errorMapper = errorParser,
                onState = { _ ->
                    val isDeliveryState = it is LoadState.Loading
                    if (isDeliveryState) {
                        // While loading, the button shows the loading label and stays disabled
                        // under the request lock.
                        binding.secondButton.text = getString(R.string.filters_button_loading)
                        binding.secondButton.isEnabled = false
                        isButtonLockedByRequest = true
                    } else {
                        if (it is LoadState.SuccessState<*>) {
                            val data = it.data as CatalogSettingsResponse
                            if (isResetFilterAction) {
                                // Reset path: the saved settings are sent back at once and the
                                // dialog closes.
                                saveAppliedCatalogSettings(data)
                                applyFilters()
                            } else {
                                // Normal success: shows the new filter and count, then lifts the
                                // request lock.
                                setupFilter(data)
                                isButtonLockedByRequest = false
                                unlockButtonIfNeeded()
                            }
                        } else {
                            // Any other state, such as an error, restores the last count text and
                            // lifts the request lock.
                            binding.secondButton.text = textButtonShow
                            isButtonLockedByRequest = false
                            unlockButtonIfNeeded()
                        }
                    }
                    if (!isDeliveryState) {
                        // Clearing the flag after the first non-loading state means a failed reset
                        // request does not turn a later success into an apply.
                        isResetFilterAction = false
                    }
                }
            )
        }
    }

    private fun saveAppliedCatalogSettings(catalogSettingsResponse: CatalogSettingsResponse) {
        // Copies only the sort, applied filters, manufacturer, sale, category and fast-filter
        // fields. The filter list and total are not part of the result.
        appliedCatalogSettings =
            FiltersSettingsResult(
                selectedSortType = catalogSettingsResponse.selectedSortType,
                sortTypes = catalogSettingsResponse.sortTypes,
                appliedFilters = catalogSettingsResponse.appliedFilters,
                manufacturerId = catalogSettingsResponse.manufacturerId,
                specialSale = catalogSettingsResponse.specialSale,
                categories = catalogSettingsResponse.categories,
                fastFilters = catalogSettingsResponse.fastFilters
            )
    }

    /**
     * Saves the settings, replaces the view model's filters, updates the count and swaps the shown
     * row. The row is inserted when the adapter was empty and changed otherwise. If the response
     * has no filters, or no filter with filterId, the dialog dismisses.
     */
    private fun setupFilter(catalogSettings: CatalogSettingsResponse) {
        saveAppliedCatalogSettings(catalogSettings)
        val filters = catalogSettings.filters
        if (filters != null) {
            viewModel.setFilters(filters)
            setCountProducts(catalogSettings.total)
            val filterSuccess = filters.find {
                it.filterId == filterId
            }?.let { newFilter ->
                val res = (adapter?.itemCount ?: 0) == 0
                adapter?.setFilters2(listOf(newFilter))
                if (res)
                    adapter?.notifyItemInserted(0)
                else
                    adapter?.notifyItemChanged(0)
            }
            if (filterSuccess != null) {
                return
            }
        }

        dismiss()
    }

    private fun applyFilters() {
        // The tracked count comes from the latest value only when it holds success data. Otherwise
        // it is null.
        analyticsManager.trackFilterApply(
            owner = screenType,
            filterRequestsCount = viewModel.secondaryResults.value?.getSuccessData()?.total,
            fromDetailed = FromDetailed.FAST_FILTERS
        )

        // Stores the view model's current filters before the result is sent. The sent settings are
        // null if no response has succeeded yet.
        MemoryStorage.setRecentlyViewed(viewModel.filters.value)
        setFragmentResult(REQUEST_KEY, Bundle().apply {
            putParcelable(PARAM_CATALOG_SETTINGS, appliedCatalogSettings)
        })
        dismiss()
    }

    /**
     * Only this method re-enables the apply button after a lock, and it does so only when all
     * three locks are clear.
     */
    private fun unlockButtonIfNeeded() {
        if (!isButtonLockedByEditing && !isButtonLockedByRequest && !isButtonLockedByRequestDelay) {
            binding.secondButton.isEnabled = true
        }
    }

    companion object {
        /**
         * Every factory writes its deliveryAddress to the shared MemoryStorage, so the last
         * factory called before onViewCreated decides the filters shown. Its query becomes the
         * filter id.
         */
        fun newSaleInstance(
            saleId: String, categoryId: String, deliveryAddress: String, query: String
        ): FastFiltersBottomDialog {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            val bundle = Bundle().apply {
                putString(EXTRA_FILTER_ID, query)
                putString(EXTRA_SALE_ID, saleId)
                putString(EXTRA_CATEGORY_ID, categoryId)
                putSerializable(EXTRA_FROM, FilterFrom.SALE)
            }
            return FastFiltersBottomDialog().apply {
                arguments = bundle
            }
        }

        /**
         * Catalog and tag instances both use CATALOG, so they differ only in whether categoryId or
         * tagId reaches loadCatalogPage.
         */
        fun newCatalogInstance(
            deliveryAddress: String, query: String, categoryId: String, manufacturerId: String
        ): FastFiltersBottomDialog {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            val bundle = Bundle().apply {
                putString(EXTRA_FILTER_ID, query)
                putString(EXTRA_CATEGORY_ID, categoryId)
                putString(EXTRA_MANUFACTURER_ID, manufacturerId)
                putSerializable(EXTRA_FROM, FilterFrom.CATALOG)
            }
            return FastFiltersBottomDialog().apply {
                arguments = bundle
            }
        }

        fun newTagInstance(
            deliveryAddress: String, query: String, tagId: String, manufacturerId: String
        ): FastFiltersBottomDialog {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            val bundle = Bundle().apply {
                putString(EXTRA_FILTER_ID, query)
                putString(EXTRA_TAG_ID, tagId)
                putString(EXTRA_MANUFACTURER_ID, manufacturerId)
                putSerializable(EXTRA_FROM, FilterFrom.CATALOG)
            }
            return FastFiltersBottomDialog().apply {
                arguments = bundle
            }
        }

        fun newHolidayInstance(
            holidayId: String, categoryId: String, deliveryAddress: String, query: String
        ): FastFiltersBottomDialog {
            MemoryStorage.setDeliveryAddress(deliveryAddress)
            val bundle = Bundle().apply {
                putString(EXTRA_FILTER_ID, query)
                putString(EXTRA_HOLIDAY_ID, holidayId)
                putString(EXTRA_CATEGORY_ID, categoryId)
                putSerializable(EXTRA_FROM, FilterFrom.HOLIDAY)
            }
            return FastFiltersBottomDialog().apply {
                arguments = bundle
            }
        }

        /**
         * These values must match the order of the children in the flipper layout.
         */
        private const val VIEW_FLIPPER_BUTTON_INACTIVE = 1
        private const val VIEW_FLIPPER_BUTTON_ACTIVE = 0

        private const val EXTRA_FILTER_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTER_ID"
        private const val EXTRA_HOLIDAY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID"
        private const val EXTRA_CATEGORY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID"
        private const val EXTRA_SALE_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SALE_ID"
        private const val EXTRA_TAG_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID"
        private const val EXTRA_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM"
        private const val EXTRA_MANUFACTURER_ID =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID"

        /**
         * The caller's fragment result listener reads the settings from this key in the bundle
         * sent under REQUEST_KEY.
         */
        const val PARAM_CATALOG_SETTINGS = "PARAM_CATALOG_SETTINGS"
        const val REQUEST_KEY = "FastFiltersBottomDialog.REQUEST_KEY"
    }
}
