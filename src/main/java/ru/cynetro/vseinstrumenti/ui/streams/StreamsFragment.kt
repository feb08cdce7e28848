/*
 * Lists streams by wiring StreamsAdapter to StreamsViewModel, starting the first load and opening
 * a single stream when a row is tapped. Pages flow from pagesLiveData into the adapter; the
 * adapter's load states go back through submitPagingData and return as pagingDataLiveData, which
 * drives the state views in frameContainer. Row and nameplate taps are also reported to analytics.
 */
package ru.cynetro.vseinstrumenti.ui.streams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.StreamsAction
import ru.cynetro.vseinstrumenti.databinding.FragmentStreamsBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentArgs

class StreamsFragment : Hilt_StreamsFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use, which must come after injection has filled viewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[StreamsViewModel::class.java]
    }

    override val destinationId: Int = R.id.streamsFragment

    override val fragmentScreenType: ScreenType = ScreenType.STREAMS

    override val showBottomNavigationView: Boolean = true

    private val streamsAdapter = StreamsAdapter(this)

    /**
     * Casts the base class's viewBinding, so it is usable only after onCreateView assigns it.
     */
    private val binding: FragmentStreamsBinding
        get() = viewBinding as FragmentStreamsBinding

    private fun initAdapter() {
        // Each adapter load-state change goes to the view model, which turns it into the state
        // observed in onSubscribeViewModel.
        streamsAdapter.addLoadStateListener { viewModel.submitPagingData(it) }
        streamsAdapter.setOnStreamClick { stream ->
            analyticsManager.trackStreams(StreamsAction.TO_ITEM, stream.id, fragmentScreenType)
            startStreamFragment(stream.streamUrl)
        }
        streamsAdapter.onTagClick = { category ->
            analyticsManager.trackNameplates(category, fragmentScreenType)
        }
        loadInitial()
    }

    private fun loadInitial() = viewModel.loadStreams()

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * A null streamUrl is passed on as an empty string.
     */
    private fun startStreamFragment(streamUrl: String?) {
        findNavController().navigateWithArgsSafely(
            R.id.action_streamsFragment_to_streamFragment,
            StreamFragmentArgs(streamUrl ?: "").toBundle()
        )
    }

    private fun stopSwipeRefresh() = with(binding.refreshLayout) {
        // Resets the flag only when set, leaving an idle layout untouched.
        if (isRefreshing) isRefreshing = false
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // Runs on every creation, a restored one included: the adapter is new each time and needs
        // its click and load-state listeners, and a restored process has no streams loaded yet.
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentStreamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding) {
        setupToolbar()
        includedFooter.root.visibility = View.GONE
        includedHeader.root.visibility = View.GONE
        // The footer shimmers while further pages load and its retry asks the adapter to repeat
        // the failed load.
        recyclerView.adapter = streamsAdapter.withLoadStateFooter(
            PagingLoadStateAdapter(
                shimmerEnabled = true,
                onRetry = { streamsAdapter.retry() }
            )
        )
        // The spinner is stopped right after the reload is requested, not when it finishes.
        refreshLayout.setOnRefreshListener {
            loadInitial()
            stopSwipeRefresh()
        }
    }

    override fun onSubscribeViewModel() {
        // Each new PagingData replaces the previous one; submitData is tied to the fragment's
        // lifecycle, not the view's.
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { pagingData ->
            streamsAdapter.submitData(lifecycle, pagingData)
        }
        // Retry from the state views reloads from the first page through loadInitial.
        viewModel.pagingDataLiveData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                rootView = binding.frameContainer,
                onRetry = ::loadInitial,
                connectivityManager = connectivityManager,
                errorMapper = errorParser
            ) {
            }
        }
    }
}
