/*
 * Shows the categories of one work type as a list, loading them through the view model on first
 * creation and refilling the adapter from the view model's last response after a state restore.
 * Category taps go to the view model, which emits one-shot selection events. The fragment turns
 * those events into navigation to a filtered listing, and the search menu item triggers a
 * clear-selection event that navigates elsewhere. Load state drives the loading and error views,
 * with retry wired to a reload. Each resume reports a catalog-level analytics event.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import ru.cynetro.vseinstrumenti.data.model.Category
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.worktype.CategoryAdapterBase
import app.ui.worktype.WorkTypeCategoryAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.databinding.FragmentWorkTypeCategoriesBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.mvvm.LoadState

@AndroidEntryPoint
class WorkTypeCategoriesFragment : Hilt_WorkTypeCategoriesFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentNavigation: WorkTypeCategoriesNavigation

    override val destinationId: Int?
        get() = R.id.workTypeCategoriesFragment

    override val showBottomNavigationView: Boolean
        get() = true

    override val fragmentScreenType: ScreenType
        get() = ScreenType.WORK_TYPE

    /**
     * Set in handleArguments. onRetry and the selection observer read it, so they must run after
     * handleArguments or the lateinit read throws.
     */
    private lateinit var workTypeId: String
    private val args: WorkTypeCategoriesFragmentArgs by navArgs()

    private var adapter: CategoryAdapterBase? = null

    /**
     * Lazy, so the factory is read only on first use, after injection has filled viewModelFactory.
     */
    private val viewModel: WorkTypeCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WorkTypeCategoriesViewModel::class.java]
    }

    private val binding: FragmentWorkTypeCategoriesBinding get() = viewBinding as FragmentWorkTypeCategoriesBinding

    private fun initAdapter() {
        adapter = WorkTypeCategoryAdapter(this).apply {
            // The cast assumes the adapter reports only Category items through this listener.
            setCategoryClickListener { viewModel.selectCategory(it as Category) }
        }
    }

    private fun onRetry() {
        viewModel.loadCategories(workTypeId)
    }

    private fun restoreCategories() {
        // peekContent reads the last response without marking it handled, so a recreated view is
        // refilled even though the observer's ifNotHandled skips it. If no response exists yet,
        // the list stays empty until the next load.
        viewModel.categoriesResponse.value?.peekContent()
            ?.let {
                val popularCategories = it.popularCategories
                adapter?.updateItems(it.categories, popularCategories)
            }
    }

    private fun sendCatalogLevelOpenEvent() {
        // The work type id goes in as the level type, and the screen title as searchId.
        analyticsManager.trackCatalogLevelOpen(
            catalogLevelType = args.workTypeId,
            categoryId = null,
            searchId = args.title,
            exportId = null,
            viewScreenType = ScreenType.CATALOG,
            blockOwner = fragmentScreenType,
            typeOwner = null,
            typeOwner2 = null
        )
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = args.title
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.search_item) {
                    analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)
                    // Only the search item does anything, while the listener returns true for
                    // every menu item. The clearSelection event it raises is what the observer
                    // below turns into navigation.
                    viewModel.clearSelection()
                }
                true
            }
            setNavigationOnClickListener {
                navigateBack()
            }
        }
    }

    private fun stopSwipeRefresh() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun handleArguments() {
        workTypeId = args.workTypeId
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
        // A null bundle means first creation, so it loads; otherwise restoreCategories refills
        // from the view model. initAdapter must come first because both paths write into adapter.
        if (savedInstanceState == null) {
            onRetry()
        } else {
            restoreCategories()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentWorkTypeCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sendCatalogLevelOpenEvent()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        // With no item animator, updateItems redraws rows without change animations.
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = adapter
        // The swipe spinner is hidden right away rather than when the reload finishes.
        binding.refreshLayout.setOnRefreshListener {
            onRetry()
            stopSwipeRefresh()
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.categoriesResponse.observe(viewLifecycleOwner, {
            it.ifNotHandled { response ->
                val popularCategories = response.popularCategories
                adapter?.updateItems(response.categories, popularCategories)
            }
        })
        viewModel.categories.observe(viewLifecycleOwner, { state ->
            state.bindStateViews(
                rootView = binding.contentFrame,
                onRetry = ::onRetry,
                connectivityManager = connectivityManager ?: return@observe,
                errorMapper = errorParser,
                onState = { loadState ->
                    if (loadState is LoadState.ErrorState<*>) analyticsManager.trackError()
                })
        })
        viewModel.selectedCategory.observe(viewLifecycleOwner, {
            // Each selection event navigates at most once, passing the work type id, the category
            // id and name, and the work type title.
            it.ifNotHandled { category ->
                navigate(
                    fragmentNavigation.provideFilteredNavigation(
                        workTypeId,
                        category.id,
                        category.name,
                        args.title
                    )
                )
            }
        })
        viewModel.clearSelection.observe(viewLifecycleOwner, {
            // Only the arrival of the event matters here; its content is not used.
            it.handleIfNotHandled {
                navigate(fragmentNavigation.provideNavigation())
            }
        })
    }

}
