/*
 * Shows treatments in a paged list, switching between loading, empty, error and content views.
 * onCreate builds the adapter once with a PagedList, then sets up the toolbar and RecyclerView and
 * starts observing. The network state of whichever data source is current is relayed through the
 * pagedList mediator to renderState. renderState picks the visible view and passes the state to
 * the adapter. Swipe refresh builds a new source and list, while the retry button asks the current
 * source to retry. Back actions go to the view model, and any event it emits finishes the
 * activity.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.TreatmentsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.PagingBoundaryCallback
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateResult
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration

class TreatmentsActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, TreatmentsActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: TreatmentsBinding
    /**
     * Source behind the current PagedList. createPagedList replaces it on every refresh, and it is
     * null until the first build.
     */
    private var dataSource: TreatmentsDataSource? = null
    private var adapter: TreatmentsAdapter? = null
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(TreatmentsViewModel::class.java) }
    /**
     * Despite its name, this holds request states rather than pages. It re-emits the network state
     * of the current data source.
     */
    private val pagedList = MediatorLiveData<RequestStateResult>()
    /**
     * One worker thread owned by this activity, used for fetching by every list it builds.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TreatmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdapter()

        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onPause() {
        // The current source is disposed each time the screen pauses.
        dataSource?.dispose()
        super.onPause()
    }

    override fun onDestroy() {
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back does not finish directly. The view model decides, and closing comes back through
        // events to onCloseEvent.
        viewModel.onBackClicked()
    }

    private fun renderState(requestState: RequestStateResult) {
        when (requestState.state) {
            RequestState.ERROR -> {
                stopRefreshing()

                // True when the adapter is null or has no items. The error then takes the whole
                // screen; if rows are already shown, only a snackbar appears and the list stays.
                if (adapter?.isEmpty != false) {
                    progressView.hide()
                    showErrorView(binding.viewError.root, requestState.error?.let { errorMapper.map(it).firstOrNull() })
                    showOnlyView(binding.viewError.root.id)
                    binding.viewError.root.visibility = View.VISIBLE
                } else {
                    showSnackbar(binding.root, null)
                }
            }
            RequestState.START -> {
                // During a swipe refresh START keeps the current list under the spinner instead of
                // switching to the loading view.
                if (!binding.swipeRefresh.isRefreshing) {
                    showOnlyView(binding.loadingView.root.id)
                    binding.loadingView.root.visibility = View.VISIBLE
                }
            }
            RequestState.LOADING -> {
                // The loading view is shown only when there is nothing to display yet. For
                // example, loading a later page with items on screen changes no views.
                if (adapter?.isEmpty != false) {
                    showOnlyView(binding.loadingView.root.id)
                    binding.loadingView.root.visibility = View.VISIBLE
                }
            }

            RequestState.SUCCESS -> {
                stopRefreshing()
                showOnlyView(binding.swipeRefresh.id)
                binding.swipeRefresh.visibility = View.VISIBLE
            }
            RequestState.EMPTY -> {
                stopRefreshing()

                showOnlyView(binding.emptyView.root.id)
                binding.emptyView.root.visibility = View.VISIBLE
                binding.emptyView.animationView.playAnimation()
            }
        }
        // The adapter receives every state, whichever branch ran above.
        adapter?.setState(requestState.state)
    }

    /**
     * Each call builds a fresh data source. The previous source's network state is detached first
     * so it no longer drives renderState. Pages hold 20 items, the next page is requested 20 items
     * before the end, and the first load asks for about 10. Every list shares the screen's single-thread
     * fetch executor.
     */
    private fun createPagedList(): PagedList<Any>? {
        dataSource?.getNetworkState()?.let {
            pagedList.removeSource(it)
        }

        dataSource = viewModel.createDataSource()
        // The `!!` relies on the assignment just above. Every state the new source emits becomes
        // pagedList's value and reaches renderState.
        pagedList.addSource(dataSource!!.getNetworkState()) {
            pagedList.value = it
        }

        return PagedList.Builder(
            dataSource!!,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(10)
                .build()
        )
            .setFetchExecutor(fetchExecutor)
            .setBoundaryCallback(PagingBoundaryCallback())
            .build()
    }

    private fun showOnlyView(idToDisplay: Int) {
        // Hides each of the four views whose id differs from idToDisplay. It never makes the
        // target visible, so every caller sets VISIBLE itself afterwards.
        if (binding.emptyView.root.id != idToDisplay) binding.emptyView.root.visibility = View.GONE
        if (binding.viewError.root.id != idToDisplay) binding.viewError.root.visibility = View.GONE
        if (binding.loadingView.root.id != idToDisplay) binding.loadingView.root.visibility = View.GONE
        if (binding.swipeRefresh.id != idToDisplay) binding.swipeRefresh.visibility = View.GONE
    }

    private fun initAdapter() {
        // The guard keeps the adapter and its first PagedList from being built twice on this
        // instance.
        if (adapter == null) {
            adapter = TreatmentsAdapter(TreatmentsAdapterCallback()).apply { submitList(createPagedList()) }
        }
    }

    private fun setupRecyclerView() {

        binding.recyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(context, R.drawable.divider_gallery)
            )
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@TreatmentsActivity.adapter
        }

        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)

        binding.viewError.retryButton.setOnClickListener(this::onRetryClicked)
    }

    private fun onRefresh() {
        // Refresh swaps in a whole new source and list. The spinner is stopped later by
        // renderState on SUCCESS, EMPTY or ERROR.
        adapter?.submitList(createPagedList())
    }

    private fun onRetryClicked(v: View) {
        showOnlyView(binding.loadingView.root.id)
        binding.loadingView.root.visibility = View.VISIBLE
        // Shows the loading view first, then retries on the current source. If there is no source,
        // nothing is retried.
        dataSource?.retry()
    }

    private fun onBackClicked(view: View) {
        viewModel.onBackClicked()
    }

    private fun stopRefreshing() {
        // Writes isRefreshing only when it is currently true.
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
    }

    private fun observeViewModel() {
        pagedList.observe(this, this::renderState)
        viewModel.events.observe(this, this::onCloseEvent)
    }

    private fun onCloseEvent(event: Event?) {
        // The event's content is ignored, so any emission closes the screen.
        finish()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
    }
}
