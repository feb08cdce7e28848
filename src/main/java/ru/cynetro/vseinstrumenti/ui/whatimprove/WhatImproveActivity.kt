/*
 * Shows a feedback form about what to improve, optionally tied to a rating passed in the intent,
 * and sends it through WhatImproveViewModel. onCreate reads the extras, binds the layout and wires
 * listeners and LiveData observers. Taps and back presses go to the view model, which answers with
 * one-shot events that finish the screen or open the agreement or privacy pages. On submit the
 * fields become a FeedbackForm, and the returned load state drives the send button, a success
 * dialog, or per-field errors with a scroll to the first marked field.
 */
package ru.cynetro.vseinstrumenti.ui.whatimprove

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import databinding.ActivityWhatImproveBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.buildUserAgent
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.fillField
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isShortText
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.tinkoff.decoro.MaskImpl
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class WhatImproveActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RATING = "ru.cynetro.vseinstrumenti.extras.EXTRA_RATING"
        private const val EXTRA_MAX_RATING = "ru.cynetro.vseinstrumenti.extras.EXTRA_MAX_RATING"
        private const val EXTRA_FROM_THANK_YOU = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_THANK_YOU"

        /**
         * Both rating arguments default to null; onCreate reads them with getIntExtra and a
         * fallback of -1, and buildReviewComment adds the rating prefix only when neither value is
         * -1.
         */
        fun createIntent(
            context: Context,
            rating: Int? = null,
            maxRating: Int? = null,
            fromThankYou: Boolean = false
        ): Intent {
            return Intent(context, WhatImproveActivity::class.java).apply {
                putExtra(EXTRA_RATING, rating)
                putExtra(EXTRA_MAX_RATING, maxRating)
                putExtra(EXTRA_FROM_THANK_YOU, fromThankYou)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory is read only on first use, which is in onCreate after
     * super.onCreate; touching viewModel before the injected field is set would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: WhatImproveViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WhatImproveViewModel::class.java]
    }

    /**
     * -1 marks "no rating"; buildReviewComment checks for it.
     */
    private var rating: Int = -1
    private var maxRating: Int = -1
    private var fromThankYou = false

    private lateinit var binding: ActivityWhatImproveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWhatImproveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            rating = it.getIntExtra(EXTRA_RATING, -1)
            maxRating = it.getIntExtra(EXTRA_MAX_RATING, -1)
            fromThankYou = it.getBooleanExtra(EXTRA_FROM_THANK_YOU, false)
        }
        // Set before the view model is added as a lifecycle observer below, so the flag is already
        // in place when lifecycle callbacks reach it.
        viewModel.fromThankYou = fromThankYou

        setupToolbar()
        setupListeners()
        subscribeViewModel()

        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        // The toolbar is only the view handed to hideKeyboard, so the keyboard does not stay open
        // when the screen leaves the foreground.
        hideKeyboard(binding.toolbar)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so a back press closes the screen only when the view model emits
        // closeLiveData.
        viewModel.onClose()
    }

    private fun setupListeners() {
        setupAgreementText()

        binding.buttonSendReview.setOnClickListener {
            viewModel.submit(collectFormData())
        }

        // The mask watcher is installed on the phone field at once; the focus listener below later
        // removes it or installs it again and fills it.
        val formatWatcherPhone = createPhoneWatcher(binding.editTextPhone)

        binding.editTextName.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutName))
        binding.editTextPhone.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutPhone))
        binding.editTextPhone.onFocusChangeListener = View.OnFocusChangeListener { view, gainFocus ->
            val editText = view as AppCompatEditText
            // Gaining focus on an empty field installs the mask and fills it; losing focus while
            // isShortText reports true removes the mask and clears the field, so a half-typed
            // number is not kept.
            if (gainFocus && editText.text?.isNotEmpty() != true) {
                formatWatcherPhone.installOnAndFill(editText)
            } else if (!gainFocus && editText.isShortText()) {
                formatWatcherPhone.removeFromTextView()
                editText.setText("")
            }
        }
        binding.editTextEmail.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutEmail))
        binding.editTextWhatImprove.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutWhatImprove))
    }

    private fun setupToolbar() {
        binding.toolbar?.setNavigationOnClickListener {
            viewModel.onClose()
        }
    }

    private fun setupAgreementText() {
        // This span's tap goes to viewModel.onCancel; the view model answers through
        // cancelLiveData, whose observer opens the user agreement page.
        val linkUserAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onCancel()
            }
        }
        // This span's tap goes to viewModel.onSuccess, which reaches openPrivacyPolicy through
        // successLiveData.
        val linkPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onSuccess()
            }
        }

        val builder = StringBuilder()
        builder.append(getString(R.string.send_review_agreement_hint_first))
        builder.append(" ")
        // Offsets are taken from the builder length before and after each linked piece. If the
        // first hint is 10 characters, the user agreement span starts at 11, just after the space.
        val startUserAgreement = builder.length
        builder.append(getString(R.string.send_review_agreement_hint_second))
        val endUserAgreement = builder.length
        builder.append(" ")
        builder.append(getString(R.string.send_review_agreement_hint_third))
        builder.append(" ")
        val startPrivacyPolicy = builder.length
        builder.append(getString(R.string.send_review_agreement_hint_fourth))
        val endPrivacyPolicy = builder.length

        val result = SpannableString(builder.toString())
        // Only the second and fourth pieces are linked; the first and third pieces and the spaces
        // stay plain text.
        result.setSpan(linkUserAgreement, startUserAgreement, endUserAgreement, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        result.setSpan(linkPrivacyPolicy, startPrivacyPolicy, endPrivacyPolicy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.textViewAgreement.text = result
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans.
        binding.textViewAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun subscribeViewModel() {
        viewModel.userLiveData.observe(this) { user ->
            user?.run { fillUserData(this) }
        }
        // handleIfNotHandled runs its block once per event, so a re-delivered value after
        // recreation does not finish the screen or reopen a page again.
        viewModel.closeLiveData.observe(this) { event ->
            event?.handleIfNotHandled {
                finish()
            }
        }
        viewModel.cancelLiveData.observe(this) { event ->
            event?.handleIfNotHandled {
                openUserAgreement()
            }
        }
        viewModel.successLiveData.observe(this) { event ->
            event?.handleIfNotHandled {
                openPrivacyPolicy()
            }
        }
        // bindButtonState gets the send and loading labels for the button together with a handler.
        // Success shows the dialog, an error marks the fields, and any other state does nothing
        // here.
        viewModel.errorLiveData.observe(this) { event ->
            event.ifNotHandled { it.bindButtonState(
                binding.buttonSendReview,
                R.string.common_send,
                R.string.common_loading,
            ) { data ->
                when (data) {
                    is LoadState.SuccessState -> {
                        showSuccessDialog(this)
                    }

                    is LoadState.ErrorState -> {
                        data.error.printStackTrace()
                        // The same throwable is both printed and parsed into field errors.
                        showValidationErrors(data.error)
                    }

                    else -> Unit
                }
            } }
        }
    }

    private fun openUserAgreement() {
        startActivity(
            InfoPageActivity.createIntent(
                this,
                "agreements", getString(R.string.user_agreement)
            )
        )
    }

    private fun openPrivacyPolicy() {
        startActivity(
            InfoPageActivity.createIntent(
                this,
                "privacy-policy", getString(R.string.privacy_policy)
            )
        )
    }

    private fun showSuccessDialog(context: Context) {
        MaterialDialog(context).apply {
            // Not cancelable, so the screen closes only through the OK button, which calls finish.
            setCancelable(false)
            customView(R.layout.dialog_what_improve_success)
            positiveButton(text = getString(R.string.common_okay)) {
                finish()
            }
        }.show()
    }

    private fun fillUserData(user: User) = with(binding) {
        editTextName.fillField(textInputLayoutName, user.fullName)
        editTextPhone.fillField(textInputLayoutPhone, user.phone)
        editTextEmail.fillField(textInputLayoutEmail, user.email)
    }

    private fun collectFormData(): FeedbackForm {
        val name = binding.editTextName.text.toString().trim()

        // Keep digits only, then drop the leading country code
        val phoneUnformatted = binding.editTextPhone.text.toString().replace(Regex("\\D+"), "")
        // The anchored regex removes a single leading 7 only: "+7 (912) 345-67-89" becomes
        // "79123456789", then "9123456789". A number that does not start with 7 passes through
        // unchanged.
        val phone = phoneUnformatted.replace(Regex("^7"), "")

        val email = binding.editTextEmail.text.toString().trim()
        val comment = buildReviewComment()

        return FeedbackForm(name, phone, email, comment)
    }

    /**
     * With rating 3 of 5 and the text "Slow", the result is "3/5 Slow; " followed by the
     * buildUserAgent output. Without a rating it is "Slow; " followed by that output.
     */
    private fun buildReviewComment(): String {
        var comment = binding.editTextWhatImprove.text.toString().trim()
        val deviceInfo = buildUserAgent(preferenceStorage)
        // An empty or blank comment is returned as an empty string, with no rating or device info
        // added.
        if (comment.isNotEmpty()) {
            if (rating != -1 && maxRating != -1) {
                comment = "$rating/$maxRating $comment; $deviceInfo"
            } else {
                comment = "$comment; $deviceInfo"
            }
        }
        return comment
    }

    private fun createPhoneWatcher(editText: EditText): ru.tinkoff.decoro.watchers.FormatWatcher {
        // Terminated mask over the library's predefined Russian phone slots. It is shared by the
        // initial install and by the focus listener's installOnAndFill and removeFromTextView.
        val phoneMask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER)
        val formatWatcher: ru.tinkoff.decoro.watchers.FormatWatcher = ru.tinkoff.decoro.watchers.MaskFormatWatcher(phoneMask)
        formatWatcher.installOn(editText)
        return formatWatcher
    }

    private fun showValidationErrors(throwable: Throwable) {
        // Top offset of the highest field with an error; Int.MAX_VALUE while none
        var topView = Int.MAX_VALUE

        // The error codes below are matched to fields one by one. Each match sets that field's
        // error text and passes topView through clampYToView.
        val errors = errorParser.parse(throwable)
        // Overwritten by each matched field error, so it ends up holding the text of the last one
        // in parse order.
        var errorMessage: String? = null

        // Email and phone each have two codes that write to the same layout, so a later code
        // replaces the earlier text. Any unmatched code calls showErrorMessage with the whole
        // throwable, once per such error.
        errors.forEach { consumerError ->
            when (consumerError.code) {
                -100 -> {
                    errorMessage = getString(R.string.error_empty_name)
                    binding.textInputLayoutName.error = errorMessage
                    val newTopView = binding.textInputLayoutName
                    topView = clampYToView(topView, newTopView)
                }

                -101 -> {
                    errorMessage = getString(R.string.error_empty_email)
                    binding.textInputLayoutEmail.error = errorMessage
                    val newTopView = binding.textInputLayoutEmail
                    topView = clampYToView(topView, newTopView)
                }

                -111 -> {
                    errorMessage = getString(R.string.error_wrong_email)
                    binding.textInputLayoutEmail.error = errorMessage
                    val newTopView = binding.textInputLayoutEmail
                    topView = clampYToView(topView, newTopView)
                }

                -102 -> {
                    errorMessage = getString(R.string.error_empty_phone)
                    binding.textInputLayoutPhone.error = errorMessage
                    val newTopView = binding.textInputLayoutPhone
                    topView = clampYToView(topView, newTopView)
                }

                -112 -> {
                    errorMessage = getString(R.string.error_wrong_phone)
                    binding.textInputLayoutPhone.error = errorMessage
                    val newTopView = binding.textInputLayoutPhone
                    topView = clampYToView(topView, newTopView)
                }

                -103 -> {
                    errorMessage = getString(R.string.error_empty_comment)
                    binding.textInputLayoutWhatImprove.error = errorMessage
                    val newTopView = binding.textInputLayoutWhatImprove
                    topView = clampYToView(topView, newTopView)
                }

                else -> showErrorMessage(binding.root, throwable)
            }
        }

        // Only the last field error text is recorded, under the Crashlytics custom key "title".
        // Errors that matched no field leave it null and set no key.
        errorMessage?.let {
            Firebase.crashlytics.setCustomKey("title", it)
        }

        // Scrolls only if at least one field error changed topView from Int.MAX_VALUE.
        if (topView < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, topView)
        }
    }
}
