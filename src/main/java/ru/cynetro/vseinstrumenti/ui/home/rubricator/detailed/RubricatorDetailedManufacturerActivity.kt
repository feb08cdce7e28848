/*
 * Shows the categories of one rubric for a single manufacturer, under a collapsing header that
 * pictures the parent category. onCreate reads the rubric id, manufacturer name and manufacturer
 * id from the launching intent, sets up the list and toolbar, then subscribes to the view model's
 * three streams and asks it to load. Rubric list statuses drive the adapter, the app bar's
 * expansion and the refresh indicator. The parent category fills the header image, and also the
 * title when no manufacturer name was passed. A category tap goes through the view model and comes
 * back as an event that opens the filtered catalog.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.common.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.common.performance.PerformanceTrace
import ru.cynetro.vseinstrumenti.databinding.ActivityRubricatorDetailedManufacturerBinding
import ru.cynetro.vseinstrumenti.data.model.RubricItem
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity
import javax.inject.Inject

class RubricatorDetailedManufacturerActivity : BaseActivity(), RubricatorDetailedAdapter.Listener {

    companion object {
        private const val ARG_RUBRIC_ID = "ru.cynetro.vseinstrumenti.arguments.RUBRIC_ID"
        private const val ARG_MANUFACTURER_ID = "ru.cynetro.vseinstrumenti.arguments.MANUFACTURER_ID"
        private const val ARG_MANUFACTURER_NAME = "ru.cynetro.vseinstrumenti.arguments.MANUFACTURER_NAME"

        /**
         * onCreate reads these extras back by the same keys, and any missing extra becomes an
         * empty string.
         */
        fun newIntent(context: Context, rubricId: String, manufacturerName: String, manufacturerId: String): Intent {
            val intent = Intent(context, RubricatorDetailedManufacturerActivity::class.java)
            intent.putExtra(ARG_RUBRIC_ID, rubricId)
            intent.putExtra(ARG_MANUFACTURER_ID, manufacturerId)
            intent.putExtra(ARG_MANUFACTURER_NAME, manufacturerName)
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityRubricatorDetailedManufacturerBinding

    /**
     * Lazy, so the provider is built on first use in observeViewModel; the lateinit factory must
     * be injected by then or the access throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RubricatorDetailedManufacturerViewModel::class.java)
    }

    /**
     * Each trace is created from the base activity's tracer on first use and is started and
     * stopped in pairs around one phase.
     */
    private val initTrace: PerformanceTrace by lazy { getPerformanceTracer().newTrace("catalog_maker_init") }
    private val loadTrace: PerformanceTrace by lazy { getPerformanceTracer().newTrace("catalog_maker_load") }
    private val showTrace: PerformanceTrace by lazy { getPerformanceTracer().newTrace("catalog_maker_show") }

    /**
     * These stay empty until onCreate copies them from the intent, so setupToolbar and
     * observeViewModel must run after that copy.
     */
    private var rubricId: String = ""
    private var manufacturerName: String = ""
    private var manufacturerId: String = ""

    /**
     * Built at construction with this activity as its listener for brand and category clicks.
     */
    private val adapter =
        RubricatorDetailedAdapter(
            this
        )

    private fun setAppBarExpanded(expanded: Boolean) {
        // The second argument turns off the expand or collapse animation.
        binding.appBarLayout.setExpanded(expanded, false)
    }

    private fun setupViews() {
        with(binding) {
            // A pull calls the view model's reload, and the spinner is cleared when the next
            // Loading status arrives.
            swipeRefreshLayout.setOnRefreshListener { reload() }
            recyclerView.adapter = adapter
        }
    }

    private fun reload() {
        viewModel.reload()
    }

    private fun bindParentCategory(item: RubricItem) {
        GlideApp.with(this)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
            )
            .load(item.image?.minSizeImageUrl.orEmpty())
            .into(binding.imageView)

        // When a manufacturer name came with the intent, setupToolbar's title is kept; otherwise
        // the header falls back to the parent category's name.
        val manufacturerName = manufacturerName
        if (manufacturerName.isEmpty()) {
            binding.textViewTitle.text = item.name
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_search) {
                    startActivity(SearchActivity.newIntent(context))
                }
                // Returning true marks every menu click as handled, including ids other than
                // search.
                true
            }
            setNavigationOnClickListener { onBackPressed() }
        }
        binding.textViewTitle.text = manufacturerName
        binding.collapsingToolbar.title = manufacturerName
    }

    private fun openCatalog(item: RubricItem) {
        // The manufacturer and rubric ids are passed along so the catalog opens filtered to this
        // manufacturer.
        startActivity(CatalogActivity.categoryIntent(this, item.id, manufacturerId, rubricId))
    }

    private fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun observeViewModel() {
        viewModel.getRubrics().observe(this, Observer { handleRubrics(it) })
        viewModel.getParentCategory().observe(this, Observer { handleParentCategory(it) })
        viewModel.getOpenCatalogEvent().observe(this, Observer { handleEvents(it) })
        // Called after all three observers are attached, so the statuses this load produces reach
        // the handlers.
        viewModel.load(rubricId, manufacturerId)
    }

    private fun handleRubrics(resource: Resource<List<RubricItem>>) {
        // The second argument retries with reload; the trailing lambda receives each status for
        // screen-specific handling.
        resource.handleResource(
            binding.container,
            {
                reload()
            },
            getErrorHandler(),
            getNoInternetHandler(),
            useTransparentProgressBar = true
        ) { status ->
            when (status) {
                is Resource.Loading -> {
                    loadTrace.start()
                    // The swipe indicator is cleared as soon as a load starts.
                    hideRefreshing()
                }
                is Resource.Success -> {
                    loadTrace.stop()
                    showTrace.start()
                    val categories = status.data
                    // For example, five items expand the header and fill the list, while an empty
                    // list only collapses the header and does not call setItems.
                    if (categories.isNotEmpty()) {
                        setAppBarExpanded(true)
                        adapter.setItems(categories)
                    } else {
                        setAppBarExpanded(false)
                    }
                    showTrace.stop()
                }
                is Resource.Failure -> {
                    setAppBarExpanded(false)
                    getAnalytics().trackLoadError()
                }
                is Resource.Idle -> {
                    setAppBarExpanded(false)
                }
            }
        }
    }

    private fun handleParentCategory(item: RubricItem) {
        bindParentCategory(item)
    }

    private fun handleEvents(event: Event<RubricItem>) {
        // Passes the wrapped category to openCatalog through the event's handle method.
        event.handle(::openCatalog)
    }

    override fun onBrandClick() {
        // A brand click only logs a screen view tagged with the manufacturer id; it does not
        // navigate.
        getAnalytics().trackScreenView(
            AnalyticsScreen2.BRAND,
            manufacturerId = manufacturerId
        )
    }

    override fun onCategoryClick(category: RubricItem) {
        viewModel.onCategoryClick(category)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRubricatorDetailedManufacturerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initTrace covers intent parsing, view setup and subscription; the network load itself is
        // timed by loadTrace.
        initTrace.start()
        // The extras must be read before the setup calls below, which use the name and both ids.
        intent?.let {
            rubricId = it.getStringExtra(ARG_RUBRIC_ID).orEmpty()
            manufacturerName = it.getStringExtra(ARG_MANUFACTURER_NAME).orEmpty()
            manufacturerId = it.getStringExtra(ARG_MANUFACTURER_ID).orEmpty()
        }
        setupViews()
        setupToolbar()
        observeViewModel()
        initTrace.stop()
    }
}
