/*
 * Shows the signed-in user's discussions as a paged list and switches the screen among four views:
 * the list, an empty state, an error state and a loader. Loading is started through the view
 * model. The adapter's load states go back to the view model, which publishes them as
 * pagingEvents, and those events decide which view is shown. An answer tap in the adapter does not
 * open the comment screen directly: it is sent through the view model as a WriteCommentData event,
 * and the observer here then starts WriteCommentActivity.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.databinding.FragmentMyDiscussionsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.showEmptyState
import ru.cynetro.vseinstrumenti.Screens
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingFooterConfig
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsNavigation

class MyDiscussionsFragment : BaseFragment() {

    override val isLightStatusBar = true
    override val showBottomNavigationView: Boolean = true
    override val destinationId: Int? = null

    /**
     * Must be assigned before viewModel is first read, because the lazy initializer below uses it
     * and a lateinit read before assignment throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access and scoped to this fragment, so repeated reads return the same view
     * model.
     */
    private val viewModel: MyDiscussionsViewModel by lazy {
        return@lazy ViewModelProvider(this, viewModelFactory)[MyDiscussionsViewModel::class.java]
    }

    /**
     * Casts whatever onCreateView stored in viewViewBinding, so it may only be read after
     * onCreateView has run.
     */
    private val binding: FragmentMyDiscussionsBinding
        get() = viewBinding as FragmentMyDiscussionsBinding

    /**
     * Nullable and created only once in initAdapter, so a recreated view reuses the same adapter
     * and its paged data.
     */
    private var adapter: MyDiscussionsAdapter? = null

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        getMyDiscussions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentMyDiscussionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        setupLayout()
        viewModelSubscribe()
    }

    override fun onViewScreenEventSend() {
    }

    /**
     * Shared by the initial load, the retry button and pull-to-refresh. Expanded items are cleared
     * before the new load. The safe call skips that step if the adapter has not been built yet.
     */
    private fun getMyDiscussions() {
        adapter?.clearExpanded()
        viewModel.loadMyDiscussions()
    }

    /**
     * Hides each of the four state views whose id differs from viewId but never shows the kept
     * one, so every caller sets it to VISIBLE afterwards. For example, passing the error root id
     * hides the empty, loading and list containers.
     */
    private fun hideAllBut(viewId: Int) {
        if (binding.emptyState.root.id != viewId) binding.emptyState.root.visibility = View.GONE
        if (binding.errorState.root.id != viewId) binding.errorState.root.visibility = View.GONE
        if (binding.loadingState.root.id != viewId) binding.loadingState.root.visibility = View.GONE
        if (binding.swipeRefresh.id != viewId) binding.swipeRefresh.visibility = View.GONE
    }

    private fun initAdapter() {
        if (adapter == null) {
            adapter = MyDiscussionsAdapter(this, MyDiscussionsDiffCallback())
            // Uses the top-level discussion's id and author when one is given, otherwise the
            // nested one's. If neither supplies an id, no event is sent. A null author becomes an
            // empty string because sendWriteCommentEvent needs a non-null name.
            adapter?.setOnAnswerClickListener { discussionId: String?, discussion: MyDiscussion?, childDiscussion: Discussion? ->
                var id = discussion?.id
                var userName: String? = discussion?.userName
                // Without a top-level discussion the answer goes to the nested one
                if (discussion == null) {
                    id = childDiscussion?.id
                    userName = childDiscussion?.userName
                }
                id?.let {
                    viewModel.sendWriteCommentEvent(discussionId, userName.orEmpty(), it)
                }
            }
            adapter?.setOnProductClickListener { productId: String ->
                navigate(Screens.product(productId))
            }
        }
    }

    private fun setupLayout() {
        // Retry reloads the same way as the first load.
        binding.errorState.retryButton.setOnClickListener { getMyDiscussions() }
        // Each value this adapter callback delivers goes to postPagingUpdate, which feeds the
        // pagingEvents observer set up below.
        adapter?.k { viewModel.postPagingUpdate(it) }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is turned off on the list.
            isNestedScrollingEnabled = false
            // The RecyclerView gets the result of p, built with a footer config whose lambda calls
            // m. If adapter were null here, the list would have no adapter.
            adapter =
                this@MyDiscussionsFragment.adapter?.p(PagingFooterConfig(true) {
                    this@MyDiscussionsFragment.adapter?.m()
                })
        }

        binding.emptyState.apply {
            // The listener is registered inside the emptyState scope but targets the list's
            // swipeRefresh, reloading like retry.
            binding.swipeRefresh.setOnRefreshListener {
                getMyDiscussions()
            }

            // The empty state's button takes the user to the viewed-products screen instead of
            // reloading.
            showEmptyState(
                getString(R.string.empty_my_discussions_title),
                getString(R.string.empty_my_discussions_description),
                getString(R.string.go_to_history),
                R.raw.treatment_empty_data,
                R.drawable.ic_ill_empty_history,
                onClick = { navigate(ReviewsNavigation.toMyViewedProducts()) }
            )
        }
    }

    private fun viewModelSubscribe() {
        // Each new PagingData is handed to the adapter together with the fragment lifecycle.
        viewModel.discussionsPagingData.observe(viewLifecycleOwner, Observer { discussions: PagingData<MyDiscussion> ->
            adapter?.submitData(lifecycle, discussions)
        })

        viewModel.pagingEvents.observe(viewLifecycleOwner, Observer { resource: Resource<*> ->
            when (resource) {
                is Resource.Success<*> -> {
                    stopSwipeRefresh()
                    // On success the empty state replaces the list only when the adapter holds no
                    // items.
                    if (adapter?.isEmpty == true) {
                        hideAllBut(binding.emptyState.root.id)
                        binding.emptyState.root.visibility = View.VISIBLE
                    } else {
                        hideAllBut(binding.swipeRefresh.id)
                        binding.swipeRefresh.visibility = View.VISIBLE
                    }
                }

                is Resource.Error -> {
                    stopSwipeRefresh()
                    // An error replaces the screen only when nothing is shown. With items present,
                    // only the refresh spinner stops. The first parsed error is passed to
                    // setupViewError, and it is null if parsing found none.
                    if (adapter?.isEmpty == true) {
                        analyticsManager.trackMyDiscussionsLoadError()
                        val e = errorParser.parseErrors(resource.error).firstOrNull()
                        setupViewError(binding.errorState.root, e)
                        hideAllBut(binding.errorState.root.id)
                        binding.errorState.root.visibility = View.VISIBLE
                    }
                }

                is Resource.Loading<*> -> {
                    // The full-screen loader appears only for an empty list and not during
                    // pull-to-refresh, whose own spinner already shows progress.
                    if (adapter?.isEmpty == true && !binding.swipeRefresh.isRefreshing) {
                        hideAllBut(binding.loadingState.root.id)
                        binding.loadingState.root.visibility = View.VISIBLE
                    }
                }

                else -> {

                }
            }
        })
        // The event's consume passes its WriteCommentData to the block, which opens the comment
        // screen.
        viewModel.writeCommentEvents.observe(viewLifecycleOwner, Observer { writeCommentEvent: Event<WriteCommentData> ->
            writeCommentEvent.consume { data: WriteCommentData ->
                startWriteCommentActivity(data.discussionId, data.userName, data.parentId)
            }
        })
    }

    private fun startWriteCommentActivity(discussionId: String?, userName: String?, parentId: String?) {
        val intent =
            WriteCommentActivity.createIntent(
                requireContext(), discussionId = discussionId,
                userName = userName, parentId = parentId
            )
        // Started for a result with request code 102.
        startActivityForResult(intent, 102)
    }

    private fun stopSwipeRefresh() {
        // The spinner is reset only if it is currently refreshing.
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
    }
}
