/*
 * Shows the signed-in user's own reviews as a paged list under a header row, and switches between
 * a progress view, an empty view, an error view and the list according to load state. The initial
 * load, pull-to-refresh and the no-internet retry button all go through getReviews to
 * viewModel.loadReviews. Each PagingData from viewModel.pagingData is handed to reviewsAdapter,
 * whose load-state changes go back through emitStatePaging into viewModel.stateData. The stateData
 * observer then decides which single view is visible. onViewCreated must build the adapters before
 * setupLayout attaches contentAdapter to the RecyclerView.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.notissimus.allinstruments.android.R

import databinding.FragmentMyReviewsBinding

import ru.cynetro.vseinstrumenti.Screens
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.setup
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingFooterConfig
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsNavigation
import ru.cynetro.vseinstrumenti.ui.utils.ItemDividerDecoration

class MyReviewsFragment : BaseFragment() {

    override val destinationId: Int? = null

    override val showBottomNavigationView: Boolean = true

    override val isLightStatusBar: Boolean = true

    /**
     * Must be assigned before viewModel is first read; otherwise the lazy block throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentMyReviewsBinding
        get() = viewBinding as FragmentMyReviewsBinding

    /**
     * Created on first access; ViewModelProvider scoped to this fragment returns the same instance
     * for later reads and across configuration changes.
     */
    private val viewModel: MyReviewsViewModel by lazy {
        val factory = viewModelFactory
        ViewModelProvider(this, factory).get(MyReviewsViewModel::class.java)
    }

    /**
     * All three adapters stay null until initAdapter runs, which is why every use goes through a
     * safe call.
     */
    private var reviewsAdapter: MyReviewsAdapter? = null
    private var headerAdapter: MyReviewsHeaderAdapter? = null
    /**
     * Joins the header adapter and the reviews adapter with its load-state footer into the one
     * adapter the RecyclerView shows.
     */
    private var contentAdapter: ConcatAdapter? = null

    // Событие просмотра экрана здесь не отправляется.
    override fun onViewScreenEventSend() {}

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        getReviews()
    }

    /**
     * Expanded rows are cleared before each new load so stale expanded state does not carry over.
     * When the adapter does not exist yet, the clear is skipped and only the load runs.
     */
    private fun getReviews() {
        reviewsAdapter?.clearExpanded()
        viewModel.loadReviews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentMyReviewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        setupLayout()
        viewModelSubscribe()
    }

    private fun setupLayout() {
        binding.viewNoInternet.buttonNoInternetTryAgain.setOnClickListener {
            getReviews()
        }

        val decoration = ItemDividerDecoration(
            requireContext(), R.drawable.divider_half_dp_gallery, 16f, 16f, true
        )
        binding.recyclerViewContent.apply {
            layoutManager = LinearLayoutManager(context)
            // This reads the field directly, so it is null unless initAdapter ran first;
            // onViewCreated keeps that order.
            adapter = this@MyReviewsFragment.contentAdapter
            addItemDecoration(decoration)
            isNestedScrollingEnabled = false
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            getReviews()
        }

        binding.viewNoData.setup(title = getString(R.string.empty_my_reviews_title),
            description = getString(R.string.empty_my_reviews_description),
            nameAction = getString(R.string.go_to_history),
            rawJson = R.raw.treatment_empty_data,
            imageRes = R.drawable.ic_ill_empty_history,
            onClick = { onHistoryClick() }
        )
    }

    private fun initAdapter() {
        // The guard builds the adapters only once per fragment instance. When the view is
        // recreated, the existing ConcatAdapter is reattached with its already-loaded items.
        if (contentAdapter == null) {
            reviewsAdapter = MyReviewsAdapter(MyReviewItemDiffItemCallback(), this).apply {
                setOnProductClick { slug ->
                    navigate(Screens.productScreen(slug))
                }
                setOnMediaClick { position, images ->
                    onMediaClick(position, images)
                }
                setOnHistoryClick {
                    onHistoryClick()
                }
                setOnAnswerClick { komId, initials, reviewMessage ->
                    startWriteCommentActivity(komId, initials, reviewMessage)
                }

                // Every paging load-state change is passed to the view model, which publishes it
                // into stateData. The observer in viewModelSubscribe reacts to it, closing the
                // loop between adapter and screen state.
                addLoadStateListener { loadStates ->
                    viewModel.emitStatePaging(loadStates)
                }
            }
            headerAdapter = MyReviewsHeaderAdapter(MyReviewItemDiffItemCallback()).apply {
                onHistoryClick = {
                    this@MyReviewsFragment.onHistoryClick()
                }
            }
            // With isolated view types turned off, both child adapters share one view-type space.
            // The types returned by the header adapter and the reviews adapter must therefore not
            // clash for different layouts.
            contentAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                headerAdapter,
                reviewsAdapter?.withLoadStateFooter(
                    PagingFooterConfig(needShowPbOnChangePage = true) {
                        // Asks the paging adapter to retry the load that failed.
                        reviewsAdapter?.retry()
                    }
                )
            )
        }
    }

    private fun startWriteCommentActivity(komId: String, initials: String, reviewMessage: String) {
        startActivityForResult(
            WriteCommentActivity.getIntent(
                requireContext(),
                komId,
                initials = initials,
                reviewMessage = reviewMessage
            ),
            REQUEST_CODE_WRITE_COMMENT
        )
    }

    private fun onHistoryClick() {
        navigate(ReviewsNavigation.toPurchasesFragment())
    }

    private fun onMediaClick(position: Int, images: ArrayList<ProductMedia>) {
        // With more than one image the index is shifted up by one before opening the viewer. For
        // example, position 0 of 3 images opens index 1, while position 0 of a single image stays
        // 0.
        val pos = if (images.count() > 1) position + 1 else position
        val intent = MediaViewActivity.getIntent(requireContext(), pos, images)
        startActivity(intent)
    }

    private fun viewModelSubscribe() {
        viewModel.pagingData.observe(viewLifecycleOwner, {
            // Each new PagingData replaces what the reviews adapter was showing.
            reviewsAdapter?.submitData(lifecycle, it)
        })

        viewModel.stateData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A success with no reviews shows the empty view. Otherwise the header row is
                    // submitted and the list is shown, so the header appears only when there are
                    // reviews.
                    if (reviewsAdapter?.isEmpty() == true) {
                        stopSwipeRefresh()
                        hideAllBut(binding.viewNoData.root.id)
                        binding.viewNoData.root.visibility = View.VISIBLE
                    } else {
                        headerAdapter?.submitList(viewModel.headerItems())
                        stopSwipeRefresh()
                        hideAllBut(binding.swipeRefreshLayout.id)
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                    }
                }
                is Resource.Loading -> {
                    // The full-screen progress is shown only for a first load with nothing listed
                    // and no pull-to-refresh running. This avoids doubling the refresh spinner and
                    // keeps existing items visible while more pages load.
                    if (reviewsAdapter?.isEmpty() == true && !binding.swipeRefreshLayout.isRefreshing) {
                        hideAllBut(binding.progress.root.id)
                        binding.progress.root.visibility = View.VISIBLE
                    }
                }
                is Resource.Error -> {
                    stopSwipeRefresh()

                    val adapter = reviewsAdapter
                    // When reviews are already listed, an error leaves the list in place, with no
                    // error event and no error view.
                    if (adapter != null && !adapter.isEmpty()) {
                        return@observe
                    }

                    // Also reached when reviewsAdapter is null; the event is then sent, but the
                    // check below skips the error view.
                    analyticsManager.sendPageErrorEvent()

                    if (reviewsAdapter?.isEmpty() == true) {
                        // Only the first parsed error is shown; it is null when parsing yields
                        // none.
                        val error: Errors.Error? = errorParser.parseErrors(resource.data).firstOrNull()
                        setupViewError(binding.viewNoInternet.root, error)
                        hideAllBut(binding.viewNoInternet.root.id)
                        binding.viewNoInternet.root.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Hides each of the four state views whose id differs from viewId, but never makes the kept
     * one visible. Every caller sets that view to VISIBLE itself afterwards.
     */
    private fun hideAllBut(viewId: Int) = with(binding) {
        if (viewNoData.root.id != viewId) viewNoData.root.visibility = View.GONE
        if (viewNoInternet.root.id != viewId) viewNoInternet.root.visibility = View.GONE
        if (progress.root.id != viewId) progress.root.visibility = View.GONE
        if (swipeRefreshLayout.id != viewId) swipeRefreshLayout.visibility = View.GONE
    }

    private fun stopSwipeRefresh() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the comment screen shows the thanks dialog. Other request
        // codes and cancelled results are just passed on to super.
        if (requestCode == REQUEST_CODE_WRITE_COMMENT && resultCode == Activity.RESULT_OK) {
            showCustomThanksSuccessDialog(R.string.hint_write_commend_success)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        /**
         * Passed with the WriteCommentActivity intent and matched again in onActivityResult.
         */
        const val REQUEST_CODE_WRITE_COMMENT = 100
    }
}
