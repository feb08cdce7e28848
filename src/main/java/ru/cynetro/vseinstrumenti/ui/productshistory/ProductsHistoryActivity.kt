/*
 * Shows the user's products history as a two-column paged list with sort and filter controls.
 * Catalog settings (filters, sort types and the selected sort) come from the view model's
 * catalogSettings. Each successful result goes through applyCatalogSettings, which rebuilds the
 * sort popup and updates the filter icon. When the filters or sort differ, it copies them into
 * filterState and submits a fresh product list built from that state. Sorting, swipe-to-refresh
 * and error retries all go through refresh, the filters screen returns its choices through
 * onActivityResult, and filterState's loadState decides which container child is visible.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.FilterFactory
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.databinding.ActivityProductsHistoryBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.canShowError
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.openLogin
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.filter.FilterSource
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity
import ru.cynetro.vseinstrumenti.ui.productshistory.paging.ProductsHistoryFilters
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer
import ru.cynetro.vseinstrumenti.ui.utils.GridSpacingItemDecoration

class ProductsHistoryActivity : BaseActivity(), ProductsHistoryAdapter.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityProductsHistoryBinding

    /**
     * Resolved on first access, so viewModelFactory must already be injected by the time onCreate
     * first touches viewModel.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(ProductsHistoryViewModel::class.java) }

    /**
     * Built with this activity as its Listener, so product clicks and add-to-cart taps come back
     * to onProductClick and onAddToCart.
     */
    private val adapter = ProductsHistoryAdapter(this)

    /**
     * Holds the filters and sort type that the product list is built from; it stays null until
     * onCreate fills it, and every use is null-safe.
     */
    private var filterState: ProductsHistoryFilters? = null

    /**
     * Set only from the first successful catalog settings load and never overwritten, so later
     * results are compared against that first selected sort type.
     */
    private var defaultSortType: String? = null

    /**
     * Rebuilt on every applyCatalogSettings call; it stays null until sort types arrive, so a sort
     * click before then shows nothing.
     */
    private var sortMenu: PopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductsHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before observeViewModel, because the loadState observer is attached through
        // filterState; if filterState were still null, that observer would be silently skipped.
        filterState = viewModel.createFilterState()

        setupToolbar()
        initViews()
        observeViewModel()

        viewModel.loadCatalogSettings()
    }

    override fun onReloadRequested() {
        refresh(null)
    }

    override fun onProductClick(product: ProductLight) {
        viewModel.onProductClick(product.id)
    }

    override fun onAddToCart(productId: String) {
        viewModel.onAddToCartClick(productId)
    }

    override fun onPause() {
        filterState?.dispose()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FILTERS -> {
                // Filters are applied for RESULT_OK and for result code 1010; any other result
                // leaves the current settings untouched.
                if (resultCode == Activity.RESULT_OK || resultCode == 1010) {
                    val s = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS")
                    val parsedFilters = s?.let { FiltersDeserializer.deserialize(it) }
                    // A missing or unparseable extra falls back to the factory's default filters
                    // rather than keeping the old ones.
                    val filters = parsedFilters ?: FilterFactory.createDefaultFilters()
                    val appliedFilters = data?.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_APPLIED", false)
                    val sortTypes = data?.getParcelableArrayListExtra<SortTypeObject>("ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES")
                    val defaultSortType = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFAULT_SORT_TYPE")

                    val currentSettings = viewModel.catalogSettings.value?.getOrNull() ?: CatalogSettingsResponse()
                    // If either the current selection or the returned default equals the
                    // first-seen default, the returned default is taken. Example: stored default
                    // "popular", current "price", returned default "popular" gives "popular". With
                    // returned default "new" instead, neither test matches and "price" is kept.
                    val selectedSortType = if (currentSettings.selectedSortType == this.defaultSortType || defaultSortType == this.defaultSortType) {
                        defaultSortType
                    } else currentSettings.selectedSortType
                    // Fall back to the default sort type when the selected one is not offered anymore
                    val selectedSortTypeObject = sortTypes?.find { it.id == selectedSortType }

                    // Passing false means the list is rebuilt only if these filters or this sort
                    // differ from what filterState already holds.
                    applyCatalogSettings(currentSettings.copy(
                            filters = filters,
                            appliedFilters = appliedFilters,
                            sortTypes = sortTypes,
                            selectedSortType = if (selectedSortTypeObject == null) defaultSortType else selectedSortType
                    ), false)
                }
            }
            REQUEST_CODE_WRITE_REVIEW -> {
                if (resultCode == Activity.RESULT_OK) viewModel.onReviewWritten()
            }
        }

        // Called after this activity's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initViews() {

        with(binding.recyclerView) {
            addItemDecoration(
                    GridSpacingItemDecoration(
                            2,
                            resources.getDimensionPixelSize(R.dimen.products_history_vertical_spacing),
                            resources.getDimensionPixelSize(R.dimen.products_history_horizontal_spacing)
                    )
            )
            // With the animator removed, list updates are not animated.
            itemAnimator = null
            this.adapter = this@ProductsHistoryActivity.adapter
        }

        binding.recyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once; the reload keeps the current sort and filters,
            // because refresh falls back to filterState when given null.
            binding.swipeRefreshLayout.isRefreshing = false
            refresh(sortType = null)
        }
        binding.layoutSort.setOnClickListener {
            viewModel.onSortClick()
        }
        binding.layoutFilter.setOnClickListener {
            viewModel.onFiltersClick()
        }

        binding.viewEmpty.textViewTitle.setText(R.string.products_history_empty_title)
        binding.viewEmpty.buttonAction.setOnClickListener { openHome() }
    }

    private fun observeViewModel() {

        // handleResource receives a retry lambda that reloads through refresh; the status-specific
        // work runs in the trailing block.
        viewModel.catalogSettings.observe(this, Observer { result: Resource<CatalogSettingsResponse> ->

            result.handleResource(
                binding.container,
                { refresh(sortType = null) },
                toastMaker,
                errorParser,
                true
            ) {
                when (result) {
                    is Resource.Loading -> {
                        // Each new settings load scrolls back to the top, so the user does not
                        // stay deep in a list that is about to be replaced.
                        binding.recyclerView.scrollToPosition(0)
                    }
                    is Resource.Success -> {
                        if (defaultSortType == null) {
                            defaultSortType = result.data.selectedSortType
                        }
                        // Passing true forces the state update and list submission even when
                        // filters and sort are unchanged.
                        applyCatalogSettings(result.data, setState = true)
                    }
                    is Resource.Failure -> {
                        errorHandler.onLoadFailed()
                    }
                    else -> Unit
                }
            }
        })

        viewModel.sortType.observe(this, Observer { type ->
            if (type != null) binding.textViewSortType.text = type.name
        })
        viewModel.showSortMenuEvent.observe(this, Observer {
            it.ifNotHandled { sortMenu?.show() }
        })
        viewModel.openFiltersEvent.observe(this, Observer {
            it.ifNotHandled { openFilters() }
        })
        viewModel.openWriteReviewEvent.observe(this, Observer {
            it.ifNotHandled { productId: String? -> if (productId != null) openWriteReview(productId) }
        })
        viewModel.openLoginEvent.observe(this, Observer {
            it.ifNotHandled { openLogin() }
        })
        viewModel.openProductEvent.observe(this, Observer {
            it.ifNotHandled { productId: String? -> if (productId != null) openProduct(productId) }
        })

        // One observer drives both the screen state and the adapter's footer state. LOADING and
        // SUCCESS both show data, so items stay visible while a later page loads.
        filterState?.loadState?.observe(this, Observer { loadState ->
            when (loadState.state) {
                LoadState.INIT_LOADING -> showLoading()
                LoadState.LOADING, LoadState.SUCCESS -> showData()
                LoadState.INIT_ERROR -> showInitError()
                LoadState.ERROR -> showError(loadState.error)
                LoadState.EMPTY -> showEmpty()
            }
            adapter.setLoadState(loadState.state)
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun applyCatalogSettings(response: CatalogSettingsResponse, setState: Boolean) {

        // With no filters in the response, the filter button is hidden and the sort button is
        // centred on its own.
        setContentVisible(!response.filters.isNullOrEmpty())
        updateFilterIcon(response.appliedFilters ?: false)

        setupSortMenu(response)

        if (setState) {
            applyResponseToState(response)
            submitAdapterData()
        } else {
            // Both the filter list and the sort id must match; for example, the same filters with
            // the sort changed from "price" to "new" still triggers a rebuild.
            val equals = filterState?.filters == response.filters && filterState?.sortType == response.selectedSortType
            if (!equals) {
                applyResponseToState(response)
                submitAdapterData()
            }
        }
    }

    private fun refresh(sortType: SortTypeObject? = null) {
        // An explicitly chosen sort type wins; otherwise the sort already in filterState is
        // reused, along with its current filters.
        viewModel.loadCatalogSettings(sortType?.id ?: filterState?.sortType, filterState?.filters)
    }

    private fun submitAdapterData() {
        filterState?.let {
            // Replaces the adapter's list with a new product source built from the current
            // filterState, so the state must be updated before this is called.
            adapter.submitList(viewModel.getProducts(it))
        }
    }

    /**
     * Does nothing and returns null when filterState has not been created.
     */
    private fun applyResponseToState(response: CatalogSettingsResponse) = filterState?.run {
        filters = response.filters
        sortType = response.selectedSortType
    }

    private fun setContentVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.layoutFilter.visibility = View.VISIBLE
            binding.layoutSort.gravity = Gravity.CENTER_VERTICAL
        } else {
            binding.layoutFilter.visibility = View.GONE
            // The layoutSort gravity is switched to centre here, which is undone when the filter
            // button is shown again.
            binding.layoutSort.gravity = Gravity.CENTER
        }
    }

    private fun updateFilterIcon(appliedFilters: Boolean) {
        val drawableRes = if (appliedFilters) R.drawable.ic_filter_selected else R.drawable.ic_filter
        val filterDrawable = AppCompatResources.getDrawable(this, drawableRes)
        binding.imageViewFilter.setImageDrawable(filterDrawable)
    }

    private fun setupSortMenu(settings: CatalogSettingsResponse) {
        val sortTypes = settings.sortTypes
        if (sortTypes?.isNotEmpty() == true) {
            binding.layoutSortPanel.visibility = View.VISIBLE
            val selectedSortType = settings.selectedSortType
            // Each menu item's id is its index in sortTypes, so sortTypes[itemId] maps a tapped or
            // highlighted item back to its sort type. Example: with three sort types, the second
            // item has id 1.
            sortMenu = PopupMenu(this, binding.layoutSort).apply {
                for (index in sortTypes.indices) {
                    val item = sortTypes[index]
                    menu.add(0, index, Menu.CATEGORY_SECONDARY, item.name)
                }
                if (selectedSortType != null) {
                    // The item matching the selected id gets its title coloured scarlet, and its
                    // name is copied to the sort label. If no item matches, the label keeps its
                    // previous text.
                    menu.children.find { selectedSortType == sortTypes[it.itemId].id }?.run {
                        val spannable = SpannableString(title)
                        val passwordColor = ContextCompat.getColor(this@ProductsHistoryActivity, R.color.scarlet)
                        spannable.setSpan(ForegroundColorSpan(passwordColor), 0, spannable.length, 0)
                        title = spannable
                        binding.textViewSortType.text = sortTypes[itemId].name
                    }
                }
                // The listener captures the selection from when the menu was built, so tapping the
                // already selected type does nothing. Returning true marks the click as handled.
                setOnMenuItemClickListener {
                    val selectedItem = sortTypes[it.itemId]
                    if (selectedSortType != selectedItem.id) {
                        viewModel.onSortTypeSelected(selectedItem)
                        refresh(selectedItem)
                    }
                    true
                }
            }
        } else {
            // An absent or empty sort list hides the whole sort panel, and sortMenu keeps whatever
            // menu it held before.
            binding.layoutSortPanel.visibility = View.GONE
        }
    }

    private fun showError(throwable: Throwable?) {
        // Paging errors open a retry dialog only when there is a throwable and canShowError allows
        // it; otherwise the state is only passed to the adapter.
        if (throwable != null && canShowError(toastMaker)) {
            // The retry re-runs the failed paging load on filterState instead of reloading the
            // catalog settings.
            val retryListener: () -> Unit = { filterState?.retry() }
            val error = errorParser.parse(throwable).firstOrNull()
            // Only the first parsed error is used; a null or empty title falls back to the generic
            // error description.
            val description = error?.title.let { if (it.isNullOrEmpty()) getString(R.string.error_description) else it }
            showDialogFragment(CustomizableDialogFragment.Companion.newInstance(
                    title = getString(R.string.common_error),
                    message = description,
                    buttonPositive = getString(R.string.common_retry),
                    buttonNegative = getString(R.string.common_rollback)
            ), retryListener)
        }
    }

    private fun showOnlyChild(child: View) {
        // Only direct children of the container are toggled: the target becomes visible and every
        // other child is set to GONE.
        binding.container.forEach { view ->
            view.visibility = if (view == child) View.VISIBLE else View.GONE
        }
    }

    private fun showData() = showOnlyChild(binding.linearLayoutData)

    private fun showEmpty() = showOnlyChild(binding.viewEmpty.root)

    private fun showLoading() = showOnlyChild(binding.viewLoading.root)

    private fun showInitError() = showOnlyChild(binding.viewError.root)

    private fun openFilters() {
        // The current filters are sent to the filters screen as a string; its answer comes back in
        // onActivityResult under REQUEST_CODE_FILTERS.
        val filters = FiltersDeserializer.serialize(filterState?.filters)
        val intent = FiltersActivity.Companion.createIntent(this, filters, filterSource = FilterSource.PRODUCTS_HISTORY)
        startActivityForResult(intent, REQUEST_CODE_FILTERS)
    }

    private fun openHome() {
        startActivity(HomeActivity.createIntent(this).apply {
            // CLEAR_TOP removes any activities above an existing HomeActivity in the task instead
            // of stacking a new copy on top of them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    private fun openProduct(productId: String) {
        startActivity(ProductActivity.Companion.createIntent(this, productId = productId))
    }

    private fun openWriteReview(productId: String) {
        // Started for a result, so onReviewWritten is called only when the review screen finishes
        // with RESULT_OK.
        startActivityForResult(WriteReviewActivity.Companion.createIntent(this, productId), REQUEST_CODE_WRITE_REVIEW)
    }

    companion object {
        /**
         * These codes route the answers from both screens in onActivityResult.
         */
        private const val REQUEST_CODE_FILTERS = 108
        private const val REQUEST_CODE_WRITE_REVIEW = 110
        fun createIntent(context: Context) = Intent(context, ProductsHistoryActivity::class.java)
    }
}
