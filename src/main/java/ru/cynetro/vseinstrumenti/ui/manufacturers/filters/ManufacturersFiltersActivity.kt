/*
 * Lets the user pick one manufacturer category and returns the pick to the caller as an activity
 * result. The launch intent from createIntent carries the current category id, which onCreate
 * reads and hands to the adapter as the selected id. onCreate wires the toolbar, then the list,
 * then the view model observers, and the last step also starts loading categories. Loaded
 * categories are shown with an extra leading entry that totals all of them. A category click goes
 * through the view model and comes back as an event that sets RESULT_OK and finishes, and the
 * toolbar button also goes through the view model before onBackPressed runs.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import manufacturer.ui.ManufacturerCategoryAdapter
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory
import app.ui.binding.MainScreenBinding3
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class ManufacturersFiltersActivity : Hilt_ManufacturersFiltersActivity() {

    private lateinit var binding: MainScreenBinding3

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily, so the first access happens in observeViewModel after super.onCreate; the
     * injected factory is needed at that point, and reading it before injection would hit an
     * uninitialized lateinit.
     */
    private val viewModel: ManufacturersViewModel by lazy {
        createViewModel()
    }

    private lateinit var adapter: ManufacturerCategoryAdapter
    /**
     * Null when the caller passed null to createIntent or the extra is absent, since
     * getStringExtra returns null in both cases.
     */
    private var categoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(bottom = true)
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)

        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun createViewModel(): ManufacturersViewModel {
        return ViewModelProvider(this, viewModelFactory)[ManufacturersViewModel::class.java]
    }

    private fun setupToolbar() {
        binding.appToolbar.setNavigationOnClickListener { navigateUp() }
    }

    private fun setupRecyclerView() {
        // An adapter that already exists is kept together with its selected id if this setup runs
        // again; the layout manager, adapter binding and click handler are set anew each time.
        if (!::adapter.isInitialized) {
            adapter = ManufacturerCategoryAdapter(this).also {
                it.selectedId = categoryId
            }
        }
        binding.listView.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        adapter.onCategoryClick = {
            selectCategory(it)
        }
    }

    private fun selectCategory(categoryId: String) {
        viewModel.onManufacturerClick(categoryId)
    }

    private fun navigateUp() {
        // The toolbar button does not close the screen directly; this call goes to the view model,
        // and the screen closes only when refreshEvent fires and handleBackEvent calls
        // onBackPressed.
        viewModel.refresh()
    }

    private fun observeViewModel() {
        viewModel.also {
            it.refreshEvent.observe(this) { event ->
                handleBackEvent(event)
            }
            it.categoriesState.observe(this) { state ->
                renderCategoriesState(state)
            }
            it.manufacturerClickEvent.observe(this) { event ->
                handleSelectEvent(event)
            }
            it.loadCategories()
        }
    }

    private fun handleBackEvent(event: Event<*>) {
        event.handleIfNotHandled {
            onBackPressed()
        }
    }

    private fun renderCategoriesState(state: LoadState<List<ManufacturerCategory>>) {
        // When connectivityManager is null the function returns before binding, so that state is
        // not rendered at all.
        state.bindStateViews(
            binding.contentFrame,
            onRetry = { viewModel.loadCategories() },
            connectivityManager = connectivityManager ?: return,
            errorMapper = errorParser,
            onState = { newState -> applyCategoriesResult(state, newState) }
        )
    }

    private fun applyCategoriesResult(
        initialState: LoadState<List<ManufacturerCategory>>,
        newState: LoadState<*>
    ) {
        // The branch is chosen from the state passed to renderCategoriesState, not from newState.
        // A success replaces the whole adapter list and redraws every row, and an error is only
        // reported to analytics.
        if (initialState is LoadState.SuccessState) {
            adapter.categories = withAllCategory(initialState.data)
            adapter.notifyDataSetChanged()
        } else if (initialState is LoadState.ErrorState) {
            analyticsManager.trackError()
        }
    }

    private fun handleSelectEvent(event: Event<String>) {
        event.ifNotHandled {
            returnCategoryResult(it)
        }
    }

    private fun returnCategoryResult(categoryId: String) {
        // The clicked id goes back under the same extra key that createIntent uses for input, so
        // one key serves both directions.
        setResult(
            Activity.RESULT_OK,
            Intent().also {
                it.putExtra(EXTRA_CATEGORY_ID, categoryId)
            }
        )
        finish()
    }

    private fun withAllCategory(categories: List<ManufacturerCategory>): List<ManufacturerCategory> {
        // The added entry has no id or type, and its count is the sum of all the others. For
        // example, counts 3 and 5 give an entry of 8 placed first, in a list of three. An empty
        // input still yields this single entry with a count of 0.
        val allCategory = ManufacturerCategory(
            id = null,
            type = null,
            name = getString(R.string.category_all),
            manufacturersCount = categories.sumOf { it.manufacturersCount }
        )

        return mutableListOf<ManufacturerCategory>().also {
            it.add(allCategory)
            it.addAll(categories)
        }
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID"

        fun createIntent(context: Context, categoryId: String?): Intent {
            return Intent(context, ManufacturersFiltersActivity::class.java).also {
                it.putExtra(EXTRA_CATEGORY_ID, categoryId)
            }
        }
    }
}
