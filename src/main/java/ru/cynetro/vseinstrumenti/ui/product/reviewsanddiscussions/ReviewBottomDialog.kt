/*
 * Shows one product review in a bottom-sheet dialog: author, date, rating, text sections,
 * per-criterion scores, user media, like and dislike buttons, and an expandable list of answers.
 * The review arrives as a Parcelable in the fragment arguments, while callbacks and product
 * identifiers are plain fields set by createDialog. onCreate restores the review, onCreateView
 * inflates the binding, and onViewCreated fills the views and then starts observing the rating
 * result. A like or dislike click logs an analytics event and asks ReviewsViewModel for a rating.
 * The result replaces the stored review, is passed to onLikeClick and redraws the buttons.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.HttpException
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.ui.binding.LoadingBinding
import app.ui.binding.ScrollDetailBinding
import javax.inject.Inject
import app.mvvm.ErrorMapper
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.SuccessState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.ui.base.Event
import androidx.lifecycle.LiveData
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsViewModel
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class ReviewBottomDialog : Hilt_ReviewBottomDialog() {

    /**
     * Resolved on first use. It is null when the fragment has no context at that moment;
     * getErrorMessage receives it as nullable.
     */
    private val connectivityManager by lazy {
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var errorParser: ErrorMapper

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var review: Review

    private var viewBinding: ScrollDetailBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has assigned viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it is created on first
     * access, which happens in a click listener or in subscribeViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReviewsViewModel::class.java]
    }

    private var adapter: DiscussionAdapter? = null
    /**
     * Toggled by each click on bottomRow. It drives the arrow rotation and the answer list's
     * visibility.
     */
    private var isAnswersOpened: Boolean = false
    var onShowAllReviewsClick: (ScreenType) -> Unit = {}
    var onMediaClick: (ArrayList<String>, Int, Boolean) -> Unit = { _, _, _ -> }
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}
    var onAnswerToReviewClick: (String, String) -> Unit = { _, _ -> }
    var onLikeClick: (Review) -> Unit = {}

    var productId: String? = null
    var sku: String? = null
    var digitalId: String? = null
    var isGoodWithPromoForReview: Boolean? = null
    /**
     * Consumed once by the show listener installed in setupLayout, which resets it to false after
     * showing the success dialog.
     */
    var isNeedShowWriteCommentSuccessDialog = false

    companion object {

        private const val EXTRA_REVIEW = "ru.cynetro.vseinstrumenti.extras.EXTRA_REVIEW"

        /**
         * Arrow angles for the answers row: 0 when collapsed, 180 (flipped) when expanded.
         */
        private const val IMAGE_VIEW_SHOW_ANSWERS_DETAILS_DEFAULT_ROTATION = 0.0f
        private const val IMAGE_VIEW_SHOW_ANSWERS_DETAILS_INVERTED_ROTATION = 180.0f

        val ACTIVE_LIKE_COLOR = R.color.colorYellowMedium

        val INACTIVE_LIKE_COLOR = R.color.colorGreyMediumDark

        val ACTIVE_DISLIKE_COLOR = R.color.colorErrorDarkRed

        /**
         * Only the review survives in the arguments Bundle. Callbacks and ids are assigned
         * straight to fields on the new instance.
         */
        fun createDialog(
            review: Review,
            onShowAllReviewsClick: (ScreenType) -> Unit,
            onAnswerToDiscussionClick: (Discussion) -> Unit,
            onMediaClick: (ArrayList<String>, Int, Boolean) -> Unit,
            onAnswerToReviewClick: (String, String) -> Unit,
            onLikeClick: (Review) -> Unit,
            productId: String?,
            sku: String?,
            digitalId: String?,
            isGoodWithPromoForReview: Boolean?,
        ): ReviewBottomDialog {
            val dialog = ReviewBottomDialog()
            dialog.onAnswerToDiscussionClick = onAnswerToDiscussionClick
            dialog.onShowAllReviewsClick = onShowAllReviewsClick
            dialog.onMediaClick = onMediaClick
            dialog.onAnswerToReviewClick = onAnswerToReviewClick
            dialog.onLikeClick = onLikeClick
            dialog.digitalId = digitalId
            dialog.productId = productId
            dialog.sku = sku
            dialog.isGoodWithPromoForReview = isGoodWithPromoForReview

            val args = Bundle()
            args.putParcelable(EXTRA_REVIEW, review)

            dialog.arguments = args

            return dialog
        }
    }

    /**
     * Posting to the root delays the call until after the view has been attached and laid out. The
     * isResumed check skips it if the fragment is no longer resumed when the runnable runs.
     */
    private fun expandWindow() {
        // Expand window to full screen height
        binding.root.post {
            if (isResumed) {
                val behavior = behaviorOf(this)
                // Peek height equals the full display height in pixels, so the sheet opens at its
                // largest height instead of partly collapsed.
                behavior.setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    /**
     * The row is hidden when answers is null or empty. Otherwise the count feeds the plural both
     * as quantity and as format argument, e.g. 3 answers selects the "other" form with "3".
     */
    private fun setupAnswers() = with(binding) {
        if (review.answers.isNullOrEmpty()) {
            bottomRow.isVisible = false
        } else {
            bottomRow.isVisible = true
            nameText.text = resources.getQuantityString(
                R.plurals.product_page_review_answers,
                review.answers?.size ?: throw IllegalArgumentException("Required value was null."),
                review.answers?.size ?: throw IllegalArgumentException("Required value was null."),
            )

            // Click on whole row
            bottomRow.setOnClickListener {
                // Opening posts the scroll, so it runs after primaryList becomes visible below,
                // and bottomRow.top is read from the new layout.
                isAnswersOpened = !isAnswersOpened
                if (isAnswersOpened) {
                    binding.scrollView.post {
                        binding.scrollView.scrollY = binding.bottomRow.top
                    }
                }
                avatar.rotation = if (isAnswersOpened) {
                    // Called on every opening, but setupRecyclerView builds the adapter only on
                    // the first one.
                    setupRecyclerView()
                    IMAGE_VIEW_SHOW_ANSWERS_DETAILS_INVERTED_ROTATION
                } else {
                    IMAGE_VIEW_SHOW_ANSWERS_DETAILS_DEFAULT_ROTATION
                }
                primaryList.isVisible = isAnswersOpened
            }
        }
    }

    /**
     * removeAllViews first, so a repeated call does not duplicate rows. Criteria with a null or
     * empty name are skipped.
     */
    private fun setupCriteria() = with(binding) {
        topRow.removeAllViews()
        review.criteria.forEach {
            if (!it.name.isNullOrEmpty()) {
                val layout = LoadingBinding.inflate(LayoutInflater.from(requireContext()), topRow, false)
                layout.titleText.text = it.name
                // toInt truncates, so a rating of 4.7 shows "4" and sets the progress to 4.
                layout.subtitleText.text = it.rating.toInt().toString()
                layout.progressBar.progress = it.rating.toInt()

                topRow.addView(layout.root)
            }
        }
    }

    private fun setupLayout() = with(binding) {

        captionOne.text = review.userName
        captionSeven.text = review.date
            .parseIsoDate()
            .formatDateLong()
        ratingBar.rating = review.rating
        // Only an explicit true shows the row; null and false hide it.
        middleRow.isVisible = review.isPurchasedInVI == true

        // Each label view follows the visibility of its value view. Experience is tested with
        // isNullOrEmpty, so whitespace-only text still shows. The other sections use
        // isNullOrBlank.
        captionEleven.isVisible = !review.experience.isNullOrEmpty()
        captionTen.isVisible = captionEleven.isVisible
        captionEleven.text = review.experience

        captionTwo.isVisible = !review.advantages.isNullOrBlank()
        captionThree.isVisible = captionTwo.isVisible
        captionTwo.text = review.advantages

        captionEight.isVisible = !review.limitations.isNullOrBlank()
        captionNine.isVisible = captionEight.isVisible
        captionEight.text = review.limitations

        captionFour.isVisible = !review.boughtFor.isNullOrBlank()
        captionFive.isVisible = captionFour.isVisible
        captionFour.text = review.boughtFor

        // Null, empty or blank comments are replaced by a fixed string, so captionSix always has
        // text.
        captionSix.text = review.comment.takeIf { !it.isNullOrBlank() } ?: getString(R.string.user_did_not_left_comment)
        firstButton.setOnClickListener {
            onAnswerToReviewClick.invoke(review.userName, review.id)
        }
        fourthButton.setOnClickListener {
            onShowAllReviewsClick(ScreenType.PRODUCT_REVIEW_PREVIEW)
        }
        // The sub-setups read the review assigned in onCreate. expandWindow goes last so its
        // posted runnable measures content that is already filled.
        setupCriteria()
        setupUserPhotos()
        setupLikes()
        setupAnswers()
        expandWindow()

        dialog?.setOnShowListener {
            if (isNeedShowWriteCommentSuccessDialog) {
                showWriteCommentSuccessDialog()
                isNeedShowWriteCommentSuccessDialog = false
            }
        }
    }

    /**
     * Returns the Button because the last expression of with is secondButton.apply.
     * subscribeViewModel calls this again after a rating result to redraw both buttons from the
     * new review.
     */
    private fun setupLikes(): Button = with(binding) {
        // mutate gives this drawable its own state, so tinting does not change other drawables
        // loaded from the same resource. A missing resource throws.
        val likeSourceDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_thumb)?.mutate()
            ?: throw IllegalArgumentException("Required value was null.")
        val likeDrawable = DrawableCompat.wrap(likeSourceDrawable)
        val disLikeSourceDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_thumb_down)?.mutate()
            ?: throw IllegalArgumentException("Required value was null.")
        val disLikeDrawable = DrawableCompat.wrap(disLikeSourceDrawable)

        DrawableCompat.setTint(
            likeSourceDrawable,
            ContextCompat.getColor(
                requireContext(),
                when (review.liked) {
                    true -> ACTIVE_LIKE_COLOR
                    else -> INACTIVE_LIKE_COLOR
                }
            )
        )
        thirdButton.apply {
            // When the review is already liked, the description announces removing the like.
            // Otherwise it announces liking, pluralised by likesCount.
            contentDescription = when (review.liked) {
                true -> resources.getQuantityString(
                    R.plurals.product_page_review_like_going_to_remove_like,
                    review.likesCount,
                    review.likesCount
                )

                else -> resources.getQuantityString(R.plurals.product_page_review_like_going_to_like, review.likesCount, review.likesCount)
            }

            text = review.likesCount.toString()

            setOnClickListener {
                // The sort type is taken from the reviews list state only when it holds success
                // data. Otherwise the option is logged as null.
                val settings = viewModel.reviewsLiveData.value?.getSuccessData()
                analyticsManager.trackProductCard(
                    action = ProductCardAction.REVIEW_LIKE,
                    productSku = sku,
                    option = settings?.selectedSortType,
                    productId = productId,
                    productDigitalId = digitalId,
                    screenType = ScreenType.PRODUCT_REVIEW_PREVIEW,
                    isGoodWithPromo = isGoodWithPromoForReview
                )
                // true requests a like; the result arrives through ratingLiveData in
                // subscribeViewModel.
                viewModel.requestRating(review.id, true)
            }
            setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null)
        }

        DrawableCompat.setTint(
            disLikeSourceDrawable,
            ContextCompat.getColor(
                requireContext(),
                when (review.liked) {
                    false -> ACTIVE_DISLIKE_COLOR
                    else -> INACTIVE_LIKE_COLOR
                }
            )
        )
        secondButton.apply {
            // liked == false means a dislike is set, so the description announces removing it.
            // Otherwise it announces disliking, pluralised by dislikesCount.
            contentDescription = when (review.liked) {
                false -> resources.getQuantityString(
                    R.plurals.product_page_review_like_going_to_remove_dislike,
                    review.dislikesCount,
                    review.dislikesCount
                )

                else -> resources.getQuantityString(
                    R.plurals.product_page_review_like_going_to_dislike,
                    review.dislikesCount,
                    review.dislikesCount
                )
            }

            text = review.dislikesCount.toString()

            setOnClickListener {
                val settings = viewModel.reviewsLiveData.value?.getSuccessData()
                analyticsManager.trackProductCard(
                    action = ProductCardAction.REVIEW_DISLIKE,
                    productSku = sku,
                    option = settings?.selectedSortType,
                    productId = productId,
                    productDigitalId = digitalId,
                    screenType = ScreenType.PRODUCT_REVIEW_PREVIEW,
                    isGoodWithPromo = isGoodWithPromoForReview
                )
                // false requests a dislike through the same view-model call as the like button.
                viewModel.requestRating(review.id, false)
            }
            setCompoundDrawablesWithIntrinsicBounds(disLikeDrawable, null, null, null)
        }
    }

    private fun setupRecyclerView() {
        // Builds the adapter once, and only when there are answers. Later calls return without
        // changes, because adapter stays non-null.
        if (adapter == null && !review.answers.isNullOrEmpty()) {
            adapter = DiscussionAdapter(
                discussions = review.answers ?: throw IllegalArgumentException("Required value was null."),
            ).apply {
                clickListener = onAnswerToDiscussionClick
            }.also { adapter ->
                binding.primaryList.also {
                    it.adapter = adapter
                    it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    // With no item animator, the list runs no item change animations.
                    it.itemAnimator = null
                }
            }
        }
    }

    private fun setupUserPhotos() = with(binding) {
        if (!review.media.isNullOrEmpty()) {
            val media = review.media ?: throw IllegalArgumentException("Required value was null.")
            val userImageAdapter =
                MediaAdapter(
                    this@ReviewBottomDialog,
                    MediaSize.NORMAL,
                    ArrayList(media),
                    object : MediaAdapter.MediaClickListener {
                        override fun onItemClick(photoList: ArrayList<Media>, photoPosition: Int, selected: Boolean) {
                            // Each Media becomes its large URL, with null mapped to an empty
                            // string, so list positions still match photoPosition.
                            onMediaClick(ArrayList(photoList.map { it.getLargeUrl().orEmpty() }), photoPosition, selected)
                        }
                    },
                    null,
                    maxItems = media.size,
                )
            secondaryList.also {
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                it.adapter = userImageAdapter
                it.isVisible = true
            }
        } else {
            // Hides the horizontal list when media is null or empty.
            secondaryList.isVisible = false
        }
    }

    /**
     * The default margin is dpToPx(16). The message is built from the error, the injected
     * ErrorMapper and the possibly null connectivity manager.
     */
    private fun showSnackbarFromThrowable(error: Throwable, bottomMarginInDp: Int = dpToPx(16)) {
        val errorMessage = requireContext().getErrorMessage(
            error,
            errorParser,
            connectivityManager,
        )
        // For Glide's HttpException, the message is also stored as the Crashlytics custom key
        // "title".
        if (error is HttpException) {
            Firebase.crashlytics.setCustomKey("title", errorMessage)
        }
        val decorView = dialog?.window?.decorView
        // If the dialog has no window, no snackbar is shown.
        if (decorView != null) {
            requireContext().showCustomSnackbar(
                decorView,
                errorMessage,
                0,
                bottomMargin = bottomMarginInDp,
            )
        }
    }

    private fun showWriteCommentSuccessDialog() {
        // Shown on the parent fragment manager, tagged with the dialog class name, and dismissible
        // by the user.
        CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_thank_you_write_review,
            titleResId = R.string.product_page_user_commented_successfully,
            messageResId = 2132018433,
            buttonPositive = getString(2132017804),
        ).apply { isCancelable = true }.show(parentFragmentManager, CustomizableDialogFragment::class.java.name)
    }

    private fun subscribeViewModel() {
        (viewModel.ratingLiveData as LiveData<Event<LoadState<Review>>>).observe(viewLifecycleOwner) {
            it.ifNotHandled { response ->
                when (response) {
                    is SuccessState -> {
                        // The new review must be stored before setupLikes, which reads liked and
                        // the counts from this field. onLikeClick passes the same object to the
                        // caller.
                        review = response.data
                        onLikeClick.invoke(response.data)
                        setupLikes()
                    }

                    is ErrorState -> {
                        showSnackbarFromThrowable(response.error)
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present, a missing EXTRA_REVIEW throws. review has to be set here because
        // setupLayout reads it in onViewCreated.
        arguments?.let {
            review = it.getParcelable(EXTRA_REVIEW) ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment attaches the returned root
        // itself.
        viewBinding = ScrollDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are filled before observing, so a rating result that arrives later updates
        // views that are already set up.
        setupLayout()
        subscribeViewModel()
    }
}
