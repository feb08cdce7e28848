/*
 * Shows the categories of one work type and sends the user on from there. The work type id and
 * title come from the launch intent, the list is asked for from the view model, and the list
 * LiveData drives the loading, error and content states. Clicks, swipe refresh and toolbar actions
 * go to the view model, which answers with events. Those events open the child categories screen,
 * open search or finish the activity.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject

import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityWorkTypeCategoriesBinding
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeCategoriesResponse
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleState
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity

class WorkTypeCategoriesActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun createIntent(context: Context, workTypeId: String, title: String): Intent {
            return Intent(context, WorkTypeCategoriesActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.work_type_id", workTypeId)
                putExtra("ru.cynetro.vseinstrumenti.extras.title", title)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use, so viewModelFactory must already be injected when onCreate first
     * reaches the view model.
     */
    private val viewModel: WorkTypeCategoriesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(WorkTypeCategoriesViewModel::class.java)
    }

    private lateinit var binding: ActivityWorkTypeCategoriesBinding

    private lateinit var workTypeId: String

    private var title: String? = null

    private var adapter: WorkTypeCategoriesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives an empty id, which is still passed to the view model and
        // analytics.
        workTypeId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.work_type_id") ?: ""
        title = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.title")

        binding = ActivityWorkTypeCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter is built before setupRecyclerView attaches it. Observers are registered
        // before the first load, so the load's results reach the UI.
        setupAdapter()
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        loadCategories()
    }

    private fun loadCategories() {
        viewModel.loadCategories(workTypeId)
    }

    private fun setupAdapter() {
        adapter = WorkTypeCategoriesAdapter().also {
            it.setOnCategoryClickListener { category -> viewModel.selectCategory(category) }
        }
    }

    private fun setupRecyclerView() {
        // With no item animator, updated lists are shown without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        loadCategories()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Falls back to the app name when no title extra was given.
            setTitle(this@WorkTypeCategoriesActivity.title ?: getString(R.string.app_name))
            setOnMenuItemClickListener { item -> handleMenuItem(item) }
            setNavigationOnClickListener { view -> handleNavigationClick(view) }
        }
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> viewModel.openSearch()
        }
        // Returns true for every item, so every menu click counts as handled, even if it is not
        // the search action.
        return true
    }

    private fun handleNavigationClick(view: View) {
        viewModel.close()
    }

    private fun hideRefreshing() {
        // Turns off the swipe refresh spinner only if it is showing. This covers loads that did
        // not start from a swipe.
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
    }

    private fun observeViewModel() {
        viewModel.categories.observe(this) { resource -> handleCategoriesState(resource) }
        viewModel.categorySelected.observe(this) { event -> handleCategorySelected(event) }
        viewModel.searchEvent.observe(this) { event -> handleSearchEvent(event) }
        viewModel.closeEvent.observe(this) { event -> handleCloseEvent(event) }
    }

    private fun handleCategoriesState(resource: Resource<WorkTypeCategoriesResponse>) {
        resource.handleState(
            binding.containerMain,
            tryAgainCallback = { loadCategories() },
            progressLayout = loadingView,
            errorLayout = errorView
        ) { res ->
            if (res !is Resource.Loading) {
                hideRefreshing()
            }
            when (res) {
                is Resource.Success -> {
                    val adapterData = res.data
                    adapter?.updateItems(
                        adapterData.categories,
                        adapterData.popularCategories
                    )
                }
                is Resource.Failure -> {
                    analytics.trackError()
                }
            }
        }
    }

    private fun handleCategorySelected(event: Event<Category>) {
        // The handler gets the selected category and opens its child categories, passing on the
        // current work type id.
        event.onContent { category ->
            analytics.trackCategoryClick(workTypeId, category.id)
            startActivity(WorkTypeChildCategoriesActivity.createIntent(this, workTypeId, category.id, category.name))
        }
    }

    private fun handleSearchEvent(event: Event<Void>) {
        event.onEvent {
            startActivity(SearchActivity.createIntent(this))
        }
    }

    private fun handleCloseEvent(event: Event<Void>) {
        // Closing is decided by the view model, and the activity only finishes when the event's
        // handler runs.
        event.onEvent {
            finish()
        }
    }
}
