/*
 * Hosts the news list, a paged ArticleAdapter inside a swipe-to-refresh list with a loading
 * footer, fed by NewsViewModel, and runs promo lookups through SearchViewModel. onSetupLayout
 * wires the toolbar, the listeners and the RecyclerView, then starts the first load.
 * onSubscribeViewModel pushes each paging snapshot into the adapter, mirrors the paging load state
 * into the banner container, and turns advert search states into dialogs or a snackbar. Tapping an
 * article opens its url in a Chrome custom tab, and tapping a promo caption starts an advert
 * search with its token.
 */
package ru.cynetro.vseinstrumenti.ui.news

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SwipeListBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.newsFragment

    override val showBottomNavigationView = true

    /**
     * Both view models come from the injected factory and are created lazily, so on first use,
     * after injection.
     */
    private val viewModel: NewsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NewsViewModel::class.java)
    }

    private val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    override val fragmentScreenType = ScreenType.NEWS

    /**
     * Valid only after onCreateView has assigned viewBinding.
     */
    private val binding: SwipeListBinding
        get() = viewBinding as SwipeListBinding

    private val adapter = ArticleAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The listeners and the RecyclerView adapter are in place before initAdapter requests the
     * first page.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbar()
        setupLayout()
        initAdapter()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.getNewsLiveData().observe(viewLifecycleOwner) {
            // Each new PagingData replaces the previous one in the adapter, and the submission is
            // bound to the fragment's lifecycle.
            adapter.submitData(lifecycle, it)
        }
        viewModel.getPagedLiveData().observe(viewLifecycleOwner) {
            // The load state forwarded through submitBannerPagingData drives the state views in
            // bannerContainer, and loadInitial is their retry action.
            it.bindStateViews(
                binding.bannerContainer,
                this::loadInitial,
                connectivityManager,
                errorParser,
                onState = {},
            )
        }
        // ifNotHandled acts on each search event only once. Loading opens a progress dialog whose
        // cancel stops the search, and Idle closes that dialog.
        advertViewModel.results.observe(this) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.Idle<*> -> {
                        dismissCustomDialog()
                    }
                    is LoadState.Loading<*> -> {
                        showProgressDialog(
                            cancel = { advertViewModel.cancelSearch() },
                        )
                    }
                    is LoadState.SuccessState<*> -> {
                        // A successful search is cast to AdvertResponse, and its advertInfo is
                        // shown in the informer dialog.
                        val content = state.data as AdvertResponse
                        showAdvertInformerDialogFragment(
                            content.advertInfo,
                            binding.root,
                        )
                    }
                    is LoadState.ErrorState<*> -> {
                        // Even when the search fails, a non-empty query still opens the informer,
                        // with the query as both text and token. The error reaches the user only
                        // when there is no query.
                        val query = advertViewModel.query
                        if (!query.isNullOrEmpty()) {
                            val advertInfo = AdvertInfo(
                                text = query,
                                token = query,
                            )
                            showAdvertInformerDialogFragment(
                                advertInfo,
                                binding.root,
                            )
                        } else {
                            // Only the first parsed error's title is used, and a null or empty
                            // title falls back to the common error text.
                            val error = errorParser.parse(state.error)
                                .firstOrNull()
                            val errorMessage = error?.title
                            val displayError = if (errorMessage.isNullOrEmpty()) getString(R.string.text_common_error) else errorMessage
                            requireContext().showCustomSnackbar(binding.root, displayError)
                            dismissCustomDialog()
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        loadInitial()
    }

    private fun setupLayout() {
        with(adapter) {
            setArticleClickListener { article ->
                startWebViewActivity(article.url, article.title)
            }
            setAdvertClickListener {
                advertViewModel.search(it)
            }
            // Every adapter load state change is forwarded to the view model, which feeds the
            // banner state views observed above.
            addLoadStateListener {
                viewModel.submitBannerPagingData(it)
            }
        }

        // The footer shows a shimmer while the next page loads and calls adapter.retry after a
        // failed page load.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            PagingLoadStateAdapter(
                shimmerEnabled = true,
                onRetry = {
                    adapter.retry()
                },
            ),
        )
        // The refresh spinner is stopped right away, and the news load starts over through
        // loadInitial.
        binding.swipeRefresh.setOnRefreshListener {
            stopSwipeRefresh()
            loadInitial()
        }
    }

    /**
     * Also passed to bindStateViews as the retry action.
     */
    fun loadInitial() {
        viewModel.loadNews()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun startWebViewActivity(url: String, title: String) {
        // If the tab cannot be opened, the common error snackbar is shown, anchored to the
        // toolbar.
        openChromeTabsIntent(
            requireContext(),
            Uri.parse(url),
            title = title,
            onErrorCallback = {
                showSnackbarRes(binding.toolbar, R.string.text_common_error)
            },
        )
    }

    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.setRefreshing(false)
        }
    }
}
