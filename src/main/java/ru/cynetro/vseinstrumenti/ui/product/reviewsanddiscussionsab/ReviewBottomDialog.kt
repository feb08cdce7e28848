/*
 * Shows one product review in a bottom sheet and passes user actions out through callback
 * properties that newInstance sets. The review comes from the arguments bundle in onCreate.
 * onCreateView inflates the binding, and onViewCreated fills every section with setupLayout and
 * then starts observing like results. A like or dislike tap goes to ReviewViewModel.likeReview. A
 * successful reply replaces the review, is reported through onLikeClick and redraws only the like
 * row, while a failure shows an error snackbar over the sheet.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.HttpException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.notissimus.allinstruments.android.R
import dagger.android.support.AndroidSupportInjection
import databinding.CriterionItemBinding
import databinding.ReviewBottomDialogBinding
import databinding.WriteCommentDialogBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.ErrorMapper as ErrorParser
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewViewModel

/**
 * Reads from the field review and binds views from it, so review must be set in onCreate before
 * the view is created.
 */
class ReviewBottomDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This is lazy because viewModelFactory is only injected in onCreate, and reading an
     * uninitialised lateinit throws.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ReviewViewModel::class.java] }

    @Inject
    lateinit var errorParser: ErrorParser

    var onShowAllReviewsClick: () -> Unit = {}
    /**
     * Set in onCreate from the arguments, then replaced with the server's copy after each
     * successful like or dislike.
     */
    private lateinit var review: Review
    /**
     * Set in onCreateView. Every view access goes through binding, which throws while this is
     * null.
     */
    private var viewBinding: ReviewBottomDialogBinding? = null
    private var adapter: AnswersAdapter? = null
    /**
     * Starts collapsed, and each tap on the answers header flips it.
     */
    private var isAnswersOpened = false
    var onImageClick: (List<ProductMedia>, Int?) -> Unit = { _, _ -> }
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}
    var onAnswerToReviewClick: (String, String) -> Unit = { _, _ -> }
    var onLikeClick: (Review) -> Unit = {}
    /**
     * The caller sets this before showing the sheet. The show listener reads it and clears it, so
     * the success dialog appears at most once per flag set.
     */
    var isNeedShowWriteCommentSuccessDialog = false

    /**
     * This is null if the fragment has no context when first read. getErrorMessage receives it as
     * it is.
     */
    private val connectivityManager by lazy { context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? }

    companion object {
        /**
         * Colour resource ids. The inactive dislike icon reuses INACTIVE_LIKE_COLOR.
         */
        private val ACTIVE_LIKE_COLOR = R.color.green_50
        private val INACTIVE_LIKE_COLOR = R.color.gray_60
        private val ACTIVE_DISLIKE_COLOR = R.color.scarlet
        private const val EXTRA_REVIEW = "ru.cynetro.vseinstrumenti.extras.EXTRA_REVIEW"

        /**
         * Rotation values for the answers arrow: 0 while collapsed, 180 while expanded.
         */
        private const val IMAGE_VIEW_SHOW_ANSWERS_DETAILS_DEFAULT_ROTATION = 0.0f
        private const val IMAGE_VIEW_SHOW_ANSWERS_DETAILS_INVERTED_ROTATION = 180.0f

        /**
         * The review goes into the arguments bundle as a Parcelable, while the callbacks are only
         * assigned to fields of the new instance.
         */
        fun newInstance(
            review: Review,
            onShowAllReviewsClick: () -> Unit,
            onAnswerToDiscussionClick: (Discussion) -> Unit,
            onImageClick: (List<ProductMedia>, Int?) -> Unit,
            onAnswerToReviewClick: (String, String) -> Unit,
            onLikeClick: (Review) -> Unit
        ): ReviewBottomDialog {
            return ReviewBottomDialog().apply {
                this.onAnswerToDiscussionClick = onAnswerToDiscussionClick
                this.onShowAllReviewsClick = onShowAllReviewsClick
                this.onImageClick = onImageClick
                this.onAnswerToReviewClick = onAnswerToReviewClick
                this.onLikeClick = onLikeClick

                arguments = Bundle().apply {
                    putParcelable(EXTRA_REVIEW, review)
                }
            }
        }
    }

    private val binding: ReviewBottomDialogBinding
        get() = requireNotNull(viewBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and errorParser are set before
        // anything else can reach them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // With no arguments, review stays uninitialised and setupLayout throws. If the extra is
        // missing, requireNotNull throws here.
        arguments?.let { review = requireNotNull(it.getParcelable(EXTRA_REVIEW)) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        viewBinding = ReviewBottomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is filled before subscribing, so a like result delivered as soon as observe
        // starts redraws likes over views that already exist.
        setupLayout()
        subscribeViewModel()
    }

    private fun expandWindow() {
        // Posting waits until the sheet has been laid out. The isResumed check skips the change if
        // the fragment has been paused or closed before the post runs.
        binding.root.post {
            if (isResumed) {
                // stretch the sheet to the screen height
                behaviorOf(this@ReviewBottomDialog)
                    .setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    private fun setupLayout() = binding.run {
        tvUserName.text = review.userName
        parseDate(review.date).apply {
            tvReviewDate.text = formatDate(this)
        }
        rbRating.rating = review.rating

        review.apply {
            // The flag is nullable, so null counts the same as not bought.
            tvBoughtOnVI.isVisible = isPurchasedInVI == true

            // Experience is hidden only when it is null or empty, so a whitespace-only value still
            // shows. The other three sections also hide blank text.
            textViewReviewExperienceTitle.isVisible = !experience.isNullOrEmpty()
            // Each title copies its body's visibility, so the pair always shows or hides together.
            textViewReviewExperience.isVisible = textViewReviewExperienceTitle.isVisible
            textViewReviewExperience.text = experience

            textViewReviewAdvantages.isVisible = !advantages.isNullOrBlank()
            textViewReviewAdvantagesTitle.isVisible = textViewReviewAdvantages.isVisible
            textViewReviewAdvantages.text = advantages

            textViewReviewDisadvantages.isVisible = !limitations.isNullOrBlank()
            textViewReviewDisadvantagesTitle.isVisible = textViewReviewDisadvantages.isVisible
            textViewReviewDisadvantages.text = limitations

            textViewReviewBoughtFor.isVisible = !boughtFor.isNullOrBlank()
            textViewReviewBoughtForTitle.isVisible = textViewReviewBoughtFor.isVisible
            textViewReviewBoughtFor.text = boughtFor

            // A blank or missing comment falls back to the common_no string.
            tvSerCondition.text = comment.takeIf { !it.isNullOrBlank() } ?: getString(R.string.common_no)
        }

        // Passes the reviewer's name first and the review id second.
        btnAnswerToComment.setOnClickListener { onAnswerToReviewClick.invoke(review.userName, review.id) }
        btnShowAllReviews.setOnClickListener { onShowAllReviewsClick.invoke() }
        setupCriteria()
        setupUserPhotos()
        setupLikes()
        setupAnswers()
        expandWindow()

        // The listener can fire on every show, so the flag is cleared after the first success
        // dialog.
        dialog?.setOnShowListener {
            if (isNeedShowWriteCommentSuccessDialog) {
                showWriteCommentSuccessDialog()
                isNeedShowWriteCommentSuccessDialog = false
            }
        }
    }

    /**
     * Without answers the whole toggle row is hidden, so the list cannot be opened.
     */
    private fun setupAnswers() {
        if (review.answers.isNullOrEmpty()) {
            binding.containerShowAnswers.isGone = true
        } else {
            binding.containerShowAnswers.isVisible = true
            val answersSize = requireNotNull(review.answers).size
            // The count both picks the plural form and fills the placeholder; for example, 3
            // answers selects the form for 3 and inserts 3.
            binding.tvShowAnswers.text = resources.getQuantityString(
                R.plurals.show_answers_count,
                answersSize,
                answersSize
            )
            binding.containerShowAnswers.setOnClickListener {
                isAnswersOpened = !isAnswersOpened
                if (isAnswersOpened) {
                    // Posted so the scroll runs after this handler has made the list visible,
                    // bringing the header to the top of the scroll view.
                    binding.scrollViewReview.post {
                        binding.scrollViewReview.scrollY = binding.containerShowAnswers.top
                    }
                }
                val rotation = if (isAnswersOpened) {
                    // The adapter is built only on the first open, and later opens reuse it.
                    setupRecyclerView()
                    IMAGE_VIEW_SHOW_ANSWERS_DETAILS_INVERTED_ROTATION
                } else IMAGE_VIEW_SHOW_ANSWERS_DETAILS_DEFAULT_ROTATION
                binding.ivArrow.rotation = rotation
                binding.rvAnswers.isVisible = isAnswersOpened

            }
        }
    }

    private fun setupCriteria() = binding.run {
        // Clearing first lets this run again without duplicating rows.
        containerCriteria.removeAllViews()
        review.criteria.forEach {
            // Criteria whose name is null or empty are skipped entirely.
            if (it.name.isNullOrEmpty()) return@forEach
            val criterionBinding: CriterionItemBinding = CriterionItemBinding.inflate(
                LayoutInflater.from(requireContext()),
                containerCriteria,
                false
            )
            criterionBinding.tvCriterionTitle.text = it.name
            // toInt truncates, so a rating of 4.7 shows "4" and sets the progress to 4.
            criterionBinding.tvCriterionValue.text = it.rating.toInt().toString()
            criterionBinding.progressBarCriterion.progress = it.rating.toInt()

            containerCriteria.addView(criterionBinding.root)

        }
    }

    private fun setupLikes() = binding.run {
        // mutate gives this icon its own state, so tinting it does not change other users of the
        // same drawable.
        val likeIcon = requireNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_thumb_up)).let { th ->
            (DrawableCompat.wrap(th.mutate())).also {
                // liked == true tints the thumb-up green, liked == false tints the thumb-down
                // scarlet, and null leaves both gray.
                DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), if (review.liked == true) ACTIVE_LIKE_COLOR else INACTIVE_LIKE_COLOR))
            }
        }
        tvLike.run {
            contentDescription = if (review.liked == true)
                // The description names the action a tap performs: remove when the vote is active,
                // set otherwise, with the count filled in.
                resources.getQuantityString(R.plurals.like_count_remove, review.likesCount, review.likesCount)
            else
                resources.getQuantityString(R.plurals.like_count_set, review.likesCount, review.likesCount)
            text = review.likesCount.toString()
            // true means like and false means dislike. The outcome arrives through
            // likeReviewResponse, not here.
            setOnClickListener { viewModel.likeReview(review.id, true) }
            setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
        }

        val dislikeIcon = requireNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_thumb_down)).let { th ->
            (DrawableCompat.wrap(th.mutate())).also {
                DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), if (review.liked == false) ACTIVE_DISLIKE_COLOR else INACTIVE_LIKE_COLOR))
            }
        }
        tvDislike.apply {
            contentDescription = if (review.liked == false)
                resources.getQuantityString(R.plurals.dislike_count_remove, review.dislikesCount, review.dislikesCount)
            else
                resources.getQuantityString(R.plurals.dislike_count_set, review.dislikesCount, review.dislikesCount)
            text = review.dislikesCount.toString()
            setOnClickListener { viewModel.likeReview(review.id, false) }
            setCompoundDrawablesWithIntrinsicBounds(dislikeIcon, null, null, null)
        }

    }

    private fun setupRecyclerView() {
        // The null check makes repeated opens a no-op after the first build.
        if (adapter == null && !review.answers.isNullOrEmpty()) {
            adapter = AnswersAdapter(requireNotNull(review.answers))
            adapter?.onAnswerToDiscussionClick = onAnswerToDiscussionClick
            with(binding.rvAnswers) {
                this.adapter = this@ReviewBottomDialog.adapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // With the item animator removed, item updates appear without animation.
                itemAnimator = null
            }
        }
    }

    private fun setupUserPhotos() {
        if (review.images.isNullOrEmpty()) {
            binding.rvUserPhotos.isGone = true
        } else {
            binding.rvUserPhotos.isVisible = true
            val images = requireNotNull(review.images)
            // Every image is converted with toProductMedia(true). The click callback receives this
            // same list plus the tapped position, while the adapter gets its own ArrayList copy.
            val productMedias = images.map { image ->
                image.toProductMedia(true)
            }
            val userPhotoAdapter = UserPhotosAdapter(
                this,
                ArrayList(productMedias),
                false,
                null
            ) { onImageClick.invoke(productMedias, it) }
            binding.rvUserPhotos.run {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = userPhotoAdapter
            }
        }

    }

    /**
     * The message comes from getErrorMessage. For a Glide HttpException it is also stored as the
     * Crashlytics custom key "title".
     */
    private fun showSnackbarFromThrowable(throwable: Throwable, bottomMargin: Int = 16.dp) {
        val text = requireContext().getErrorMessage(throwable, errorParser, connectivityManager)
        if (throwable is HttpException) {
            Firebase.crashlytics.setCustomKey("title", text)
        }
        // Anchored to the dialog's window so the snackbar appears above the sheet. If there is no
        // window, nothing is shown.
        dialog?.window?.decorView?.let { showSnackbar(it, text, 0, marginBottom = bottomMargin) }
    }

    private fun showWriteCommentSuccessDialog() {
        // A one-off confirmation dialog with a custom message view and an OK button.
        MaterialDialog(requireContext()).apply {
            val layoutBinding = WriteCommentDialogBinding.inflate(layoutInflater)
            layoutBinding.tvMessage.text = getString(R.string.hint_write_commend_success)
            customView(view = layoutBinding.root)
            positiveButton(android.R.string.ok)
            show()
        }
    }

    private fun subscribeViewModel() {
        // Tied to viewLifecycleOwner, so results stop arriving once the sheet's view is destroyed.
        viewModel.likeReviewResponse.observe(viewLifecycleOwner) {
            it.handle { resource ->
                if (resource is Resource.Success) {
                    // The success data replaces review, so later taps and redraws use the returned
                    // counts and vote. Only the like row is rebuilt, and onLikeClick lets the
                    // caller sync its own copy.
                    review = resource.data as Review
                    onLikeClick.invoke(review)
                    setupLikes()
                } else if (resource is Resource.Failure) {
                    showSnackbarFromThrowable(resource.throwable)
                }
            }
        }
    }

}
