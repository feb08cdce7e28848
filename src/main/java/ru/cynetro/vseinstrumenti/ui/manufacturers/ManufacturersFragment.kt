/*
 * Shows a paged, searchable list of manufacturers that can be narrowed to one category through a
 * separate filter screen. The current query and categoryId are kept in fields, and every reload
 * passes both to the view model. Paged results come back through pagingData into the adapter. The
 * adapter's load states go to the view model and return as loadStates, which decide which of the
 * sortPanel, emptyState, stickyHeader and swipeRefresh layouts is visible. Toolbar clicks go to
 * the view model, and the fragment acts on the one-shot refreshEvent and searchEvent that it
 * exposes.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ru.cynetro.vseinstrumenti.data.Resource
import app.mvvm.LoadState
import javax.inject.Inject
import androidx.appcompat.content.res.AppCompatResources
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.databinding.FragmentManufacturersBinding
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity

class ManufacturersFragment : Hilt_ManufacturersFragment() {

    override val destinationId: Int = R.id.manufacturersFragment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so every requester from that activity gets the same instance. lazy
     * caches the first result, so if the fragment is not attached on first access the value stays
     * null and every viewModel?. call does nothing.
     */
    private val viewModel by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(ManufacturersViewModel::class.java) }
    }

    override val showBottomNavigationView: Boolean = true

    override val fragmentScreenType = ScreenType.MAKERS

    /**
     * Casts the base class's viewBinding, so it is valid only after onCreateView has assigned it.
     */
    private val binding get() = viewBinding as FragmentManufacturersBinding

    private var adapter: ManufacturersAdapter? = null

    /**
     * Both fields are sent on every load, so a search keeps the selected category and a filter
     * change keeps the search text.
     */
    private var query: String? = null
    private var categoryId: String? = null

    companion object {
        /**
         * Matched in onActivityResult to pick up the filter screen's result.
         */
        const val REQUEST_MANUFACTURERS_FILTERS = 115

        const val DELAY_SEARCH_TIME = 1000L

        const val MIN_QUERY_LENGTH = 2
    }

    /**
     * Shared reload path for first start, search, pull-to-refresh, retry, filter result and
     * updateContent.
     */
    private fun getManufacturers() {
        viewModel?.loadManufacturers(categoryId, query)
    }

    /**
     * Hides every state layout except the one whose id is given but never shows that one, so
     * callers set it VISIBLE themselves afterwards.
     */
    private fun hideAllBut(layoutResId: Int) {
        if (binding.sortPanel.root.id != layoutResId)
            binding.sortPanel.root.visibility = View.GONE
        if (binding.emptyState.root.id != layoutResId)
            binding.emptyState.root.visibility = View.GONE
        if (binding.stickyHeader.root.id != layoutResId)
            binding.stickyHeader.root.visibility = View.GONE
        if (binding.swipeRefresh.id != layoutResId)
            binding.swipeRefresh.visibility = View.GONE
        // The search field is hidden only while the error layout is shown
        if(layoutResId != binding.sortPanel.root.id)
            binding.searchField.visibility = View.VISIBLE
        else
            binding.searchField.visibility = View.GONE

    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        getManufacturers()
    }

    /**
     * Builds the adapter only once, so a recreated view reuses the existing adapter. The listener
     * forwards each paging load state to the view model, and those states later arrive through
     * loadStates.
     */
    private fun initAdapter() {
        if (adapter == null) {
            adapter = ManufacturersAdapter(ManufacturerDiffCallback())
            adapter = ManufacturersAdapter(ManufacturerDiffCallback()).apply {
                addLoadStateListener {
                    viewModel?.onLoadStateChanged(it)
                }
            }
        }
    }

    private fun setupLayout() {
        // A cleared query reloads at once, and so does one of at least MIN_QUERY_LENGTH chars.
        binding.searchField.setup(getString(R.string.search_hint)) {
            // Example: clearing the field to "" reloads without text, while a single character
            // such as "d" is ignored and query keeps its previous value.
            if (it.isEmpty() || it.length >= MIN_QUERY_LENGTH) {
                query = it
                getManufacturers()
            }
        }



        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            // The list gets the adapter wrapped with a load-state footer, while the field keeps
            // the unwrapped adapter, so the footer's retry re-runs the failed page load on it.
            adapter =
                this@ManufacturersFragment.adapter?.withLoadStateFooter(
                    PagingLoadStateAdapter(shimmerEnabled = true) {
                        this@ManufacturersFragment.adapter?.retry()
                    }
                )
        }
        // position carries the clicked entry's id and name. The choice is tracked, and then the
        // child catalog opens at the manufacturer's first level, tagged with this screen's type.
        adapter?.onItemClick = { position ->
            if (activity != null && position != null) {
                analyticsManager.trackChooseBrand(position.id)
                findNavController().navigateWithArgsSafely(
                    R.id.action_manufacturersFragment_to_childCatalogFragment,
                    ChildCatalogFragmentArgs(
                        CatalogArgs.ManufacturerFirstLevel(
                            manufacturerId = position.id,
                            manufacturerName = position.name,
                            from = fragmentScreenType
                        )
                    ).toBundle()
                )
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            getManufacturers()
        }
        // Switches straight to the emptyState layout, the one Loading uses for an empty list,
        // before reloading.
        binding.sortPanel.retryButton.setOnClickListener {
            hideAllBut(binding.emptyState.root.id)
            binding.emptyState.root.visibility = View.VISIBLE
            getManufacturers()
        }
    }

    private fun setupToolbar() {
        val menu = binding.toolbar.menu
        // Clearing first keeps menu items from doubling when the toolbar is set up again for a
        // recreated view.
        menu?.clear()
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_manufacturers_toolbar)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // Only hands the current categoryId to the view model; the filter screen is
                    // opened from the searchEvent observer.
                    R.id.manufacturersFilters -> viewModel?.onSearch(categoryId)
                }
                true
            }
            setNavigationIcon(R.drawable.ic_arrow)
            setNavigationOnClickListener {
                // The arrow goes through the view model, and the navigation up happens in the
                // refreshEvent observer.
                viewModel?.refresh()
            }
        }
    }

    /**
     * The result arrives in onActivityResult under REQUEST_MANUFACTURERS_FILTERS. Nothing starts
     * if the fragment has no context.
     */
    private fun startManufacturersFiltersActivity(categoryId: String? = null) {
        context?.let {
            startActivityForResult(
                ManufacturersFiltersActivity.createIntent(it, categoryId),
                REQUEST_MANUFACTURERS_FILTERS
            )
        }
    }

    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun viewModelSubscribe() {
        viewModel?.pagingData?.observe(viewLifecycleOwner, { pagingData ->
            adapter?.submitData(lifecycle, pagingData)
        })
        viewModel?.loadStates?.observe(viewLifecycleOwner, {
            when (it) {
                is LoadState.SuccessState -> {
                    stopSwipeRefresh()
                    // An empty result shows the stickyHeader layout instead of the list. Otherwise
                    // the list inside swipeRefresh is shown.
                    if (adapter?.isEmpty() == true) {
                        stopSwipeRefresh()
                        hideAllBut(binding.stickyHeader.root.id)
                        binding.stickyHeader.root.visibility = View.VISIBLE
                    } else {
                        hideAllBut(binding.swipeRefresh.id)
                        binding.swipeRefresh.visibility = View.VISIBLE
                    }
                }
                is LoadState.ErrorState -> {
                    stopSwipeRefresh()
                    // A failure while items are already displayed keeps the list and shows no
                    // error layout.
                    if (adapter?.isEmpty() == false)
                        return@observe
                    analyticsManager.trackError()
                    // Only the first parsed error is shown, in the sortPanel layout, which also
                    // holds the retry button.
                    val error = errorParser.parse(it.error).first()
                    setupViewError(binding.sortPanel.root, error)
                    hideAllBut(binding.sortPanel.root.id)
                    binding.sortPanel.root.visibility = View.VISIBLE
                }
                is LoadState.Loading -> {
                    // The emptyState layout appears only for an empty list, so reloading a filled
                    // list keeps it on screen.
                    if (adapter?.isEmpty() == true) {
                        hideAllBut(binding.emptyState.root.id)
                        binding.emptyState.root.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        })
        viewModel?.refreshEvent?.observe(viewLifecycleOwner, {
            // The block runs once per event, so a re-subscribed observer does not repeat the
            // navigation.
            it.handleIfNotHandled { findNavController().navigateUp() }
        })
        viewModel?.searchEvent?.observe(viewLifecycleOwner, {
            it.handleIfNotHandled { categoryId -> startManufacturersFiltersActivity(categoryId) }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters because setupLayout wraps the adapter into the RecyclerView and sets its
        // click handler. If initAdapter ran after it, both steps would see a null adapter.
        setupToolbar()
        initAdapter()
        setupLayout()

        viewModelSubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Any other request code or a cancelled result falls through to the base class.
            requestCode == REQUEST_MANUFACTURERS_FILTERS && resultCode == Activity.RESULT_OK -> {
                // The "all" entry comes back as an empty id, so categoryId becomes null and the
                // next load is unfiltered.
                categoryId = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID")?.ifEmpty { null }
                getManufacturers()

                // Example: a chosen category id gives ic_filter_activated_24, while an empty id
                // becomes null and restores ic_filter_24.
                context?.let {
                    if (categoryId != null) {
                        binding.toolbar.menu.findItem(R.id.manufacturersFilters).icon =
                            AppCompatResources.getDrawable(it, R.drawable.ic_filter_activated_24)
                    }
                    else {
                        binding.toolbar.menu.findItem(R.id.manufacturersFilters).icon =
                            AppCompatResources.getDrawable(it, R.drawable.ic_filter_24)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentManufacturersBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called by the base class, it reloads with the current query and category.
     */
    override fun updateContent() {
        getManufacturers()
    }

}
