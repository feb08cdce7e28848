/*
 * Shows a star-rating screen and routes the chosen rating according to the RateUsFrom value it was
 * opened with. Arguments are copied into fields in handleArguments, and setupLayout picks the
 * texts and comment field from `from`, so arguments must be read before the layout is set up.
 * Pressing submit hands the rating to the view model, whose rating event comes back in
 * onSubscribeViewModel. For CHAT the rating and comment are either returned at once as a
 * REQUEST_KEY fragment result or submitted through the view model, with the result returned once
 * the submit event settles. For other sources a full score opens the store dialog and any lower
 * score opens the what-improve screen.
 */
package ru.cynetro.vseinstrumenti.ui.rateus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.BuildConfig
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.databinding.FragmentRateUsBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragmentArgs

@AndroidEntryPoint
class RateUsFragment : Hilt_RateUsFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both are set by initReviewAppManager; reviewInfo stays null unless the review-flow request
     * completes successfully.
     */
    private var rateAppManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Lazy so that the injected viewModelFactory is read on first use rather than at construction,
     * when the lateinit field is not yet set.
     */
    private val viewModel: RateUsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RateUsViewModel::class.java]
    }

    /**
     * Evaluated once on first access; if it is read before handleArguments runs, it is based on
     * the default OTHER and never updates.
     */
    override val showBottomNavigationView: Boolean by lazy {
        from == RateUsFrom.OTHER
    }

    /**
     * Valid only after onCreateView has stored the inflated binding in viewBinding.
     */
    private val binding: FragmentRateUsBinding
        get() = viewBinding as FragmentRateUsBinding

    override val destinationId: Int = R.id.rateUsFragment

    private val args: RateUsFragmentArgs by navArgs()
    private var from = RateUsFrom.OTHER
    private var operatorId: String? = null
    private var operatorName: String? = null
    /**
     * Stays null until handleArguments, which always assigns a value.
     */
    private var lastMessageTime: Long? = null

    /**
     * Requests the review flow asynchronously; the listener stores the ReviewInfo only on success
     * and ignores failures.
     */
    private fun initReviewAppManager() {
        rateAppManager = ReviewManagerFactory.create(requireContext())
        val request = rateAppManager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    private fun setupLayout() = with(binding) {
        commentInput.configure(
            params = ItemPlaceholderSize.Small(height = 52.dpToPx, paddingBottom = 16.dpToPx),
            hint = getString(R.string.write_your_comment),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        )
        // Only the CHAT source shows the comment field and the chat texts; THANK_YOU and OTHER
        // share the thank-you texts and hide the comment.
        when (from) {
            RateUsFrom.CHAT -> {
                subtitleText.setText(R.string.rate_us_chat_subtitle)
                titleText.setText(R.string.rate_us_chat_title)
                commentInput.visibility = View.VISIBLE
            }
            else -> {
                subtitleText.setText(R.string.rate_us_thankyou_subtitle)
                titleText.setText(R.string.rate_us_thankyou_title)
                commentInput.visibility = View.GONE
            }
        }
        submitButton.setOnClickListener {
            // The float rating is truncated, so a bar showing 3.5 stars posts 3.
            val rating = ratingBar.rating.toInt()
            viewModel.postRating(rating)
        }
        // Restores a rating the view model already holds; zero stars keeps submit disabled, and
        // one star or more enables it.
        viewModel.getRating()?.let { rating ->
            ratingBar.rating = rating.toFloat()
            submitButton.isEnabled = rating >= 1
        }
        ratingBar.setOnRatingBarChangeListener { _, fl, fromUser ->
            if (fromUser) {
                val rating = fl.toInt()
                viewModel.setRating(rating)
                submitButton.isEnabled = rating >= 1
            }
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            // Closing from the toolbar sends an empty result under THANK_YOU_REQUEST_KEY, not
            // REQUEST_KEY, so no rating reaches the caller.
            setFragmentResult(THANK_YOU_REQUEST_KEY, bundleOf())
            findNavController().navigateUp()
        }
    }

    /**
     * Either button leaves the screen; the positive one also disables future prompts and opens the
     * store, while the negative one records the prompt time.
     */
    private fun showRateUsInStore() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_dialog_placeholder,
                titleResId = R.string.rate_us_title,
                messageResId = R.string.rate_us_description,
                buttonPositiveResId = R.string.rate_us_primary_button_title,
                buttonNegativeResId = R.string.rate_us_secondary_button_title
            ),
            onPositiveListener = {
                viewModel.disableRateUsPrompt()
                findNavController().navigateUp()
                startRateApp()
            },
            onNegativeListener = {
                viewModel.saveRateUsPromptTime()
                findNavController().navigateUp()
            }
        )
    }

    private fun startRateApp() {
        analyticsManager.trackElementClick(ElementType.SHARE_OPINION)
        val uri = Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The intent is pinned to the Play Store package only when the check reports Google
        // services; otherwise any app handling the market scheme may open it.
        if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())) {
            goToMarket.setPackage("com.android.vending")
        }
        // Open the store as a separate task that is not kept in the back stack
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        // If no app handles the market URI, the same listing is opened as a web page; that second
        // start is not guarded.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)
                )
            )
        }
    }

    private fun startWhatImprove() {
        // Passes the truncated rating, the bar's maximum and whether the screen came from
        // THANK_YOU.
        navigateWithArgsSafely(
            findNavController(),
            actionId = R.id.actionToWhatImproveFragment,
            args = WhatImproveFragmentArgs(
                binding.ratingBar.rating.toInt(),
                binding.ratingBar.max,
                from == RateUsFrom.THANK_YOU
            ).toBundle()
        )
    }

    override fun handleArguments() {
        super.handleArguments()
        from = args.from
        operatorId = args.operatorId
        operatorName = args.operatorName
        // -1 is the argument default meaning no time was given, so it is replaced by the current
        // time; after this line lastMessageTime is never null.
        lastMessageTime = if (args.lastMessageTime == -1L) System.currentTimeMillis() else args.lastMessageTime
        viewModel.setFrom(from)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before the binding getter is used anywhere.
        viewBinding = FragmentRateUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        initReviewAppManager()
        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // ifNotHandled consumes the event once, so an observer receiving the last value again does
        // not repeat navigation or submission.
        viewModel.getRatingEvent().observe(this) { event ->
            (event as Event<Int>).ifNotHandled { rating ->
                if (from == RateUsFrom.CHAT) {
                    val comment = binding.commentInput.text
                    val currentOperatorId = operatorId
                    val currentOperatorName = operatorName
                    val currentLastMessageTime = lastMessageTime
                    // A null or empty operator id or name skips submission and returns the rating
                    // and comment to the caller directly.
                    if (currentOperatorId.isNullOrEmpty() || currentLastMessageTime == null || currentOperatorName.isNullOrEmpty()) {
                        setFragmentResult(REQUEST_KEY, bundleOf(
                            EXTRA_RATING to rating,
                            EXTRA_OPERATOR_ID to operatorId,
                            EXTRA_OPERATOR_NAME to operatorName,
                            EXTRA_COMMENT to comment
                        ))
                        findNavController().navigateUp()
                    } else {
                        // The result for this path is returned later, when the submit event
                        // reaches a final state.
                        viewModel.submitRating(currentOperatorId, currentOperatorName, currentLastMessageTime, rating, comment)
                    }
                } else {
                    analyticsManager.trackSendRating(rating)
                    // Only the maximum rating leads to the store dialog; for example 5 of 5 opens
                    // it, while 4 of 5 goes to what-improve.
                    if (rating == binding.ratingBar.max) {
                        showRateUsInStore()
                    } else {
                        // This screen is popped before the what-improve navigation is issued.
                        findNavController().navigateUp()
                        startWhatImprove()
                    }
                }
            }
        }

        // The button shows loading text while submitting; success, error and idle all return the
        // current rating and comment and close the screen, so a failed submission still closes it.
        viewModel.getSubmitEvent().observe(this) { state ->
            (state as LoadState<*>).bindButtonState(
                binding.submitButton,
                textRes = R.string.submit_button_title,
                loadingTextRes = R.string.progress_button
            ) { loadState ->
                if (loadState is LoadState.SuccessState<*> || loadState is LoadState.ErrorState<*> || loadState is LoadState.Idle<*>) {
                    setFragmentResult(REQUEST_KEY, bundleOf(
                        EXTRA_RATING to binding.ratingBar.rating.toInt(),
                        EXTRA_OPERATOR_ID to operatorId,
                        EXTRA_OPERATOR_NAME to operatorName,
                        EXTRA_COMMENT to binding.commentInput.text
                    ))
                    findNavController().navigateUp()
                }
            }
        }
    }

    companion object {
        const val EXTRA_RATING = "ru.cynetro.vseinstrumenti.extras.EXTRA_RATING"
        const val EXTRA_OPERATOR_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID"
        const val EXTRA_OPERATOR_NAME = "ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_NAME"
        const val EXTRA_COMMENT = "ru.cynetro.vseinstrumenti.extras.EXTRA_COMMENT"
        const val EXTRA_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM"
        const val REQUEST_KEY = "RATE_US_REQUEST_KEY"
        const val THANK_YOU_REQUEST_KEY = "THANK_YOU_REQUEST_KEY"
    }
}
