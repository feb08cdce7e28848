/*
 * Runs a service-review screen for one order. It reads the order id and push-tracking extras from
 * the launching intent, loads review options through the view model, and lets the user rate the
 * order, pick options and type a comment. Each rating change goes to the view model, which replies
 * with low, high or zero rating events; the three callback classes then set the header, the
 * flipper page and the footer. Sending builds a form from the current screen state, and a
 * successful send shows a dialog before returning the updated order as the activity result.
 * orderId has to be read in onCreate before observeViewModel runs, because the first search uses
 * it.
 */
package ru.cynetro.vseinstrumenti.ui.reviewservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import app.mvvm.LoadState
import app.ui.binding.ProductReviewsBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.ReviewServiceForm
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewOptionsResponse
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import servicereview.ServiceReviewOptionAdapter
import servicereview.ServiceReviewViewModel
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class ReviewServiceActivity : HiltReviewServiceActivity() {

    companion object IntentFactory {

        /**
         * args is stored under the order id key that onCreate requires. pushSource travels as a
         * Serializable extra and is read back with the same key. Null optional values are still
         * put, so they read back as null.
         */
        fun createIntent(
            context: Context,
            args: String,
            uniqueKey: String? = null,
            buttonUniqueKey: String? = null,
            pushSource: PushSource = PushSource.FIREBASE,
            messageId: String? = null,
        ): Intent {
            return Intent(context, ReviewServiceActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_ID", args)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", buttonUniqueKey)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PUSH_SOURCE", pushSource)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE_ID", messageId)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The view model is created on first access rather than at construction, so viewModelFactory
     * is only read once the view model is first used.
     */
    private val viewModel by lazy { createViewModel() }

    private lateinit var binding: ProductReviewsBinding

    /**
     * These are two independent adapters. createForm reads the positive one when the flipper shows
     * page 1 and the negative one on any other page.
     */
    private val positiveOptionsAdapter = ServiceReviewOptionAdapter(this)
    private val negativeOptionsAdapter = ServiceReviewOptionAdapter(this)

    /**
     * A missing order id extra throws IllegalArgumentException inside onCreate, so the screen does
     * not go on with this empty default.
     */
    private var orderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductReviewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true, bottom = true, ime = true)
        intent?.run {
            orderId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_ID")
                ?: throw IllegalArgumentException("orderId must not be null")

            val uniqueKey = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY")
            val buttonUniqueKey = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY")
            val pushSource = getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PUSH_SOURCE") as PushSource?
            val messageId = getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE_ID")

            // An open-push event is tracked only when both the message id and the source are
            // present.
            if (messageId != null && pushSource != null) {
                analyticsManager.trackOpenPush(messageId, pushSource)
            }

            // Push-click handling runs only when a unique key came with the intent; the button key
            // may still be null.
            uniqueKey?.let { handlePushClick(it, buttonUniqueKey) }
        }
        setupToolbar()
        setupForm()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.searchResult.observe(this) { renderOptionsState(it) }
        viewModel.reviewResult.observe(this) { renderSubmitState(it) }
        viewModel.lowRatingState.observe(this) { observeNegativeEvent(it) }
        viewModel.highRatingState.observe(this) { observePositiveEvent(it) }
        viewModel.zeroRatingState.observe(this) { observeHideEvent(it) }
        // This is the first options load; loadOptions repeats the same call when a retry is
        // needed.
        viewModel.search(orderId)
    }

    private fun createViewModel(): ServiceReviewViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(ServiceReviewViewModel::class.java)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard(binding.root)
            finish()
        }
    }

    private fun setupForm() {
        binding.inputLayout.configure(
            hint = getString(R.string.review_hint),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        )
        // A rating of 0 disables the button and 3.5 enables it. Every change, zero included, is
        // also forwarded so the view model can emit its rating event.
        binding.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                binding.button.isEnabled = rating > 0
                viewModel.onRatingChanged(rating)
            }
        binding.button.setOnClickListener {
            hideKeyboard(binding.root)
            viewModel.sendReview(createForm())
        }
    }

    private fun showOptions(response: ReviewOptionsResponse) {
        // A null list leaves its adapter unchanged. Both adapters are reattached on each
        // successful load.
        response.negativeOptions?.run { negativeOptionsAdapter.addOptions(this) }
        response.positiveOptions?.run { positiveOptionsAdapter.addOptions(this) }
        binding.recyclerView.adapter = negativeOptionsAdapter
        binding.secondRecyclerView.adapter = positiveOptionsAdapter
    }

    private fun renderOptionsState(state: LoadState<ReviewOptionsResponse>) {
        // loadOptions is passed as the retry action. Options are shown only for a success state,
        // whose data is cast to the response type.
        state.bindStateViews(
            binding.frame,
            ::loadOptions,
            connectivityManager!!,
            errorParser
        ) {
            if (it is LoadState.SuccessState) {
                showOptions(it.data as ReviewOptionsResponse)
            }
        }
    }

    private fun renderSubmitState(state: LoadState<Order>) {
        // The send button reflects the submit state, and each state is passed on to
        // handleOrderResult.
        state.bindButtonState(binding.button, R.string.review_send) {
            handleOrderResult(it)
        }
    }

    private fun loadOptions() {
        viewModel.search(orderId)
    }

    private fun observeNegativeEvent(event: Event<Void>) =
        event.handleIfNotHandled(NegativeOptionsCallback(this))

    private fun observePositiveEvent(event: Event<Void>) =
        event.handleIfNotHandled(PositiveOptionsCallback(this))

    private fun observeHideEvent(event: Event<Void>) {
        // The keyboard is hidden on every zero-rating emission, even when the event itself has
        // already been handled.
        hideKeyboard(binding.root)
        event.handleIfNotHandled(HideOptionsCallback(this))
    }

    private fun finishWithOrder(order: Order) {
        hideKeyboard(binding.root)
        // The caller gets the updated order under this result key along with RESULT_OK.
        setResult(RESULT_OK, Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER", order)
        })
        finish()
    }

    private fun handleOrderResult(state: LoadState<*>) {
        if (state is LoadState.SuccessState) {
            val order = state.data as Order
            // The activity finishes only when the dialog is dismissed, so the user sees the
            // confirmation first.
            showCustomizableDialog(
                CustomizableDialogFragment.create(messageResId = R.string.review_service_dialog_message),
                dismissCallback = { finishWithOrder(order) }
            )
        } else if (state is LoadState.ErrorState) {
            showErrorMessage(binding.root, state.error)
        }
    }

    /**
     * The rating is truncated by toInt, so 4.5 is sent as 4. A blank comment such as "   " is sent
     * as null rather than as whitespace.
     */
    private fun createForm(): ReviewServiceForm =
        ReviewServiceForm(
            orderId,
            binding.ratingBar.rating.toInt(),
            if (binding.flipper.displayedChild == 1) {
                positiveOptionsAdapter.getSelectedOptions()
            } else {
                negativeOptionsAdapter.getSelectedOptions()
            },
            binding.inputLayout.text.takeUnless { it.isBlank() }
        )

    // Blocks focus changes in the footer while the flipper switches pages.
    private fun showPage(page: Int) {
        binding.footerLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.flipper.displayedChild = page
        // Focusability is always set back to FOCUS_BEFORE_DESCENDANTS, whatever it was before the
        // switch.
        binding.footerLayout.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    /**
     * Handles the low-rating event. It sets the low-rating title and shows the header, then opens
     * page 0 with a visible footer only if the negative adapter has options; otherwise the footer
     * is hidden.
     */
    private class NegativeOptionsCallback(private val activity: ReviewServiceActivity) :
        ((Void?) -> Unit) {
        override fun invoke(p1: Void?) {
            activity.run {
                hideKeyboard(binding.root)
                binding.titleText.setText(R.string.review_dialog_text)
                binding.headerLayout.visibility = View.VISIBLE
                if (!negativeOptionsAdapter.isEmpty()) {
                    showPage(0)
                    binding.footerLayout.visibility = View.VISIBLE
                } else {
                    binding.footerLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Handles the high-rating event in the same way as the negative callback, using the
     * high-rating title, the positive adapter and page 1.
     */
    private class PositiveOptionsCallback(private val activity: ReviewServiceActivity) :
        ((Void?) -> Unit) {
        override fun invoke(p1: Void?) {
            activity.run {
                hideKeyboard(binding.root)
                binding.titleText.setText(R.string.review_dialog_text_high_rating)
                binding.headerLayout.visibility = View.VISIBLE
                if (!positiveOptionsAdapter.isEmpty()) {
                    showPage(1)
                    binding.footerLayout.visibility = View.VISIBLE
                } else {
                    binding.footerLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides only the header and footer. The title text and the flipper page stay as they were, so
     * createForm still picks its adapter from the last page shown.
     */
    private class HideOptionsCallback(private val activity: ReviewServiceActivity) :
        ((Void?) -> Unit) {
        override fun invoke(p1: Void?) {
            activity.binding.run {
                headerLayout.visibility = View.GONE
                footerLayout.visibility = View.GONE
            }
        }
    }
}
