/*
 * Shows the subcategories, consumables categories and makes of one work type category in a list,
 * and turns taps on them into navigation. handleArguments copies the navigation arguments into
 * fields, and it must run before initOperations, which reads those lateinit ids. initOperations
 * builds the adapter and then either loads data or refills the list from the view model's cached
 * response; onSetupLayout attaches that adapter, so it must run afterwards. Adapter clicks go to
 * the view model's select methods, and their events come back through the observers in
 * onSubscribeViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.databinding.FragmentWorkTypeChildCategoriesBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.ui.worktype.CategoryAdapterBase
import app.ui.worktype.WorkTypeCategoryAdapter

class WorkTypeChildCategoriesFragment : Hilt_WorkTypeChildCategoriesFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, so viewModelFactory must already be injected; because the provider
     * is scoped to this fragment, the same instance is returned across configuration changes.
     */
    private val viewModel: WorkTypeCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WorkTypeCategoriesViewModel::class.java)
    }

    @Inject
    lateinit var fragmentNavigation: WorkTypeChildCategoriesNavigation

    override val destinationId: Int = R.id.workTypeChildCategoriesFragment
    override val fragmentScreenType = ScreenType.WORK_TYPE_CATEGORY
    override val showBottomNavigationView = true

    /**
     * Casts the base class's viewBinding, so it is only usable after onCreateView has assigned it.
     */
    private val binding: FragmentWorkTypeChildCategoriesBinding
        get() = viewBinding as FragmentWorkTypeChildCategoriesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentWorkTypeChildCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Null until initAdapter runs; every use goes through a safe call, so updates made before then
     * are dropped.
     */
    private var adapter: CategoryAdapterBase? = null

    private val args: WorkTypeChildCategoriesFragmentArgs by navArgs()

    private lateinit var workTypeId: String
    private lateinit var workTypeCategoryId: String
    /**
     * Nullable so that setupToolbar can fall back to the main title string.
     */
    private var title: String? = null

    override fun handleArguments() {
        workTypeId = args.workTypeId
        workTypeCategoryId = args.workTypeCategoryId
        title = args.title
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
        // The categories load on first creation or when no response is cached; otherwise the view
        // model's last response is reused.
        if (savedInstanceState == null || viewModel.childCategoriesResponse.value == null) {
            viewModel.loadChildCategories(workTypeId, workTypeCategoryId)
        } else {
            restoreCategories()
        }
    }

    private fun initAdapter() {
        adapter = WorkTypeCategoryAdapter(this).apply {
            // Each listener casts the clicked item to Category or Manufacturer; an item of any
            // other type would throw ClassCastException.
            setCategoryClickListener { viewModel.selectCategory(it as Category) }
            setManufacturerClickListener { viewModel.selectManufacturer(it as Manufacturer) }
            setPopularCategoryClickListener { viewModel.selectChildCategory(it as Category) }
        }
    }

    /**
     * Reloads with the same ids as the first load; it is also called by swipe refresh and by the
     * error view's retry.
     */
    internal fun onRetry() {
        viewModel.loadChildCategories(workTypeId, workTypeCategoryId)
    }

    /**
     * Refills the adapter from the view model's current response without a new load; if no
     * response is held, nothing changes.
     */
    private fun restoreCategories() {
        viewModel.childCategoriesResponse.value?.peekContent()?.let { response ->
            adapter?.updateCategories(
                response.categories,
                consumablesCategories = response.consumablesCategories,
                makes = response.makes
            )
        }
    }

    override fun onResume() {
        super.onResume()
        sendCatalogLevelOpenEvent()
    }

    /**
     * Runs on every resume, so each return to this screen logs the catalog level open event again.
     */
    private fun sendCatalogLevelOpenEvent() {
        analyticsManager.trackCatalogLevelOpen(
            catalogLevelType = args.workTypeCategoryId,
            categoryId = args.workTypeId,
            searchId = args.title,
            exportId = args.workTypeTitle,
            viewScreenType = ScreenType.WORK_TYPE,
            blockOwner = fragmentScreenType,
            typeOwner = null,
            typeOwner2 = null
        )
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        with(binding.recyclerView) {
            // With no item animator, list updates from updateCategories appear without change
            // animations.
            itemAnimator = null
            adapter = this@WorkTypeChildCategoriesFragment.adapter
        }
        binding.swipeRefresh.setOnRefreshListener {
            onRetry()
            // The spinner is hidden right after the reload is requested, not when it completes.
            stopSwipeRefresh()
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.childCategoriesResponse.observe(viewLifecycleOwner) {
            it.ifNotHandled({ response ->
                adapter?.updateCategories(
                    response.categories,
                    consumablesCategories = response.consumablesCategories,
                    makes = response.makes
                )
            })
        }

        viewModel.childCategories.observe(viewLifecycleOwner) {
            it.bindStateViews(
                rootView = binding.container,
                onRetry = { onRetry() },
                connectivityManager = connectivityManager ?: return@observe,
                errorMapper = errorParser
            ) { loadState ->
                if (loadState is LoadState.ErrorState<*>) {
                    // Only error states are reported to analytics.
                    analyticsManager.trackError()
                }
            }
        }

        viewModel.selectedCategory.observe(viewLifecycleOwner) {
            // A category without a redirect does nothing on tap; otherwise its redirect is tagged
            // with this screen as the origin before it is dispatched.
            it.ifNotHandled({ category ->
                category.redirect?.let { redirect ->
                    dispatchRedirect(redirect.copy(from = fragmentScreenType), type = fragmentScreenType)
                }
            })
        }
        // Same as selectedCategory, but for the popular category row and tagged as coming from the
        // consumables block.
        viewModel.selectedChildCategory.observe(viewLifecycleOwner) {
            it.ifNotHandled({ category ->
                category.redirect?.let { redirect ->
                    dispatchRedirect(
                        redirect.copy(from = fragmentScreenType),
                        type = fragmentScreenType,
                        detailed = FromDetailed.CONSUMABLES
                    )
                }
            })
        }
        viewModel.selectedManufacturer.observe(viewLifecycleOwner) {
            // Makes do not use redirects; they open the child catalog at manufacturer first level,
            // marked as coming from the makers block.
            it.ifNotHandled({ manufacturer ->
                val args = CatalogArgs.ManufacturerFirstLevel(
                    manufacturerId = manufacturer.id,
                    manufacturerName = manufacturer.name,
                    from = fragmentScreenType,
                    fromDetailed = FromDetailed.MAKERS
                )
                findNavController().navigateWithArgsSafely(
                    R.id.childCatalogFragment,
                    ChildCatalogFragmentArgs(args).toBundle()
                )
            })
        }
        // Event without content
        viewModel.clearSelection.observe(viewLifecycleOwner) {
            // The event carries no value, so only its handled state matters; the destination comes
            // from the injected navigation provider.
            it.handleIfNotHandled({
                navigate(fragmentNavigation.provideNavigation())
            })
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(this@WorkTypeChildCategoriesFragment.title ?: getString(R.string.main_title))
            setOnMenuItemClickListener {
                // Tapping the cart item logs a search screen open and calls clearSelection, whose
                // event the clearSelection observer turns into navigation.
                if (it.itemId == R.id.cart) {
                    analyticsManager.trackSearchScreenOpen(
                        screenType = fragmentScreenType,
                        fromDetailed = SearchFromDetailed.SEARCH_BUTTON
                    )
                    viewModel.clearSelection()
                }
                // Returns true for every item, so the click counts as consumed even when it is not
                // the cart item.
                true
            }
            setNavigationOnClickListener {
                navigateBack()
            }
        }
    }

    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing)
            binding.swipeRefresh.isRefreshing = false
    }
}
