/*
 * Shows a product's discussions as a paged list and switches the screen between a loading
 * placeholder, an error layout and the list according to load states. handleArguments stores the
 * product id, sku and start position. onSetupLayout builds the adapter before setupLayouts
 * attaches it, because the list and its footer read it. The adapter's load states are sent to the
 * view model, and the states from commentsLiveData pick the visible layout. Events from
 * selectedDiscussionLiveData open WriteCommentActivity, and an OK result from it asks the view
 * model to refresh the summary or the filter.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.databinding.FragmentDiscussionsBinding
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class DiscussionsFragment : Hilt_DiscussionsFragment() {

    /**
     * Request codes tag the WriteCommentActivity launch so onActivityResult can tell a new
     * question (102) from a reply (103).
     */
    companion object {
        const val REQUEST_CODE_WRITE_COMMENT = 102
        const val REQUEST_CODE_REPLY = 103
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override val showBottomNavigationView: Boolean = true

    override val destinationId: Int = R.id.discussionsFragment

    private val args: DiscussionsFragmentArgs by navArgs()
    /**
     * Lazy, so the view model is created on first use, after Hilt has set viewModelFactory;
     * touching the lateinit before that would throw.
     */
    private val viewModel: DiscussionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DiscussionsViewModel::class.java)
    }

    private var productId = ""
    private var productSku = ""
    private var position: Int = 0
    private var adapter: DiscussionsAdapter2? = null
    /**
     * Cleared after the first scroll to position; it lives on the fragment, so a recreated view in
     * the same instance will not scroll again.
     */
    private var canBeScrolled: Boolean = true

    private val binding: FragmentDiscussionsBinding
        get() = viewBinding as FragmentDiscussionsBinding

    override fun handleArguments() {
        super.handleArguments()
        productId = args.productId ?: ""
        productSku = args.productSku ?: ""
        position = args.position
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        loadDiscussions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentDiscussionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Hides every state layout except the one with the given id
    private fun hideAllBut(viewId: Int) {
        // The kept layout is only left as it is, not shown; each caller sets it visible right
        // after this call.
        binding.searchBar.root.apply { if (id != viewId) this.isVisible = false }
        binding.emptyState.root.apply { if (id != viewId) this.isVisible = false }
        binding.refreshLayout.apply { if (id != viewId) this.isVisible = false }
    }

    private fun initAdapter() {
        // The null check builds the adapter once per fragment instance, so a new view after
        // onSetupLayout reuses the same adapter and its listeners.
        if (adapter == null) {
            adapter = DiscussionsAdapter2(DiscussionDiffCallback()).also {
                // Every combined load-state change of the pager is forwarded to the view model
                // rather than handled here.
                it.addLoadStateListener { combinedLoadStates ->
                    viewModel.submitCommentsPage(combinedLoadStates)
                }
            }
            adapter?.onDiscussionClick = { offer ->
                viewModel.selectDiscussion(offer)
            }
        }
    }

    private fun loadDiscussions() {
        // Collapses expanded items before a reload; if the adapter has not been built yet, the
        // safe call skips this step.
        adapter?.clearExpanded()
        viewModel.loadReplies(productId)
    }

    private fun setToolbarMenuIsVisible(isVisible: Boolean) {
        binding.toolbar.menu.findItem(R.id.discussionsOptionsRefresh).apply {
            setVisible(
                isVisible
            )
        }
    }

    private fun setupLayouts() {
        binding.list.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The list shows the paging adapter with a load-state footer whose retry button calls
            // the adapter's retry, repeating the failed page load.
            adapter =
                this@DiscussionsFragment.adapter?.withLoadStateFooter(PagingLoadStateAdapter(true) { this@DiscussionsFragment.adapter?.retry() })
        }

        // Pull-to-refresh, the error layout's retry button and the toolbar refresh item all
        // restart the same loadDiscussions path.
        binding.refreshLayout.setOnRefreshListener {
            loadDiscussions()
        }

        binding.searchBar.buttonRetry.visibility = View.VISIBLE
        binding.searchBar.buttonRetry.setOnClickListener {
            loadDiscussions()
        }
    }

    private fun setupToolbarMenu() {
        with(binding.toolbar) {
            // The navigation icon does not leave the screen itself; leaving happens only when
            // discussionsLiveData delivers an event to its observer below.
            setNavigationOnClickListener {
                viewModel.refreshDiscussions()
            }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.discussionsOptionsRefresh) {
                    loadDiscussions()
                }
                true
            }
        }
    }

    private fun startWriteCommentActivity(
        productId: String,
        parentName: String?,
        parentId: String? = null,
        discussionType: WriteDiscussionType
    ) {
        // No parent id means a fresh question. For example, selecting a discussion with id "5"
        // passes parentId "5" and uses 103, while a null selection uses 102.
        val code = if (parentId == null) REQUEST_CODE_WRITE_COMMENT else REQUEST_CODE_REPLY
        startActivityForResult(
            WriteCommentActivity.createIntent(
                context = requireContext(),
                productId = productId,
                discussionType = discussionType,
                productSku = productSku,
                parentName = parentName,
                parentId = parentId
            ),
            code
        )
    }

    private fun stopSwipeRefresh() {
        if (binding.refreshLayout.isRefreshing)
            binding.refreshLayout.isRefreshing = false
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(ScreenType.DISCUSSIONS)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        initAdapter()
        setupLayouts()
        setupToolbarMenu()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.repliesLiveData.observe(viewLifecycleOwner) {
            adapter?.submitData(lifecycle, it)
        }

        viewModel.commentsLiveData.observe(viewLifecycleOwner) { loadState ->
            when (loadState) {
                is LoadState.SuccessState -> {
                    stopSwipeRefresh()
                    // Success swaps the current state layout for the list and shows the refresh
                    // item again, which stays hidden while loading or after an error.
                    hideAllBut(binding.refreshLayout.id)
                    binding.refreshLayout.isVisible = true
                    setToolbarMenuIsVisible(true)
                    // Scroll to the requested position only after the first successful load
                    if (canBeScrolled) {
                        binding.list.scrollToPosition(position)
                        canBeScrolled = false
                    }
                }
                is LoadState.ErrorState -> {
                    setToolbarMenuIsVisible(false)
                    stopSwipeRefresh()
                    // The full-screen error layout appears only if no items are loaded; with items
                    // on screen, they stay and only the refresh item hides.
                    if (adapter?.isEmpty == true) {
                        analyticsManager.trackError()
                        setupViewError(binding.searchBar.root, errorParser.parse(loadState.error).first())
                        hideAllBut(binding.searchBar.root.id)
                        binding.searchBar.root.isVisible = true
                    }
                }
                is LoadState.Loading -> {
                    setToolbarMenuIsVisible(false)
                    // While loading with an empty list, the emptyState layout stands in as a
                    // placeholder; with items present, the current layout stays.
                    if (adapter?.isEmpty == true) {
                        hideAllBut(binding.emptyState.root.id)
                        binding.emptyState.root.isVisible = true
                    }
                }
                else -> {}
            }
        }

        viewModel.discussionsLiveData.observe(this) { event ->
            event.handleIfNotHandled { findNavController().navigateUp() }
        }
        viewModel.selectedDiscussionLiveData.observe(this) { event ->
            event.handleIfNotHandled { discussion ->
                val discussionType = when {
                    discussion?.parent != null -> WriteDiscussionType.QUESTION_THREAD_REPLY
                    discussion != null -> WriteDiscussionType.QUESTION_DIRECT_REPLY
                    else -> WriteDiscussionType.ASK_QUESTION
                }
                startWriteCommentActivity(
                    productId,
                    discussion?.userName,
                    discussion?.id,
                    discussionType
                )
            }
        }
        viewModel.summaryLiveData.observe(this) { event ->
            event.handleIfNotHandled {
                showCustomThanksSuccessDialog(R.string.title_thanks_for_comment)
            }
        }
        viewModel.filterLiveData.observe(this) { event ->
            event.handleIfNotHandled {
                showCustomThanksSuccessDialog(R.string.title_comment_adapted)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result triggers a refresh: a new question refreshes the summary and a reply
        // refreshes the filter. Cancelled results and other codes go on to super untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_WRITE_COMMENT ->
                    viewModel.refreshSummary()
                REQUEST_CODE_REPLY ->
                    viewModel.refreshFilter()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
