/*
 * Runs the order payment screen: the user enters an order number, phone and optional email, and
 * the view model submits them. Results come back through LiveData observers. A response with a
 * payment button opens the payment choice dialog. A response with a list of payment types fills a
 * radio group instead. Parsed errors mark the matching fields or reveal the contact form. The
 * stage value shows or hides the confirmation form, and onPause stores the field UI states in
 * inputState so its observer can restore them when the view is rebuilt. The fields paymentButton
 * and selectedPaymentType carry choices between the observers, the dialogs and the submit path.
 */
package ru.cynetro.vseinstrumenti.ui.payment

import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrderPaymentType
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.remote.response.PayOrderResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentPaymentBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragmentArgs

/**
 * Hosts the payment form; state that must survive the view lives in PaymentViewModel, while the
 * last payment button and chosen type live in this instance.
 */
class PaymentFragment : Hilt_PaymentFragment() {

    /**
     * Client-side error codes matched in processPaymentError; they are negative, so they cannot
     * clash with the positive server codes handled beside them.
     */
    companion object {
        const val ERROR_EMPTY_PHONE = -100
        const val ERROR_INVALID_PHONE = -101
        const val ERROR_INVALID_EMAIL = -102
        const val ERROR_EMPTY_ORDER_ID = -11011
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the injected factory is read only on first use; touching the view model before
     * injection throws, because the lateinit factory is still unset.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)
    }

    /**
     * Valid only after onCreateView has stored viewBinding; the cast throws while it is still
     * null.
     */
    private val binding
        get() = viewBinding as FragmentPaymentBinding

    override val destinationId = R.id.paymentFragment

    private var buttonPayTitle: String? = null
    override val showBottomNavigationView = true

    /**
     * Set by the radio button listeners in setupPaymentTypes and sent as its id in
     * collectDataToPaymentForm; it stays null until a type list has arrived, and the form then
     * sends a null type.
     */
    var selectedPaymentType: OrderPaymentType? = null

    /**
     * The last button from a successful response, kept so the retry action in showErrorAlertDialog
     * can start the same payment again.
     */
    private var paymentButton: PaymentButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clears the flag that processPaymentError checks, so after a resume the first unknown
        // error reveals the contact form again rather than showing a snackbar.
        viewModel.setAdditionalVisible(false)

        // Snapshot restored by the inputState observer when the view comes back; the contact form
        // counts as visible only while the stage is CONTACT_INFO.
        viewModel.inputState.value = PaymentViewModel.InputState(
            orderNumberState = binding.orderNumber.uiState,
            emailState = binding.email.uiState,
            phoneState = binding.phone.uiState,
            additionalIsVisible = viewModel.stage.value == PaymentStage.CONTACT_INFO
        )
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // Super runs first so the base setup is done before this screen's title, toolbar and
        // fields are configured.
        buttonPayTitle = getString(R.string.sbp_payment_button)
        setupToolbar()
        setupLayout()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // The payment choice sets this result only once the payment went through (its failures stay on that screen):
        // EXTRA_IS_SBER tells the kind of payment, not its outcome.
        setFragmentResultListener("SELECT_PAYMENT_TYPE_REQUEST_KEY") { key, bundle ->
            viewModel.setInProgress(true)
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        with(viewModel) {
            // Tied to the view lifecycle, so the restored states are applied to the binding of the
            // current view.
            inputState.observe(viewLifecycleOwner) {
                binding.confirmationForm.isVisible = it.additionalIsVisible
                binding.phone.restoreUiState(it.phoneState)
                binding.email.restoreUiState(it.emailState)
                binding.orderNumber.restoreUiState(it.orderNumberState)
            }
            // bindButtonState drives the submit button's label and state; the lambda handles field
            // locking and what each outcome means for this screen.
            orderResult.observe(this@PaymentFragment) { result ->
                result.bindButtonState(
                    button = binding.submitButton,
                    textRes = R.string.pay
                ) { state ->
                    when (state) {
                        is LoadState.Idle -> {
                            unlockFields()
                        }
                        is LoadState.Loading -> {
                            lockFields()
                        }
                        is LoadState.ErrorState -> {
                            unlockFields()
                            processPaymentError(state.error)
                        }
                        is LoadState.SuccessState -> {
                            val response = state.data as PayOrderResponse
                            val paymentButton = response.paymentButton
                            // The dialog is opened only while the fragment is resumed; otherwise,
                            // or with no button, the payment types are shown if the response has
                            // any.
                            if (paymentButton != null && isResumed) {
                                this@PaymentFragment.paymentButton = paymentButton
                                startPayment(paymentButton)
                            } else {
                                val types = response.paymentTypes
                                if (!types.isNullOrEmpty()) {
                                    setupPaymentTypes(types)
                                }
                            }
                            // Moves to CONTACT_INFO after every success, so the stage observer
                            // shows the confirmation form even when no payment started.
                            viewModel.goToContactInfo()
                            unlockFields()
                        }
                    }
                }
            }
            // Only the CONTACT_INFO and INITIAL stages change the view; returning to INITIAL wipes
            // email and phone along with hiding the form.
            stage.observe(this@PaymentFragment) {
                when (it) {
                    PaymentStage.CONTACT_INFO -> {
                        binding.confirmationForm.visibility = View.VISIBLE
                    }
                    PaymentStage.INITIAL -> {
                        binding.email.setText("")
                        binding.phone.setText("")
                        binding.confirmationForm.visibility = View.GONE
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Same handling as orderResult, except that success never advances the stage and
            // errors are shown before the fields unlock.
            errors.observe(this@PaymentFragment) { result ->
                result.bindButtonState(
                    button = binding.submitButton,
                    textRes = R.string.pay
                ) { state ->
                    when (state) {
                        is LoadState.Idle -> {
                            unlockFields()
                        }
                        is LoadState.Loading -> {
                            lockFields()
                        }
                        is LoadState.ErrorState -> {
                            processPaymentError(state.error)
                            unlockFields()
                        }
                        is LoadState.SuccessState -> {
                            val response = state.data as PayOrderResponse
                            val paymentButton = response.paymentButton
                            if (paymentButton != null && isResumed) {
                                this@PaymentFragment.paymentButton = paymentButton
                                startPayment(paymentButton)
                            } else {
                                val types = response.paymentTypes
                                if (!types.isNullOrEmpty()) {
                                    setupPaymentTypes(types)
                                }
                            }
                            unlockFields()
                        }
                    }
                }
            }
            // Each event is acted on once; both the success and the failure dialog call reload
            // from their positive button.
            orderStatus.observe(this@PaymentFragment) { event ->
                event.ifNotHandled { isSuccess ->
                    val subtitle = if (isSuccess) getString(R.string.payment_success_result_desc) else getString(R.string.payment_error_result_desc)
                    val title = if (isSuccess) getString(R.string.payment_success_result_title) else getString(R.string.payment_error_result_title)
                    if (isSuccess) {
                        showSuccessAlert(subtitle, title)
                    } else {
                        showCustomizableDialog(
                            CustomizableDialogFragment.create(
                                title = title,
                                message = subtitle,
                            ),
                            onPositiveListener = {
                                viewModel.reload()
                            }
                        )
                    }
                }
            }
            // Each unhandled event opens the retry dialog built in showErrorAlertDialog.
            paymentSuccess.observe(this@PaymentFragment) { event ->
                event.handleIfNotHandled {
                    showErrorAlertDialog()
                }
            }
            loadingState.observe(this@PaymentFragment) { event ->
                event.handleIfNotHandled {
                    findNavController().navigateUp()
                }
            }
            // Leaves this screen first, then starts the home activity.
            retryState.observe(this@PaymentFragment) { event ->
                event.handleIfNotHandled {
                    findNavController().navigateUp()
                    startActivity(HomeActivity.createIntent(requireContext()))
                }
            }
        }
    }

    /**
     * Maps every parsed error to a field and its message; firstError starts at Int.MAX_VALUE and
     * passes through clampYToView for each marked field. If no known field code appears, it stays
     * at MAX_VALUE and no scroll happens. An unknown code shows a snackbar for the whole throwable
     * once the contact form is visible; otherwise it only reveals that form.
     */
    private fun processPaymentError(e: Throwable) {
        val errorParser = errorParser
        var firstError = Int.MAX_VALUE
        errorParser.parse(e)
            .forEach {
                when (it.code) {
                    ERROR_EMPTY_ORDER_ID -> {
                        binding.orderNumber.setErrorState(getString(R.string.order_id_empty_error))
                        firstError = clampYToView(firstError, binding.orderNumber)
                    }
                    ERROR_EMPTY_PHONE -> {
                        binding.phone.setErrorState(getString(R.string.phone_empty_error))
                        firstError = clampYToView(firstError, binding.phone)
                    }
                    ERROR_INVALID_PHONE -> {
                        binding.phone.setErrorState(getString(R.string.phone_invalid_error))
                        firstError = clampYToView(firstError, binding.phone)
                    }
                    ERROR_INVALID_EMAIL -> {
                        binding.email.setErrorState(getString(R.string.email_invalid_error))
                        firstError = clampYToView(firstError, binding.email)
                    }
                    // These server codes show the server's own title text on the email, phone and
                    // order number fields.
                    102 -> {
                        binding.email.setErrorState(it.title)
                        firstError = clampYToView(firstError, binding.email)
                    }
                    104 -> {
                        binding.phone.setErrorState(it.title)
                        firstError = clampYToView(firstError, binding.phone)
                    }
                    130 -> {
                        binding.orderNumber.setErrorState(it.title)
                        firstError = clampYToView(firstError, binding.orderNumber)
                    }
                    else -> {
                        if (viewModel.isAdditionalVisible()) {
                            showSnackbarFromThrowable(binding.root, e)
                        } else {
                            viewModel.setAdditionalVisible(true)
                        }
                    }
                }
            }
        // One scroll after all errors are processed, to the position firstError ended at.
        if (firstError < Int.MAX_VALUE) binding.scrollView.scrollTo(0, firstError)
    }

    private fun setupLayout() {
        // Only authorized users get the trailing clickable part, which calls retryLoad; others see
        // the plain prompt.
        if (viewModel.isUserAuthorized()) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.retryLoad()
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ResourcesCompat.getColor(resources, R.color.fire_brick, null)
                    textPaint.isUnderlineText = true
                }
            }
            val feedbackTellUs = SpannableString(getString(R.string.feedback_tell_us))
            val feedbackSubject = SpannableString(
                getString(R.string.payment_feedback)
            )
            val feedbackAdditional = SpannableString(getString(R.string.feedback_additional))
            // The span covers the whole added string; EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // its edges outside the link.
            feedbackAdditional.setSpan(clickableSpan, 0, feedbackAdditional.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.text = TextUtils.concat(
                feedbackTellUs,
                " ",
                feedbackSubject,
                " ",
                feedbackAdditional
            )
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.titleText.setText(R.string.feedback_tell_us)
        }
        with(binding) {
            submitButton.setOnClickListener {
                viewModel.submitForm(
                    collectDataToPaymentForm()
                )
            }
            // The order number is marked not required; any edit after the first stage sends the
            // flow back to INITIAL, which clears phone and email through the stage observer.
            orderNumber.configure(
                mask = Mask.ORDER_NUMBER,
                hint = getString(R.string.order_number),
                required = ViewState(false, R.string.order_id_empty_error),
                inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                afterTextChangedListener = {
                    if (viewModel.stage.value != PaymentStage.INITIAL) viewModel.goBackToInitial()
                },
                actionNextListener = {
                    binding.phone.editText.requestFocus()
                }
            )
            // Phone is checked when it loses focus, before submit; the IME next actions chain
            // order number to phone to email.
            phone.configure(
                mask = Mask.PHONE,
                hint = getString(R.string.phone_number),
                required = ViewState(true, R.string.phone_empty_error),
                inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                onFocusChangedListener = {
                    if (!it) viewModel.validatePhone(binding.phone.text)
                },
                actionNextListener = {
                    binding.email.editText.requestFocus()
                }
            )
            email.configure(
                hint = getString(R.string.your_email),
                inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
            )
        }
    }

    /**
     * Trimmed values only; a blank email is sent as null and the phone as bare digits from
     * extractPhone.
     */
    private fun collectDataToPaymentForm(): PaymentForm {
        return binding.run {
            PaymentForm(
                orderId = orderNumber.text.trim(),
                email = email.text.trim().ifEmpty { null },
                phone = extractPhone(),
                selectedPaymentType = selectedPaymentType?.id
            )
        }
    }

    /**
     * Strips every non-digit, then one leading 7: "+7 (900) 000-00-00" becomes "79000000000", then
     * "9000000000". A leading 8 is kept.
     */
    private fun extractPhone(): String {
        return binding.phone.text
            .replace("\\D+".toRegex(), "")
            .replace("^7".toRegex(), "")
    }

    /**
     * Rebuilds the radio group from scratch on each response; the view_radio_button layout must
     * have a RadioButton as its root, or the cast throws.
     */
    private fun setupPaymentTypes(list: List<OrderPaymentType>) {
        binding.paymentType.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        list.withIndex().forEach {
            val radioButtonView = inflater.inflate(R.layout.view_radio_button, null)
            val radioButton = radioButtonView as RadioButton
            // Each listener captures its own list entry, so checking a button stores that type.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedPaymentType = it.value
            }
            radioButton.text = it.value.title
            binding.paymentType.addView(radioButton)
        }
        // Checking the first child fires its listener, so selectedPaymentType becomes the first
        // type in the list without user input.
        if (binding.paymentType.childCount > 0) {
            binding.paymentType.check(binding.paymentType.getChildAt(0).id)
        }
    }

    private fun setupToolbar() {
        // Shows the keyboard and asks the view model to reload the order.
        binding.toolbar.setNavigationOnClickListener {
            showKeyboard(binding.root)
            viewModel.reloadOrder()
        }
    }

    /**
     * Try again reruns the stored payment button and does nothing when none has been kept; no
     * listener is attached here for the other button.
     */
    private fun showErrorAlertDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.payment_error_title_alert,
                messageResId = R.string.payment_error_message_alert,
                buttonPositiveResId = R.string.try_again,
                buttonNegativeResId = R.string.more_options,
            ),
            onPositiveListener = {
                paymentButton?.let { paymentButton ->
                    startPayment(paymentButton)
                }
            }
        )
    }

    private fun showSuccessAlert(message: String, title: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_operation_success,
                title = title,
                message = message,
            ),
            onPositiveListener = {
                viewModel.reload()
            }
        )
    }

    /**
     * Passes the button to the payment choice dialog as navigation arguments; the dialog reports
     * back through the SELECT_PAYMENT_TYPE_REQUEST_KEY listener.
     */
    private fun startPayment(payment: PaymentButton) {
        val paymentBundle =
            SelectPaymentTypeFragmentArgs(payment).toBundle()
        findNavController().navigateWithArgsSafely(R.id.selectPaymentTypeDialogFragment, paymentBundle)
    }

    /**
     * Runs while a request is loading, so inputs cannot change while the submitted form is in
     * flight.
     */
    private fun lockFields() {
        binding.run {
            orderNumber.editText.isEnabled = false
            phone.editText.isEnabled = false
            email.editText.isEnabled = false
            paymentType.isEnabled = false
        }
    }

    /**
     * Undoes lockFields on every idle, error and success state.
     */
    private fun unlockFields() {
        binding.run {
            orderNumber.editText.isEnabled = true
            phone.editText.isEnabled = true
            email.editText.isEnabled = true
            paymentType.isEnabled = true
        }
    }
}
