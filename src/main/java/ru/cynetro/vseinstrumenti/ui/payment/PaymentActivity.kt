/*
 * Runs the order payment screen: the user enters an order number, phone and email, and the screen
 * sends them to PaymentViewModel and reacts to what comes back. Pressing continue builds
 * OrderParams from the fields, and the view model's order and payment responses either open
 * SelectPaymentTypeActivity with a payment button or fill a radio group with payment types. The
 * payment stage LiveData controls whether the contact fields are shown, and editing the order
 * number resets that stage. The selection activity's result goes back to the view model, which
 * then emits events to show a success alert, an error alert with retry, close the screen or open
 * home.
 */
package ru.cynetro.vseinstrumenti.ui.payment

import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import databinding.PaymentBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.OrderPaymentType
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.extensions.bindToButton
import ru.cynetro.vseinstrumenti.extensions.isPhoneEmpty
import ru.cynetro.vseinstrumenti.extensions.minErrorPosition
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ErrorClearingTextWatcher
import ru.cynetro.vseinstrumenti.ui.base.InfoAlertFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeActivity
import ru.cynetro.vseinstrumenti.ui.utils.MaskFactory
import ru.cynetro.vseinstrumenti.ui.utils.TextWatcherAdapter
import ru.tinkoff.decoro.MaskImpl
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class PaymentActivity : BaseActivity() {

    companion object {

        /**
         * Request code for SelectPaymentTypeActivity; onActivityResult handles only results that
         * carry this code and passes every other code to the superclass.
         */
        private const val REQUEST_PAY_SBERBANK = 1337

        fun createIntent(context: Context): Intent {
            return Intent(context, PaymentActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: PaymentBinding

    /**
     * Created on first access, so viewModelFactory must already be injected by then, or the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)
    }

    private lateinit var orderTitle: String

    /**
     * Holds the info alert currently shown, so showInfoAlert can detach and dismiss it before
     * showing another.
     */
    private var alertFragment: InfoAlertFragment? = null

    /**
     * Set by the radio button listeners in showPaymentTypes, and stays null until a type list has
     * been shown; its id goes into OrderParams.
     */
    private var selectedPaymentType: OrderPaymentType? = null

    /**
     * Last payment button received from a response, kept so the retry action of the error alert
     * can open payment selection again.
     */
    private var paymentButton: PaymentButton? = null

    /**
     * Strips every non-digit, then one leading 7, so "+7 (912) 345-67-89" becomes "79123456789"
     * and then "9123456789"; an empty field gives "".
     */
    private fun phoneDigits(): String {
        return binding.editPhone.text.toString()
            .replace("\\D+".toRegex(), "")
            .replace("^7".toRegex(), "")
    }

    private fun disableInputs() {
        binding.apply {
            editNumber.isEnabled = false
            editPhone.isEnabled = false
            editEmail.isEnabled = false
            radioGroupPaymentTypes.isEnabled = false
        }
    }

    private fun enableInputs() {
        binding.apply {
            editNumber.isEnabled = true
            editPhone.isEnabled = true
            editEmail.isEnabled = true
            radioGroupPaymentTypes.isEnabled = true
        }
    }

    /**
     * Maps each parsed error to a field: negative codes use local messages, positive codes show
     * the server title, and any other code calls showError with the whole throwable, once for each
     * such entry.
     */
    private fun handleErrors(e: Throwable) {
        // Int.MAX_VALUE means no field error was set; minErrorPosition keeps the smallest position
        // across all flagged fields.
        var firstErrorPosition = Int.MAX_VALUE
        errorParser().parse(e).forEach {
            when (it.code) {
                -100 -> {
                    binding.textInputLayoutOrderPhone.error = getString(R.string.error_empty_phone)
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderPhone)
                }
                -101 -> {
                    binding.textInputLayoutOrderPhone.error = getString(R.string.error_wrong_phone)
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderPhone)
                }
                -102 -> {
                    binding.textInputLayoutOrderEmail.error =
                        getString(R.string.error_wrong_email)
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderEmail)
                }
                102 -> {
                    binding.textInputLayoutOrderEmail.error = it.title
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderEmail)
                }
                104 -> {
                    binding.textInputLayoutOrderPhone.error = it.title
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderPhone)
                }
                130 -> {
                    binding.textInputLayoutOrderNumber.error = (it.title)
                    firstErrorPosition = minErrorPosition(firstErrorPosition, binding.textInputLayoutOrderNumber)
                }
                else -> showError(binding.root, e)
            }
        }
        // Scrolls only when at least one field got an error, and goes to the topmost flagged
        // field.
        if (firstErrorPosition < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, firstErrorPosition)
        }
    }

    /**
     * Builds the disclaimer, installs input masks and watchers, and wires the continue button; it
     * reads binding and viewModel, so it must run after both exist.
     */
    private fun setupFields() {
        val isUserLoggedIn = viewModel.isUserLoggedIn()
        if (isUserLoggedIn) {
            val myOrdersClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.onMyOrdersClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResourcesCompat.getColor(resources, R.color.dusty_gray, null)
                    ds.isUnderlineText = true
                }
            }

            val disclaimerPart1String = getString(R.string.payment_disclaimer)
            val disclaimerPart1Spannable = SpannableString(disclaimerPart1String)
            val disclaimerPart2String = getString(R.string.payment_disclaimer_auth)
            val disclaimerPart2Spannable = SpannableString(disclaimerPart2String)
            val disclaimerPart3String = getString(R.string.payment_disclaimer_my_orders)
            val disclaimerPart3Spannable = SpannableString(disclaimerPart3String)
            // Only the third part is clickable, across its full length; the first two parts stay
            // plain text.
            disclaimerPart3Spannable.setSpan(
                myOrdersClickableSpan,
                0,
                disclaimerPart3Spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The three parts are joined with single spaces, and the span on the third part is
            // kept in the result.
            val fullDisclaimerSpannable = TextUtils.concat(
                disclaimerPart1Spannable, " ", disclaimerPart2Spannable, " ", disclaimerPart3Spannable
            )
            binding.textDisclaimer.text = fullDisclaimerSpannable
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the my orders link would not react.
            binding.textDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.textDisclaimer.setText(R.string.payment_disclaimer)
        }

        // Parameters are read from the fields at click time, so the current text and radio
        // selection are sent.
        binding.buttonContinue.setOnClickListener {
            viewModel.onContinueClick(buildOrderParams())
        }

        val numberMaskImpl = MaskImpl.createTerminated(MaskFactory.orderNumberSlots())
        val numberWatcher = MaskFormatWatcher(numberMaskImpl)
        numberWatcher.installOn(binding.editNumber)

        val phoneMaskImpl = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER)
        val phoneWatcher = MaskFormatWatcher(phoneMaskImpl)
        phoneWatcher.installOn(binding.editPhone)

        binding.editNumber.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutOrderNumber))
        // Any change to the order number, including changes made by the mask, sends the stage back
        // to INITIAL, which clears email and phone and hides the contact group through the stage
        // observer.
        binding.editNumber.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(editable: Editable) {
                if (viewModel.paymentStage().value != PaymentStage.INITIAL) {
                    viewModel.resetPaymentStage()
                }
            }
        })
        binding.editEmail.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutOrderEmail))
        binding.editPhone.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutOrderPhone))
        binding.editPhone.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            val phoneEditText = v as AppCompatEditText
            // A null or empty text counts as empty here, because the comparison with false is true
            // for both.
            if (hasFocus && phoneEditText.text?.isEmpty() != false) {
                phoneWatcher.e(v)
            } else if (!hasFocus && v.isPhoneEmpty()) {
                phoneWatcher.i()
                phoneEditText.setText("")
            }
        }
    }

    /**
     * Rebuilds the radio group from scratch each time, so repeated responses do not add duplicate
     * options.
     */
    private fun showPaymentTypes(types: List<OrderPaymentType>) {
        binding.radioGroupPaymentTypes.removeAllViews()
        val inflater = LayoutInflater.from(this)
        types.forEachIndexed { index, type ->
            val radioButton =
                inflater.inflate(R.layout.item_list_filter_collection_option_item, null) as RadioButton
            // The listener reads types by index, so the selected type is the one matching this
            // button's position in the list.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedPaymentType = types[index]
                }
            }
            radioButton.text = type.title
            binding.radioGroupPaymentTypes.addView(radioButton)
        }
        // Checking the first child fires its listener, so selectedPaymentType becomes types[0]
        // without any user action; an empty list adds nothing and leaves the selection as it was.
        if (binding.radioGroupPaymentTypes.childCount > 0) {
            binding.radioGroupPaymentTypes.check(binding.radioGroupPaymentTypes.getChildAt(0).id)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackClick()
        }
    }

    private fun showErrorAlert() {
        showDialog(
            CustomizableDialogFragment.newInstance(
                titleRes = R.string.common_error,
                messageRes = R.string.payment_web_error,
                positiveButtonLabelRes = R.string.common_retry,
                negativeButtonLabelRes = R.string.common_cancel
            ),
            { paymentButton?.let { startPaymentSelection(it) } }
        )
    }

    private fun showInfoAlert(message: String, dismissListener: InfoAlertFragment.DismissListener) {
        // The old listener is removed before dismissing, so closing a replaced alert does not run
        // the previous dismiss callback.
        alertFragment?.setOnDismissListener(null)
        alertFragment?.dismiss()
        alertFragment = InfoAlertFragment.newInstance(message = message)
        alertFragment?.setOnDismissListener(dismissListener)
        alertFragment?.show(supportFragmentManager, "javaClass")
    }

    private fun startPaymentSelection(paymentButton: PaymentButton) {
        startActivityForResult(SelectPaymentTypeActivity.createIntent(this, paymentButton), REQUEST_PAY_SBERBANK)
    }

    /**
     * Observers are tied to this activity's lifecycle; the order and payment response handlers
     * follow the same steps, but only the order response calls onOrderReceived.
     */
    private fun subscribeViewModel() {
        viewModel.orderResponse().observe(this@PaymentActivity) { response ->
            response.bindToButton(binding.buttonContinue, R.string.common_continue) { paymentTypesResponse ->
                when (paymentTypesResponse) {
                    is Resource.Loading -> {
                        // The Loading state enables the inputs and Loading2 disables them.
                        enableInputs()
                    }
                    is Resource.Loading2 -> {
                        disableInputs()
                    }
                    is Resource.Error -> {
                        handleErrors(paymentTypesResponse.throwable)
                        enableInputs()
                    }
                    is Resource.Success -> {
                        // A payment button takes priority: when one is present, the payment types
                        // in the same response are ignored.
                        val paymentButton = paymentTypesResponse.data.paymentButton
                        if (paymentButton != null) {
                            this.paymentButton = paymentButton
                            startPaymentSelection(paymentButton)
                        } else {
                            val paymentTypes = paymentTypesResponse.data.paymentTypes
                            // A null or empty types list leaves the radio group unchanged.
                            if (!paymentTypes.isNullOrEmpty()) {
                                showPaymentTypes(paymentTypes)
                            }
                        }
                        // Called after the button or types are handled, whichever branch ran.
                        viewModel.onOrderReceived()
                        enableInputs()
                    }
                }
            }
        }

        viewModel.paymentStage().observe(this) { paymentStage: PaymentStage? ->
            when (paymentStage) {
                // Returning to INITIAL clears both contact fields and hides them; CONTACT_INFO
                // shows them, and a null or other stage changes nothing.
                PaymentStage.INITIAL -> {
                    binding.editEmail.setText("")
                    binding.editPhone.setText("")
                    binding.contactInfoGroup.visibility = View.GONE
                }
                PaymentStage.CONTACT_INFO -> {
                    binding.contactInfoGroup.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        viewModel.paymentResponse().observe(this@PaymentActivity) { response ->
            response.bindToButton(binding.buttonContinue, R.string.common_continue) { paymentSystemResponse ->
                when (paymentSystemResponse) {
                    is Resource.Loading -> {
                        enableInputs()
                    }
                    is Resource.Loading2 -> {
                        disableInputs()
                    }
                    is Resource.Error -> {
                        handleErrors(paymentSystemResponse.throwable)
                        enableInputs()
                    }
                    is Resource.Success -> {
                        val paymentButton = paymentSystemResponse.data.paymentButton
                        if (paymentButton != null) {
                            this.paymentButton = paymentButton
                            startPaymentSelection(paymentButton)
                        } else {
                            val paymentTypes = paymentSystemResponse.data.paymentTypes
                            if (!paymentTypes.isNullOrEmpty()) {
                                showPaymentTypes(paymentTypes)
                            }
                        }
                        enableInputs()
                    }
                }
            }
        }

        viewModel.paymentSuccessEvent().observe(this) { event ->
            event.handleContent {
                // A true flag picks the Sberbank success text, and false picks the general one.
                val message = if (it) {
                    getString(R.string.success_payment_sberbank)
                } else {
                    getString(R.string.success_payment)
                }
                showInfoAlert(message, object : InfoAlertFragment.DismissListener {
                    override fun onDismiss() {
                        // The view model is told only when this alert is dismissed, since
                        // replacing it detaches the listener first.
                        viewModel.onSuccessAlertDismissed()
                    }
                })
            }
        }

        viewModel.paymentErrorEvent().observe(this) { event ->
            event.handle {
                showErrorAlert()
            }
        }

        viewModel.closeEvent().observe(this) { event ->
            event.handle {
                finish()
            }
        }

        viewModel.openHomeEvent().observe(this) { event ->
            event.handle {
                // finish does not stop the block, so HomeActivity is still started after this
                // screen is marked to close.
                finish()
                startActivity(HomeActivity.createIntent(this))
            }
        }

    }

    /**
     * Arguments are order number, email, phone digits and payment type id; an email that is empty
     * after trimming is sent as null, and the type id is null when no type was selected.
     */
    private fun buildOrderParams(): OrderParams {
        return OrderParams(
            binding.editNumber.text.toString().trim(),
            if (binding.editEmail.text.toString().trim().isEmpty()) null else binding.editEmail.text.toString().trim(),
            phoneDigits(),
            selectedPaymentType?.id
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PAY_SBERBANK) {
            // Canceled or other result codes for this request are dropped without telling the view
            // model.
            if (resultCode == Activity.RESULT_OK) {
                // A missing Intent or missing extra counts as not Sber, so the view model receives
                // false.
                val isSber = data?.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_SBER", false) ?: false
                viewModel.onPaymentResult(isSber)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the setup calls below, since each of them reads views
        // from it.
        binding = PaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orderTitle = getString(R.string.order_pay)

        setupToolbar()
        setupFields()
        // Observers are attached last, after the fields and their watchers are in place.
        subscribeViewModel()
    }
}
