/*
 * Hosts a rating screen that is opened for a chat operator, after a thank-you step, or from
 * anywhere else, with the source passed as an intent extra. onCreate reads the extras into fields,
 * hands the source to RateUsViewModel and wires the views before observing it. A send click passes
 * the star count to the view model, and the rating event it emits decides the next step. Chat
 * ratings end by returning a RESULT_OK intent to the caller, while other ratings lead to a store
 * prompt at full marks or to WhatImproveActivity below that.
 */
package ru.cynetro.vseinstrumenti.ui.rateus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.notissimus.allinstruments.android.R
import databinding.ActivityRateUsBinding
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveActivity
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Reads the source and chat details from the launching intent; only createChatIntent supplies the
 * operator extras.
 */
class RateUsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityRateUsBinding

    /**
     * Filled by initReviewManager; reviewInfo is set only when the review-flow request succeeds.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    private var operatorId: String? = null
    private var operatorName: String? = null
    /**
     * Defaults to the current time when the launching intent has no last-message-time extra.
     */
    private var lastMessageTime: Long? = null

    /**
     * Lazy, so viewModelFactory must already be injected when viewModel is first read in onCreate.
     */
    private val viewModel: RateUsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RateUsViewModel::class.java)
    }

    /**
     * Stays OTHER unless the EXTRA_FROM extra holds a RateUsFrom value.
     */
    private var from = RateUsFrom.OTHER

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RateUsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", RateUsFrom.OTHER)
            }
        }

        /**
         * Only this factory carries the operator id, name and last message time that the chat
         * branch of handleNavigationEvent needs to submit a rating.
         */
        fun createChatIntent(context: Context, operatorId: String, operatorName: String, lastMessageTime: Long): Intent {
            return Intent(context, RateUsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", RateUsFrom.CHAT)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID", operatorId)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_NAME", operatorName)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LAST_MESSAGE_TIME", lastMessageTime)
            }
        }

        fun createThankYouIntent(context: Context): Intent {
            return Intent(context, RateUsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", RateUsFrom.THANK_YOU)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initReviewManager()

        // The source must be read before setFrom and setupViews, because both depend on it.
        from = intent?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as? RateUsFrom ?: RateUsFrom.OTHER
        operatorId = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID")
        operatorName = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_NAME")
        lastMessageTime = intent?.getLongExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LAST_MESSAGE_TIME", System.currentTimeMillis())

        viewModel.setFrom(from)

        setupToolbar()
        setupViews()
        subscribeViewModel()
    }

    /**
     * Reacts only to changes made by the user, so programmatic rating changes leave the button
     * alone. Because the rating is truncated, 0.5 stars gives 0 and disables the button, while 1.0
     * or more enables it.
     */
    private fun RatingBar.updateSendButtonState(rating: Float, fromUser: Boolean) {
        if (fromUser) {
            binding.buttonSendReview.isEnabled = rating.toInt() >= 1
        }
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose. "Later" saves the prompt time,
     * and "Rate" turns the prompt off before finishing and opening the store.
     */
    private fun showRateUsInStoreDialog(context: Context) {
        MaterialDialog(context)
            .apply {
                setCancelable(false)
                customView(R.layout.dialog_rate_us_in_store)
                negativeButton(text = getString(R.string.common_later)) {
                    viewModel.saveRateUsPromptTime()
                    finish()
                }
                positiveButton(text = getString(R.string.common_rate)) {
                    viewModel.disableRateUsPrompt()
                    finish()
                    openStore()
                }
            }.show()
    }

    /**
     * Opens the market URI and pins it to the Play Store package only when the device has Google
     * Mobile Services. If no activity handles the URI, it retries with the web Play Store address.
     */
    private fun openStore() {
        analyticsManager.trackElementClick(ElementType.SHARE_OPINION)
        val uri = Uri.parse("market://details?id=" + "com.notissimus.allinstruments.android")
        var intent = Intent(Intent.ACTION_VIEW, uri)
        val setting = HuaweiGlobalEnvSettingUtilImpl.getInstance()
        if (setting.isGms(this)) {
            intent.setPackage("com.android.vending")
        }
        // These flags keep the store screen out of the back stack and start it as a separate task
        // document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.notissimus.allinstruments.android")
            )
            startActivity(intent)
        }
    }

    /**
     * Passes the truncated star count and the bar's max, plus whether the screen came from the
     * thank-you step.
     */
    private fun openWhatImprove() {
        val currentRating = binding.ratingBar.rating.toInt()
        val maxRating = binding.ratingBar.max
        startActivity(
            WhatImproveActivity.createIntent(
                this,
                currentRating,
                maxRating,
                from == RateUsFrom.THANK_YOU
            )
        )
    }

    private fun subscribeViewModel() {
        // Both casts assume the view model emits an Event<Int> for ratings and a LoadState for
        // submits.
        viewModel.getRatingEvent().observe(this) { handleNavigationEvent(it as Event<Int>) }
        viewModel.getSubmitEvent().observe(this) { handleSendReviewEvent(it as LoadState<*>) }
    }

    /**
     * ifNotHandled makes each rating event act only once. Chat ratings are submitted when id, name
     * and time are all present, and otherwise the data is returned straight to the caller. For
     * other sources, for example with max 5: a rating of 5 shows the store dialog, and 3 finishes
     * the screen and opens WhatImprove.
     */
    private fun handleNavigationEvent(event: Event<Int>) {
        event.ifNotHandled { rating ->
            if (from == RateUsFrom.CHAT) {
                val comment = binding.editComment.text.toString()
                val id = operatorId
                val name = operatorName
                val time = lastMessageTime
                if (!id.isNullOrEmpty() && time != null && !name.isNullOrEmpty()) {
                    viewModel.submitRating(id, name, time, rating, comment)
                } else {
                    // The fallback result carries the operator name, but no last message time.
                    val intent = Intent().apply {
                        putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RATING", rating)
                        putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID", operatorId)
                        putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_NAME", operatorName)
                        putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_COMMENT", comment)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                analyticsManager.trackSendRating(rating)
                if (rating == binding.ratingBar.max) {
                    showRateUsInStoreDialog(this)
                } else {
                    finish()
                    openWhatImprove()
                }
            }
        }
    }

    /**
     * The send button switches between its send and loading labels as the submit state changes.
     * The screen closes on success and on error alike, returning the rating, operator id, last
     * message time and comment. Unlike the fallback in handleNavigationEvent, this result has no
     * operator name.
     */
    private fun handleSendReviewEvent(event: LoadState<*>) {
        event.bindButtonState(binding.buttonSendReview, R.string.common_send, R.string.common_loading, true) { result ->
            if (result is LoadState.SuccessState<*> || result is LoadState.ErrorState<*>) {
                val comment = binding.editComment.text.toString()
                val rating = binding.ratingBar.rating.toInt()
                val intent = Intent().apply {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RATING", rating)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID", operatorId)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LAST_MESSAGE_TIME", lastMessageTime)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_COMMENT", comment)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Starts the Play review-flow request when the screen is created and keeps the result only if
     * the task succeeds.
     */
    private fun initReviewManager() {
        reviewManager = ReviewManagerFactory.create(this)
        reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    private fun setupViews() {
        // Only the chat source shows the chat info block and uses the chat title and hint texts.
        when (from) {
            RateUsFrom.CHAT -> {
                binding.titleText.setText(R.string.rate_us_chat_title)
                binding.hintText.setText(R.string.rate_us_chat_hint)
                binding.chatInfo.visibility = View.VISIBLE
            }

            else -> {
                binding.titleText.setText(R.string.rate_us_title)
                binding.hintText.setText(R.string.rate_us_hint)
                binding.chatInfo.visibility = View.GONE
            }
        }
        binding.buttonSendReview.setOnClickListener { onSendClick(it) }
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.updateSendButtonState(rating, fromUser)
        }
    }

    /**
     * Sends the truncated star count, so 4.5 stars is posted as 4. The view model's rating event
     * then carries the flow on to handleNavigationEvent.
     */
    private fun onSendClick(it: View) {
        val rating = binding.ratingBar.rating.toInt()
        viewModel.postRating(rating)
    }
}
