/*
 * Shows a paged list of one product's documents and opens a tapped document's URL. onCreate reads
 * the product id, builds the adapter with a PagedList over a data source from the view model, and
 * wires the views. Each data source's request state reaches handlePagingState through the
 * mediator, which switches between the loading, error and list views. A swipe refresh builds a new
 * data source and list and moves the mediator over to it. Retry goes to the current data source,
 * and the back button goes to the view model, whose event finishes the activity.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.ActivityDocumentsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.extensions.showMessage
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.PagingBoundaryCallback
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateResult

class DocumentsActivity : BaseActivity() {

    companion object {

        /**
         * The extra key here must match the one read in onCreate, or productId ends up empty.
         */
        fun createIntent(context: Context, productId: String): Intent {
            return Intent(context, DocumentsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.product_id", productId)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: DocumentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DocumentsViewModel::class.java)
    }

    private lateinit var binding: ActivityDocumentsBinding
    private var dataSource: DocumentsDataSource? = null
    /**
     * Every PagedList built here fetches on this one thread; it is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * At any time it listens only to the state of the latest data source.
     */
    private var mediator = MediatorLiveData<RequestStateResult>()

    private var pagingAdapter: DocumentsPagingAdapter? = null

    private lateinit var productId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocumentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // A missing extra gives an empty id rather than null.
            productId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_id").orEmpty()
        }

        // Order matters: setupLayouts casts the RecyclerView adapter to DocumentsPagingAdapter,
        // which fails unless the adapter already exists.
        initPagingAdapter()
        setupLayouts()
        setupToolbar()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        dataSource?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchExecutor.shutdown()
    }

    private fun hideRefreshIndicator() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun observeViewModel() {
        mediator.observe(this) { handlePagingState(it) }
        viewModel.events().observe(this) { handleViewModelEvent(it) }
    }

    private fun createPagedList(): PagedList<Document>? {
        // Drops the old source's state first, so late results from a replaced source cannot change
        // the views.
        dataSource?.state?.let { state ->
            mediator.removeSource(state)
        }

        val dataSource = this.viewModel.createDataSource(productId)
        // Posting hands each state to the main thread before the observer in observeViewModel
        // handles it.
        mediator.addSource(dataSource.state) { mediator.postValue(it) }

        this.dataSource = dataSource

        // No placeholders, so the list holds only loaded items: the first load asks for 20, and
        // the next page of 20 is requested once the user scrolls within 10 items of the end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setPageSize(20)
            .build()

        return this.dataSource?.let {
            PagedList.Builder(it, config)
                .setFetchExecutor(fetchExecutor)
                .setBoundaryCallback(PagingBoundaryCallback())
                .build()
        }
    }

    // Hides every state view except the one with the given id.
    private fun hideStatesExcept(viewId: Int) {
        // Only hides views; each caller then makes the kept view visible.
        with(binding) {
            if (viewError.root.id != viewId) viewError.root.visibility = View.GONE
            if (viewLoading.root.id != viewId) viewLoading.root.visibility = View.GONE
            if (swipeRefresh.id != viewId) swipeRefresh.visibility = View.GONE
        }
    }

    private fun initPagingAdapter() {
        if (pagingAdapter == null) {
            // The null check makes the adapter and its first list get built only once per activity
            // instance.
            pagingAdapter = (DocumentDiffCallback()).let(::DocumentsPagingAdapter)
            pagingAdapter?.submitList(createPagedList())
        }
    }

    private fun openDocument(document: Document?) {
        try {
            // A null document or URL makes Uri.parse throw, and the catch shows the same support
            // message that openUri's failure callback shows.
            val uri = Uri.parse(document?.documentUrl)
            openUri(this, uri) {
                showMessage(binding.toolbar, R.string.common_come_to_support)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showMessage(binding.toolbar, R.string.common_come_to_support)
        }
    }

    private fun setupLayouts() {
        with(binding.recyclerView) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DocumentsActivity.pagingAdapter
            (this.adapter as DocumentsPagingAdapter).setOnDocumentClickListener(::onDocumentClick)
        }

        binding.swipeRefresh.setOnRefreshListener(::refreshList)

        binding.viewError.retryButton?.setOnClickListener(::retryLoad)
    }

    private fun setupToolbar() {
        binding.toolbar.menu?.clear()
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun handlePagingState(result: RequestStateResult) {
        // The error and loading screens replace the list only while the adapter is missing or
        // empty; once items are shown, they stay on screen. START shows the loading view unless a
        // swipe refresh already shows its own indicator.
        when (result.state) {
            RequestState.SUCCESS -> with(binding) {
                hideRefreshIndicator()
                hideStatesExcept(swipeRefresh.id)
                swipeRefresh.visibility = View.VISIBLE
            }
            RequestState.ERROR -> {
                this.hideRefreshIndicator()
                if (this.pagingAdapter == null || this.pagingAdapter?.isEmpty() == true) {
                    this.progressView.hide()

                    val error =
                        result.error?.let(errorParser::parse)?.firstOrNull()
                    showErrorLayout(this.binding.viewError.root, error)

                    hideStatesExcept(binding.viewError.root.id)
                    binding.viewError.root.visibility = View.VISIBLE
                }
            }
            RequestState.LOADING -> if (this.pagingAdapter == null || this.pagingAdapter?.isEmpty() == true) {
                hideStatesExcept(binding.viewLoading.root.id)
                binding.viewLoading.root.visibility = View.VISIBLE
            }
            RequestState.START -> {
                if (!binding.swipeRefresh.isRefreshing) {
                    hideStatesExcept(binding.viewLoading.root.id)
                    binding.viewLoading.root.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // The adapter gets every state, including errors that leave the list on screen.
        pagingAdapter?.updateState(result.state)
    }

    private fun handleViewModelEvent(event: Event<Void>) {
        event.handle {
            this.finish()
        }
    }

    private fun onDocumentClick(document: Document?) {
        this.openDocument(document)
    }

    private fun refreshList() {
        // This replaces the list and its data source instead of reloading the current one.
        this.pagingAdapter?.submitList(this.createPagedList())
    }

    private fun retryLoad(view: View) {
        // Retries on the current data source, the one the mediator is tracking.
        this.dataSource?.retry()
    }

    private fun onNavigationClick(view: View) {
        this.viewModel.onBackClick()
    }
}
