/*
 * Shows a screen with a header of products awaiting a review and tabs for the user's own reviews
 * and discussions, all in one RecyclerView. The RecyclerView's ConcatAdapter always starts with
 * the header adapter. Each removeAllBut pass leaves exactly one of four lower adapters after it:
 * the reviews or discussions paging list, or that tab's loading/error/empty block.
 * ReviewsAndDiscussionsViewModel keeps screen state (selected tab, scroll positions, header items,
 * expanded answers) across view recreation; onDestroyView writes adapter state into it and
 * initAdapter reads it back. The reviews and discussions view models supply paged data and
 * filtered load states, and their observers drive updateAdapters, which picks the visible lower
 * adapter and updates the tab counts.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentReviewsAndDiscussionsBinding
import javax.inject.Inject
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.model.ProductForReview
import ru.cynetro.vseinstrumenti.data.model.PromoForReviewInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaAdapter
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.MyDiscussionsAdapter
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsAdapter
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsViewModel
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Passed to the write-review destination as the rating when none was chosen, so that destination
 * receives -1f.
 */
private const val FILTER_ITEM = -1

@AndroidEntryPoint
class ReviewsAndDiscussionsFragment : Hilt_ReviewsAndDiscussionsFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.reviewsAndDiscussionsFragment

    /**
     * Also sent to analytics and to the write-review and catalog navigation as the screen of
     * origin.
     */
    override val fragmentScreenType: ScreenType = ScreenType.REVIEWS_AND_DISCUSSIONS

    override val showBottomNavigationView: Boolean = true

    /**
     * The cast throws while viewBinding is unset, so this is only usable after onCreateView has
     * assigned it.
     */
    private val binding: FragmentReviewsAndDiscussionsBinding
        get() = viewBinding as FragmentReviewsAndDiscussionsBinding

    /**
     * All three view models are scoped to this fragment. They outlive the fragment's view, which
     * lets screen state and paged data survive view recreation, but no other fragment shares them.
     */
    private val viewModel: ReviewsAndDiscussionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ReviewsAndDiscussionsViewModel::class.java)
    }

    private val reviewViewModel: ReviewsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ReviewsViewModel::class.java)
    }

    private val discussionsViewModel: DiscussionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DiscussionsViewModel::class.java)
    }

    private val headerAdapter: ReviewsAndDiscussionsAdapter by lazy {
        ReviewsAndDiscussionsAdapter(this, headerInteractionListener, productForReviewListener)
    }

    private val myReviewsAdapter: ReviewsAdapter by lazy {
        ReviewsAdapter(
            fragment = this,
            listener = myReviewsInteractionListener,
            mediaListener = mediaInteractionListener
        ).apply {
            // Forwards every combined load state of the reviews list to reviewViewModel. The
            // resulting filteredPagedData is observed in onSubscribeViewModel and ends in
            // updateAdapters.
            addLoadStateListener { reviewViewModel.collectFilteredPagingData(it) }
        }
    }

    private val myReviewsPagingAdapter by lazy {
        // Wraps the reviews list and a retry footer in one adapter. removeAllBut compares adapters
        // against this exact lazy instance, so it must not be rebuilt.
        myReviewsAdapter.withLoadStateFooter(
            PagingLoadStateAdapter {
                myReviewsAdapter.retry()
            }
        )
    }

    private val myReviewsStateAdapter: ReviewsAndDiscussionsAdapter2 by lazy {
        // The reviews tab's block for loading, error and empty states. Its buttons report to
        // blockStateListener.
        ReviewsAndDiscussionsAdapter2(
            tab = RevAndDiskTab.REVIEWS,
            listener = blockStateListener,
            fragment = this
        )
    }

    private val myDiscussionsAdapter: MyDiscussionsAdapter by lazy {
        MyDiscussionsAdapter(
            fragment = this,
            listener = myDiscussionsInteractionListener
        ).apply {
            // Same loop as for reviews: the discussions load states feed discussionsViewModel and
            // come back through its filteredPagedData.
            addLoadStateListener { discussionsViewModel.collectFilteredPagingData(it) }
        }
    }

    private val myDiscussionsPagingAdapter by lazy {
        myDiscussionsAdapter.withLoadStateFooter(
            PagingLoadStateAdapter {
                myDiscussionsAdapter.retry()
            }
        )
    }

    private val myDiscussionsStateAdapter: ReviewsAndDiscussionsAdapter2 by lazy {
        ReviewsAndDiscussionsAdapter2(
            tab = RevAndDiskTab.DISCUSSIONS,
            listener = blockStateListener,
            fragment = this
        )
    }

    private val stickyHeaderImitator: ReviewsAndDiscussionsTabsController by lazy {
        // Attached to the RecyclerView in updateStickyHeader and detached in onDestroyView and
        // refresh. Its refresh is called whenever the header or scroll position changes.
        ReviewsAndDiscussionsTabsController()
    }

    private val concatAdapter: ConcatAdapter by lazy {
        // Isolated view types keep equal view type numbers from different child adapters apart.
        // The config starts with only the header; updateAdapters adds and removes the lower
        // adapters.
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .build(),
            headerAdapter,
        )
    }

    private val scrollStateListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Saves the layout manager state on every scroll event, so the view model always holds
            // the latest position for restoreScrollState.
            binding.recyclerView.layoutManager?.onSaveInstanceState()?.let { viewModel.saveScrollState(it) }
        }
    }

    private val writeCommentActivityLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showCustomThanksSuccessDialog(R.string.post_writediscussion_successMsg)
            }
        }

    override fun initOperations(savedInstanceState: Bundle?) {
        // Loads run only on a fresh start. When a saved state bundle exists, the screen relies on
        // data the view models already hold.
        if (savedInstanceState == null) {
            viewModel.loadItems()
            reviewViewModel.loadReviews()
            discussionsViewModel.loadDiscussions()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentReviewsAndDiscussionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves expanded answer ids and the current header list, so initAdapter can rebuild the
        // same view later. This runs before the sticky header is detached from the destroyed view.
        viewModel.updateHeaderAndAnswers(
            reviewsOpenedAnswersIds = myReviewsAdapter.expandedStates,
            discussionsOpenedAnswersIds = myDiscussionsAdapter.expandedStates,
            headerItems = headerAdapter.currentList
        )
        stickyHeaderImitator.detach()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding) {
        // clearTabs leads to a tabsLiveData event, which the observer turns into navigateBack.
        toolbar.setNavigationOnClickListener { viewModel.clearTabs() }
        // The header and expanded states are restored before the adapter is set on the
        // RecyclerView. The sticky header is attached only after the adapter is in place.
        initAdapter()
        with(recyclerView) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = concatAdapter
        }
        updateStickyHeader()
        // The spinner is hidden at once. Progress for the reload is shown by the state blocks and
        // the header's own loading state.
        swipeRefresh.setOnRefreshListener {
            refresh()
            if (swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onSubscribeViewModel() {
        with(viewModel) {
            // One-shot event, so navigating back is not repeated when the observer re-attaches.
            tabsLiveData.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled { navigateBack() }
            }
            // Carries the start index and media list posted by mediaInteractionListener and opens
            // the full-screen viewer with them.
            itemsLiveData.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled { (index, list) ->
                    startActivity(
                        MediaViewActivity.createIntent(
                            requireContext(),
                            index,
                            list
                        )
                    )
                }
            }
            // Maps each load state to a header state, product list and error text. A success whose
            // productsForReview is null or empty becomes EMPTY. Any other kind of state gives a
            // null header state and is ignored.
            eventsLiveData.observe(
                viewLifecycleOwner,
                Observer { state ->
                    val (itemState, reviews, errorMessage) = when (state) {
                        is LoadState.SuccessState -> {
                            val productsForReviewResponse = state.data
                            val reviewsItems = productsForReviewResponse.productsForReview
                            Triple(
                                first = if (reviewsItems.isNullOrEmpty()) {
                                    ReviewsAndDiscussionsItem.State.EMPTY
                                } else {
                                    ReviewsAndDiscussionsItem.State.SUCCESS
                                },
                                second = reviewsItems,
                                third = null
                            )
                        }
                        is LoadState.Loading -> Triple(
                            first = ReviewsAndDiscussionsItem.State.LOADING,
                            second = null,
                            third = null
                        )
                        is LoadState.ErrorState -> Triple(
                            first = ReviewsAndDiscussionsItem.State.ERROR,
                            second = null,
                            third = errorParser.getErrorMessage(
                                state.error,
                                resources,
                                connectivityManager,
                                getString(R.string.messages_error)
                            )
                        )
                        else -> Triple(first = null, second = null, third = null)
                    }
                    // The header update goes through postSafe on the RecyclerView. Its completion
                    // callback refreshes the sticky header, so the tabs follow the header's new
                    // height.
                    postSafe(binding.recyclerView) {
                        if (itemState == null) return@postSafe
                        headerAdapter.updateReviewsState(
                            state = itemState,
                            products = reviews,
                            error = errorMessage
                        ) {
                            stickyHeaderImitator.refresh()
                        }
                    }
                }
            )
        }
        reviewViewModel.pagedData.observe(viewLifecycleOwner) {
            // Paging data is submitted with the fragment's lifecycle, not the view's.
            myReviewsAdapter.submitData(lifecycle, it)
        }
        reviewViewModel.filteredPagedData.observe(viewLifecycleOwner) {
            // Success passes the total count so the tab badge updates. For example, a totalCount
            // of 3 becomes updateAdapters(reviewsCount = 3). Loading and error only change the
            // reviews block.
            when (it) {
                is LoadState.SuccessState -> updateAdapters(
                    reviewsCount = reviewViewModel.totalCount
                )
                is LoadState.Loading -> updateAdapters(
                    isReviewLoading = true
                )
                is LoadState.ErrorState -> updateAdapters(
                    reviewsError = errorParser.getErrorMessage(
                        it.error,
                        resources,
                        connectivityManager,
                        getString(R.string.messages_error)
                    )
                )
                else -> Unit
            }
        }
        discussionsViewModel.filteredPagedData.observe(viewLifecycleOwner) {
            // Same mapping as for reviews, applied to the discussions block and the discussions
            // count.
            when (it) {
                is LoadState.SuccessState -> updateAdapters(
                    discussionsCount = discussionsViewModel.totalCount
                )
                is LoadState.Loading -> updateAdapters(
                    isDiscussionsLoading = true
                )
                is LoadState.ErrorState -> updateAdapters(
                    discussionsError = errorParser.getErrorMessage(
                        it.error,
                        resources,
                        connectivityManager,
                        getString(R.string.messages_error)
                    )
                )
                else -> Unit
            }
        }
        discussionsViewModel.pagedData.observe(viewLifecycleOwner) {
            myDiscussionsAdapter.submitData(lifecycle, it)
        }
    }

    private fun navigateToProduct(productId: String) {
        // The product screen destination depends on a stored preference flag; both receive only
        // the product id.
        val direction = if (preferenceStorage.isNewProductScreenEnabled()) {
            NavGraphDirections.navGraphProductCardAction(
                productId = productId,
            )
        } else {
            NavGraphDirections.navGraphProductAbAction(
                productId = productId,
            )
        }
        navigate(direction)
    }

    /**
     * Tracks a write-review analytics event, then opens the review form. A null product id is sent
     * as an empty string. A missing rating becomes FILTER_ITEM: onReviewClick sends -1f, while
     * onRatingChanged with 4.0 sends 4.0f.
     */
    private fun navigateToReview(productForReview: ProductForReview, rating: Float? = null) = with(productForReview) {
        analyticsManager.trackProductCard(
            action = ProductCardAction.WRITE_REVIEW,
            productSku = sku,
            productId = this.id,
            productDigitalId = digitalId?.toString(),
            screenType = fragmentScreenType,
            fromDetailed = FromDetailed.PRODUCTS_FOR_REVIEW.type,
            isGoodWithPromo = labels.isGoodWithPromoForReview()
        )
        findNavController().navigateDirectionSafely(
            NavGraphDirections.writeReviewAction(
                this.id ?: "",
                fragmentScreenType,
                sku,
                digitalId?.toString(),
                labels.isGoodWithPromoReview(),
                rating?.toFloat() ?: FILTER_ITEM.toFloat()
            )
        )
    }

    private val headerInteractionListener = object : ReviewsAndDiscussionsAdapter.Listener {

        override fun onReviewsTabSelected() = navigateToCatalog(fragmentScreenType)

        // Reloads the header items.
        override fun onDiscussionsTabSelected() = viewModel.loadItems()

        override fun onTabChanged(tab: RevAndDiskTab) {
            // updateAdapters is posted, so its body runs after selectTab below. It then picks the
            // lower adapter by the header's current selection and refreshes the tab counts with
            // null counts.
            updateAdapters(
                updateHeader = true
            )
            viewModel.selectTab(tab)
        }
    }

    private val productForReviewListener = object : ProductReviewsAdapter.ReviewActionListener {

        override fun onLabelClick(label: Label) {
            analyticsManager.trackNameplates(
                label.name,
                fragmentScreenType,
                FromDetailed.PRODUCTS_FOR_REVIEW.type
            )
            // The label decides which callback runs: a promo dialog, a redirect or a description
            // dialog. The analytics event is sent before any of them.
            label.processClick(
                showPromoForReviewDialog = { info: PromoForReviewInfo -> showPromoForReviewBottomDialog(info) },
                handleRedirect = { redirect: Redirect -> dispatchRedirect(redirect) },
                showDescription = { title, description -> showDescriptionDialog(title, description) }
            )
        }

        override fun onRatingChanged(review: ProductForReview, rating: Float) =
            navigateToReview(review, rating)

        override fun onReviewClick(review: ProductForReview) = navigateToReview(review)
    }

    private val blockStateListener = object : ReviewsAndDiscussionsAdapter2.OnReviewsActionListener {

        // Opens the catalog from an empty block. The retry buttons reload only the tab they belong
        // to.
        override fun onEmptyActionClick() {
            navigateToCatalog(fragmentScreenType)
        }

        override fun onReviewsRetryClick() {
            reviewViewModel.loadReviews()
        }

        override fun onDiscussionsRetryClick() {
            discussionsViewModel.loadDiscussions()
        }
    }

    private val myReviewsInteractionListener = object : ReviewsAdapter.ReviewActionListener {

        override fun onProductClick(productId: String) = navigateToProduct(productId)

        // Only an analytics event is sent; no navigation happens.
        override fun onNameplateClick(productId: String) {
            analyticsManager.trackNameplates(
                productId,
                fragmentScreenType
            )
        }

        override fun onReplyClick(productId: String, parentName: String, parentId: String, discussionType: WriteDiscussionType) {
            startWriteCommentActivity(productId, parentName, parentId, discussionType)
        }
    }

    private val mediaInteractionListener = object : MediaAdapter.MediaClickListener {
        override fun onItemClick(list: ArrayList<Media>, index: Int, isVideo: Boolean) {
            // With more than one item the index is shifted by one
            val newIndex = if (list.size > 1) index + 1 else index
            val media = list.map { it.toProductMedia() }
            viewModel.postItems(newIndex, media)
        }
    }

    private val myDiscussionsInteractionListener = object : MyDiscussionsAdapter.DiscussionActionListener {

        override fun onDiscussionClick(productId: String) = navigateToProduct(productId)

        override fun onReplyClick(productId: String, myDiscussion: MyDiscussion?, discussion: Discussion) {
            // The user's own discussion supplies the parent name and id when present; otherwise
            // the tapped discussion does. No reply form opens without a parent id.
            val (parentName, parentId) = when {
                myDiscussion != null -> Pair(myDiscussion.userName, myDiscussion.id)
                else -> Pair(discussion?.userName, discussion?.id)
            }
            if (parentId != null) {
                startWriteCommentActivity(productId, parentName, parentId, WriteDiscussionType.QUESTION_THREAD_REPLY)
            }
        }
    }

    private fun restoreScrollState() = with(binding.recyclerView) {
        // The listener is detached while the saved position is restored
        removeOnScrollListener(scrollStateListener)
        // Each tab keeps its own saved position, chosen by the header's current selection.
        layoutManager?.onRestoreInstanceState(
            if (headerAdapter.isReviewsSelected()) viewModel.screenState.reviewsScrollState
            else viewModel.screenState.discussionsScrollState
        )
        // The listener is re-added and the sticky header refreshed in a post, after the restored
        // layout is applied.
        postSafe(this) {
            addOnScrollListener(scrollStateListener)
            stickyHeaderImitator.refresh()
        }
    }

    private fun showDescriptionDialog(title: String, description: String) {
        // Does nothing while a bottom sheet is already showing; the same guard applies to the
        // promo dialog.
        if (bottomSheetDialogNowIsShowed()) return
        showBottomDialog(SimpleBottomDialog(title, description, isTextSelectionEnabled = true))
    }

    private fun showPromoForReviewBottomDialog(promoForReviewInfo: PromoForReviewInfo) {
        if (bottomSheetDialogNowIsShowed()) return
        showBottomDialog(
            PromoForReviewBottomDialog.newInstance(
                promoForReviewInfo = promoForReviewInfo,
                onDetailsClick = { link: String -> requireContext().openCustomTab(link) })
        )
    }

    /**
     * Rebuilds the header from the view model's screen state. Without saved header items, a
     * default header is built: with null counts on refresh, otherwise with the view models'
     * current totals. Saved items are submitted as a fresh mutable copy. The expanded answers are
     * restored afterwards, and updateAdapters then picks the lower adapter.
     */
    private fun initAdapter(isByRefresh: Boolean = false) = with(headerAdapter) {
        selectedTab = viewModel.screenState.selectedTab
        setDragHelper(viewModel.eventLiveData)
        val isReviewTab = selectedTab == RevAndDiskTab.REVIEWS
        val headerItems = viewModel.screenState.headerItems
        if (headerItems == null) {
            when {
                isByRefresh -> addMyReviewsHeader(
                    reviewsCount = null, discussionsCount = null, isAuthorized = isReviewTab
                )
                else -> addMyReviewsHeader(
                    reviewsCount = reviewViewModel.totalCount,
                    discussionsCount = discussionsViewModel.totalCount,
                    isAuthorized = isReviewTab
                )
            }
        } else {
            submitList(headerItems.toMutableList())
        }
        myReviewsAdapter.expandedStates = viewModel.screenState.reviewsOpenedAnswersIds
        myDiscussionsAdapter.expandedStates = viewModel.screenState.discussionsOpenedAnswersIds
        updateAdapters()
    }

    private fun refresh() {
        // Resets the whole screen state except the selected tab, so saved scroll positions, header
        // items and expanded ids are all dropped.
        val selectedTab = viewModel.screenState.selectedTab
        viewModel.screenState =
            ReviewsAndDiscussionsViewModel.ScreenState(selectedTab = selectedTab)

        headerAdapter.scrollStateHolder?.clear()
        viewModel.eventLiveData.clear()
        // The sticky header is detached before the header is rebuilt. updateStickyHeader then
        // finds it detached and attaches it again.
        stickyHeaderImitator.detach()
        myReviewsAdapter.clearExpandedStates()
        myDiscussionsAdapter.clearExpanded()
        initAdapter(isByRefresh = true)
        updateStickyHeader()
        with(viewModel) { loadItems() }
        with(reviewViewModel) { loadReviews() }
        with(discussionsViewModel) { loadDiscussions() }
    }

    /**
     * Runs in a post. It removes every one of the four lower adapters except the one to keep, and
     * appends that one if it is absent. Example: moving from the reviews list to the discussions
     * block removes the reviews paging and state adapters and the discussions paging adapter, then
     * adds the discussions block. The header adapter is never touched.
     */
    private fun removeAllBut(notRemoveItem: RecyclerView.Adapter<*>) {
        postSafe(binding.recyclerView) {
            listOf(
                myReviewsPagingAdapter,
                myDiscussionsPagingAdapter,
                myReviewsStateAdapter,
                myDiscussionsStateAdapter
            ).forEach { adapter ->
                if (adapter != notRemoveItem) {
                    concatAdapter.removeAdapter(adapter)
                }
            }
            if (notRemoveItem !in concatAdapter.adapters) {
                concatAdapter.addAdapter(notRemoveItem)
            }
        }
    }

    /**
     * The whole body is posted. Loading and error flags update both tab blocks whatever tab is
     * selected. Only the selected tab decides what is shown: an EMPTY block when its list is empty
     * and isFilteredSuccess is true, the block alone when isFilteredSuccess is false, and
     * otherwise the paging list with its scroll position restored. removeAllBut posts again, so
     * the adapter swap lands one post later.
     */
    private fun updateAdapters(
        isReviewLoading: Boolean = false,
        reviewsError: String? = null,
        reviewsCount: Int? = null,
        isDiscussionsLoading: Boolean = false,
        discussionsError: String? = null,
        discussionsCount: Int? = null,
        updateHeader: Boolean = false
    ) = postSafe(binding.recyclerView) {
        if (isReviewLoading) myReviewsStateAdapter.setBlockState(ReviewsAndDiscussionsItem.State.LOADING)
        if (!reviewsError.isNullOrBlank()) myReviewsStateAdapter.setBlockState(ReviewsAndDiscussionsItem.State.ERROR, reviewsError)
        if (isDiscussionsLoading) myDiscussionsStateAdapter.setBlockState(ReviewsAndDiscussionsItem.State.LOADING)
        if (!discussionsError.isNullOrBlank()) myDiscussionsStateAdapter.setBlockState(ReviewsAndDiscussionsItem.State.ERROR, discussionsError)
        val isReviewsSelected = headerAdapter.isReviewsSelected()
        val isEmpty = if (isReviewsSelected) myReviewsAdapter.isEmpty() else myDiscussionsAdapter.isEmpty
        val filteredSuccess = if (isReviewsSelected) reviewViewModel.isFilteredSuccess() else discussionsViewModel.isFilteredSuccess()
        val state = if (isReviewsSelected) myReviewsStateAdapter else myDiscussionsStateAdapter
        val pagingAdapter = if (isReviewsSelected) myReviewsPagingAdapter else myDiscussionsPagingAdapter
        when {
            isEmpty && filteredSuccess -> {
                with(state) { setBlockState(ReviewsAndDiscussionsItem.State.EMPTY) }
                removeAllBut(state)
            }
            !filteredSuccess -> removeAllBut(state)
            else -> removeAllBut(pagingAdapter).also {
                restoreScrollState()
            }
        }

        // Tab counts change only when a count is given or a header update is asked for. A null
        // count is passed through as it is.
        if (reviewsCount != null || discussionsCount != null || updateHeader) {
            headerAdapter.updateTabCounts(reviewsCount, discussionsCount) {
                updateStickyHeader()
            }
        }
    }

    private fun updateStickyHeader() = with(binding) {
        // The first call attaches the sticky header. Later calls rebind its tabs and refresh it
        // instead of attaching twice.
        if (!stickyHeaderImitator.isAttached()) {
            stickyHeaderImitator.attach(recyclerView, contentContainer)
        } else {
            stickyHeaderImitator.unbindTabs()
            stickyHeaderImitator.refresh()
        }
    }

    private fun startWriteCommentActivity(productId: String, parentName: String?, parentId: String, discussionType: WriteDiscussionType) {
        val intent = WriteCommentActivity.createIntent(
            context = requireContext(),
            productId = productId,
            discussionType = discussionType,
            parentName = parentName,
            parentId = parentId
        )
        // Launching through the registered launcher is what lets a successful reply show the
        // thanks dialog.
        writeCommentActivityLauncher.launch(intent)
    }
}
