/*
 * Shows a paged feed of news articles and adverts, opening an article in a web view and resolving
 * an advert tap through a search view model. onCreate inflates the layout, wires the toolbar,
 * adapter callbacks and swipe refresh, builds the first paged list and then subscribes observers.
 * Each load takes the view model's data source, rewires the mediator so only that source's request
 * state reaches the screen, and submits a new PagedList built on the shared fetch executor.
 * Mediator states drive error handling and the adapter's loading row, while advert results show
 * the advert, an error or a token-only advert.
 */
package ru.cynetro.vseinstrumenti.ui.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.extensions.handleState
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.showMessage
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateResult
import ru.cynetro.vseinstrumenti.ui.base.PagingBoundaryCallback
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel as AdvertViewModel
import ru.cynetro.vseinstrumenti.ui.news.datasource.NewsDataSource
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.databinding.ActivityNewsBinding
import com.notissimus.allinstruments.android.R

class NewsActivity : BaseActivity() {

    /**
     * Source whose requestState is currently added to the mediator, kept so the next load can
     * remove it; null before the first load.
     */
    private var dataSource: NewsDataSource? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: NewsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NewsViewModel::class.java)
    }
    private val advertViewModel: AdvertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AdvertViewModel::class.java)
    }

    lateinit var binding: ActivityNewsBinding
    private val adapter = NewsAdapter()
    /**
     * Re-emits the request state of whichever data source is current, so the observer never needs
     * re-subscribing when the source changes.
     */
    private var pagedList = MediatorLiveData<RequestStateResult>()
    /**
     * One worker thread, shared by every PagedList built here, so page fetches run one after
     * another off the main thread.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupLayout()
        loadData()
        // Subscribing after loadData loses nothing: the mediator only observes its source once it
        // has an active observer, and it then receives the latest state.
        subscribeViewModel()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
    }

    private fun setupLayout() {
        binding.recyclerView.run {
            this@NewsActivity.adapter.onArticleClick = { article -> startWebViewActivity(article.url, article.title) }
            this@NewsActivity.adapter.onAdvertClick = { advertToken ->
                advertViewModel.search(advertToken)
            }
            adapter = this@NewsActivity.adapter
        }
        binding.swipeRefresh.setOnRefreshListener(::onRefresh)
    }

    private fun onRefresh() {
        // The swipe spinner is cleared at once, so progress of the reload is reported only through
        // the request-state observer.
        stopRefreshing()
        loadInitial()
    }

    private fun stopRefreshing() {
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
    }

    private fun startWebViewActivity(url: String, title: String) {
        openWebView(this, Uri.parse(url), title) {
            showMessage(binding.toolbar, R.string.common_come_to_support)
        }
    }

    private fun loadData() {
        loadInitial()
    }

    private fun subscribeViewModel() {
        pagedList.observe(this, Observer { requestStateResult ->
            requestStateResult.handleState(binding.container, ::loadInitial, noInternetStub, errorParser)
            // The adapter shows its loading row only while the state is LOADING and hides it for
            // any other state.
            adapter.setLoading(requestStateResult.state == RequestState.LOADING)
        })
        advertViewModel.results.observe(this, Observer {
            it.handle { response ->
                when (response) {
                    is Resource.Loading -> showLoading { advertViewModel.cancelSearch() }
                    is Resource.Success -> {
                        showAdvert(response.data.advertInfo, binding.root)
                    }
                    is Resource.Canceled -> hideLoading()
                    is Resource.Error -> {
                        // On error, an empty query shows the first parsed error title, or the
                        // support string when none exists; a non-empty query such as "abc" still
                        // shows an advert built from that token alone.
                        val token = advertViewModel.query
                        if (token.isNullOrEmpty()) {
                            val firstErrorText = errorParser.parse(response.error).firstOrNull()?.title
                            val title = if (firstErrorText.isNullOrEmpty()) {
                                getString(R.string.common_come_to_support)
                            } else {
                                firstErrorText
                            }
                            showError(binding.root, title)
                            hideLoading()
                        } else {
                            val advertInfo = AdvertInfo(token = token)
                            showAdvert(advertInfo, binding.root)
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun loadInitial() {
        adapter.submit(createPagedList())
    }

    private fun createPagedList(): PagedList<Article>? {
        // Each time we create a new PageList<Article>, we need to subscribe to DataSource change.
        // Unsubscribe old source - then subscribe new one.
        dataSource?.requestState?.let { pagedList.removeSource(it) }
        // Whatever instance viewModel.dataSource returns becomes the current source, and its
        // request states reach the screen through observeChange.
        with(viewModel.dataSource) {
            pagedList.addSource(requestState) { change ->
                observeChange(change)
            }
            dataSource = this
        }

        // Pages of 10 with an initial load of 10; the next page is requested within 5 items of the
        // end, so with 10 loaded, binding item 5 triggers it. Without placeholders the list grows
        // only by loaded items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .build()

        return dataSource?.let {
            PagedList.Builder(it, config)
                .setFetchExecutor(fetchExecutor)
                .setBoundaryCallback(PagingBoundaryCallback())
                .build()
        }
    }

    private fun observeChange(value: RequestStateResult) {
        // Uses setValue, which must run on the main thread; mediator source callbacks are
        // delivered there.
        pagedList.value = value
    }

    companion object {
        /**
         * The intent carries no extras; the screen loads everything itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NewsActivity::class.java)
        }
    }
}
