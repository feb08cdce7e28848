/*
 * Shows the child categories of one work-type category and sends the user on from there. onCreate
 * reads the work-type id, category id and title from the launch Intent, builds the adapter,
 * toolbar and list, subscribes to the view model's streams and then asks the view model to load.
 * List clicks, toolbar actions and swipe-to-refresh go to the view model. Its results come back
 * through the observed streams as list data or as navigation events, which the activity turns into
 * startActivity or finish calls.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityWorkTypeChildCategoriesBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.getRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorManufacturerActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity

class WorkTypeChildCategoriesActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory is read only on first use, in onCreate after super.onCreate, and
     * not while the field is still unset.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(WorkTypeChildCategoriesViewModel::class.java)
    }

    private lateinit var binding: ActivityWorkTypeChildCategoriesBinding

    /**
     * Never null once onCreate runs: a missing extra becomes an empty string, which is still
     * passed to load.
     */
    private lateinit var workTypeId: String
    private lateinit var workTypeCategoryId: String
    /**
     * Null when the extra is absent; setupToolbar then shows the app name instead.
     */
    private var title: String? = null
    private var adapter: WorkTypeChildCategoriesAdapter? = null

    companion object IntentFactory {

        /**
         * The extra keys must match the ones onCreate reads, or the activity starts with empty
         * ids.
         */
        fun createIntent(context: Context, workTypeId: String, workTypeCategoryId: String, title: String): Intent {
            return Intent(context, WorkTypeChildCategoriesActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.work_type_id", workTypeId)
                putExtra("ru.cynetro.vseinstrumenti.extras.work_type_category_id", workTypeCategoryId)
                putExtra("ru.cynetro.vseinstrumenti.extras.title", title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        workTypeId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.work_type_id").orEmpty()
        workTypeCategoryId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.work_type_category_id").orEmpty()
        title = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.title")

        binding = ActivityWorkTypeChildCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initAdapter must run before setupRecyclerView, which attaches the adapter field; in the
        // other order the list would get null.
        initAdapter()
        setupToolbar()
        setupRecyclerView()
        observeViewModel()

        viewModel.load(workTypeId, workTypeCategoryId)
    }

    /**
     * Shared by swipe-to-refresh and by the retry action passed to handleResource, so both reload
     * with the same ids as the first load.
     */
    private fun loadChildCategories() {
        viewModel.load(workTypeId, workTypeCategoryId)
    }

    private fun initAdapter() {
        adapter = WorkTypeChildCategoriesAdapter().apply {
            setOnCategoryClickListener {
                viewModel.onCategoryClick(it)
            }
            setOnManufacturerClickListener {
                viewModel.onManufacturerClick(it)
            }
            setOnCategorySelectListener {
                viewModel.onCategorySelect(it)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(this@WorkTypeChildCategoriesActivity.title ?: getString(R.string.app_name))
            // Returns true for every menu item, so a click counts as handled even when it is not
            // the search action.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_search -> viewModel.onSearchClick()
                }
                true
            }
            setNavigationOnClickListener { viewModel.onBackClick() }
        }
    }

    private fun setupRecyclerView() {
        // With no item animator, replacing the items through setItems redraws the list without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener {
            loadChildCategories()
        }
    }

    /**
     * Only a refresh started by the swipe gesture turns the indicator on, so this only clears that
     * state.
     */
    private fun hideRefreshingIndicator() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun observeViewModel() {
        viewModel.childCategories().observe(this) { resource ->
            resource.handleResource(
                binding.containerMain,
                ::loadChildCategories,
                errorParser,
                errorHandler
            ) {
                // Both Success and Failure stop the swipe spinner; only Loading leaves it running.
                if (resource !is Resource.Loading) {
                    hideRefreshingIndicator()
                }
                if (resource is Resource.Success) {
                    // The second list is left to the adapter's default
                    adapter?.setItems(
                        resource.data.categories,
                        consumablesCategories = resource.data.consumablesCategories,
                        makes = resource.data.makes
                    )
                } else if (resource is Resource.Failure) {
                    analytics.trackFailure()
                }
            }
        }
        viewModel.categoryEvents().observe(this) {
            // Tracks the click with the parent category id and the clicked child id. It navigates
            // only when the category has a redirect and getRedirectIntent turns it into an Intent;
            // otherwise the click does nothing more.
            it.handle { category ->
                analytics.trackCategoryClick(workTypeCategoryId, category.id)
                category.redirect?.let { redirect ->
                    getRedirectIntent(redirect)?.let { intent -> startActivity(intent) }
                }
            }
        }
        viewModel.consumableCategoryEvents().observe(this) {
            it.handle { consCategory ->
                Log.d("asd", "consCategory: $consCategory")
                Log.d("asd", "redirect: ${consCategory.redirect}")
                // Same redirect handling as for regular categories, but without analytics
                // tracking.
                consCategory.redirect?.let { redirect ->
                    getRedirectIntent(redirect)?.let { intent ->
                        Log.d("asd", "intent: $intent")
                        startActivity(intent)
                    }
                }
            }
        }
        viewModel.manufacturerEvents().observe(this) {
            it.handle { manufacturer ->
                startActivity(RubricatorManufacturerActivity.createIntent(this, manufacturer.id, manufacturer.name))
            }
        }
        viewModel.searchEvents().observe(this) {
            // handleEmpty is used for events that carry no data: the search screen opens with no
            // arguments.
            it.handleEmpty {
                startActivity(SearchActivity.createIntent(this))
            }
        }
        viewModel.closeEvents().observe(this) {
            // Both the toolbar navigation button and any other close request reach this point
            // through the view model.
            it.handleEmpty {
                finish()
            }
        }
    }
}
