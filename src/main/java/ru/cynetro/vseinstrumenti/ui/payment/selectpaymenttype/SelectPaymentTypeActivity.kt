/*
 * Shows the payment options carried by a PaymentButton and starts the payment flow that the view
 * model picks for the chosen option. A pay click passes the chosen item to the view model. Its
 * LiveData events then launch one of three flows: a web container, an EvtaTia tokenization screen
 * (request 1313) or a payment-method screen for a token (request 1423). Their results come back
 * through onActivityResult into the view model. The view model answers through paymentResponse,
 * and paymentResult then returns RESULT_OK with EXTRA_IS_SBER to the caller. Back, toolbar
 * navigation and refresh events are routed through the view model, and the confirm-leave dialog
 * returns RESULT_CANCELED.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject
import databinding.ActivitySelectPaymentTypeBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import checkout.YandexCheckout
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionStatus
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Payment
import ru.cynetro.vseinstrumenti.data.model.PaymentAlert
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PaymentItem
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.extensions.bindProgress
import ru.cynetro.vseinstrumenti.extensions.toWebUrl
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.InfoAlertFragment
import ru.cynetro.vseinstrumenti.ui.webview.ClientMod
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import com.notissimus.allinstruments.android.R

/**
 * Lets the user pick a payment method for a PaymentButton passed in the intent, then runs the web,
 * EvtaTia or tokenized-method flow and returns the result to the caller.
 */
class SelectPaymentTypeActivity : BaseActivity() {

    companion object {
        /**
         * The extra key must match the one read in onCreate; if it is absent, paymentButton stays
         * null and setupLayout returns before any list or pay-button listener is set.
         */
        fun createIntent(context: Context, paymentButton: PaymentButton): Intent {
            return Intent(context, SelectPaymentTypeActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PAYMENT_BUTTON", paymentButton)
            }
        }
    }

    @Inject
    lateinit var yandexCheckout: YandexCheckout
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the factory is first read in onCreate; viewModelFactory must be injected by then or
     * the lateinit read throws UninitializedPropertyAccessException.
     */
    private val viewModel: SelectPaymentTypeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SelectPaymentTypeViewModel::class.java)
    }
    /**
     * Read once from the intent in onCreate. It is null when the extra is missing, and each use
     * below checks for that.
     */
    private var paymentButton: PaymentButton? = null
    private var alertFragment: InfoAlertFragment? = null
    /**
     * Overwritten on every pay click, possibly with null; analytics reads its title until the next
     * click.
     */
    private var selectedPaymentItem: PaymentItem? = null
    /**
     * Set just before the web container starts and cleared on the next onResume.
     */
    private var webPaymentStarted = false

    private lateinit var binding: ActivitySelectPaymentTypeBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes pair with the launches below: 1423 with startPaymentMethod and 1313 with
        // startEvtaTiaPayment. Only unknown codes reach super. Unhandled result codes for these
        // three are ignored.
        when (requestCode) {
            // A successful payment-method screen asks the view model to refresh; RESULT_FIRST_USER
            // counts as a cancel.
            1423 -> when (resultCode) {
                RESULT_OK -> viewModel.refresh()
                RESULT_FIRST_USER -> viewModel.onPaymentMethodCanceled()
            }
            1313 -> when (resultCode) {
                // A RESULT_OK that carries no data intent is dropped, so the view model gets
                // neither a token nor a cancel.
                RESULT_OK -> if (data != null) {
                    val tokenizationResult = Checkout.createTokenizationResult(data)
                    viewModel.onTokenized(tokenizationResult)
                }
                RESULT_FIRST_USER -> viewModel.onEvtaTiaCanceled()
            }
            // 1700 gets the same refresh as a successful 1423 result; any other result code for it
            // is ignored.
            1700 -> when (resultCode) {
                RESULT_OK -> viewModel.refresh()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters: the binding must exist before setContentView, and paymentButton must be read
     * before the view model and setupLayout use it. Subscribing comes last, so handlers that touch
     * binding views find them ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPaymentTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returns null when the extra is missing or the intent is null, and the null is passed on
        // to the view model unchanged.
        paymentButton = intent?.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PAYMENT_BUTTON")
        viewModel.setPaymentButton(paymentButton)
        setupToolbar()
        setupLayout()
        subscribeViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (webPaymentStarted) {
            webPaymentStarted = false
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClicked(it)
        }
    }

    /**
     * A null payments list gives an empty adapter, so nothing can be selected and the pay button
     * is never enabled by the listener below.
     */
    private fun setupLayout() {
        val paymentButton = paymentButton ?: return
        val adapter = PaymentTypesAdapter(paymentButton.payments ?: emptyList())
        adapter.setListener(object : PaymentTypesAdapter.Listener {
            // The tapped option is marked selected and the pay button enabled only after the user
            // continues past the alert; a blocking alert never calls this lambda.
            override fun onShowPaymentAlert(paymentAlert: PaymentAlert, selectedPosition: Int) {
                showPaymentAlert(paymentAlert) {
                    adapter.setItemSelected(selectedPosition, true)
                    binding.buttonPayment.isEnabled = true
                }
            }

            override fun onPaymentTypeReset() {
                binding.buttonPayment.isEnabled = false
            }
        })
        binding.recyclerView.apply {
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
        binding.buttonPayment.setOnClickListener {
            onPayButtonClicked(adapter, it)
        }
    }

    private fun onNavigationClicked(view: View) {
        viewModel.onBackRequested()
    }

    /**
     * getSelectedItem may return null; the view model still receives the null, but a SELECTED
     * success event is tracked only for a real item.
     */
    private fun onPayButtonClicked(adapter: PaymentTypesAdapter, view: View) {
        selectedPaymentItem = adapter.getSelectedItem()
        viewModel.selectPaymentItem(selectedPaymentItem)
        if (selectedPaymentItem != null) {
            trackPaymentSection(PaySectionType.SELECTED, PaySectionStatus.SUCCESS)
        }
    }

    /**
     * Each view model stream is bound to this activity's lifecycle, so events are delivered only
     * while the activity is started.
     */
    private fun subscribeViewModel() {
        viewModel.finishRequests().observe(this, ::onFinishRequested)
        viewModel.paymentUrlReady().observe(this, ::onPaymentUrlReady)
        viewModel.evtaTiaRequested().observe(this, ::onEvtaTiaRequested)
        viewModel.paymentMethodSelected().observe(this, ::onPaymentMethodSelected)
        viewModel.paymentFailed().observe(this, ::onPaymentFailed)
        viewModel.paymentWebError().observe(this, ::onPaymentWebError)
        viewModel.paymentResult().observe(this, ::onPaymentResult)
        viewModel.refreshRequested().observe(this, ::onRefreshRequested)
        viewModel.paymentResponse().observe(this, ::onPaymentResponse)
    }

    /**
     * bindProgress ties the pay button's progress state to the resource, restoring the
     * select_payment_pay text; the when block decides what a finished response does.
     */
    private fun onPaymentResponse(response: Resource<Payment>) {
        response.bindProgress(binding.buttonPayment, R.string.select_payment_pay) {
            when (response) {
                is Resource.Success -> {
                    val payment = response.data
                    // With no confirmation URL the payment counts as complete. The flag is true
                    // only when the stored tokenization was SBERBANK; for example, a BANK_CARD
                    // token or no token at all gives completePayment(false).
                    if (payment.confirmationUrl.isNullOrBlank()) {
                        val tokenizationResult = viewModel.tokenizationResult()
                        val wasCompleted = tokenizationResult?.paymentMethodType == PaymentMethodType.SBERBANK
                        viewModel.completePayment(wasCompleted)
                    } else {
                        viewModel.onConfirmationUrl(payment.confirmationUrl)
                    }
                }
                is Resource.Error -> {
                    // Error titles are joined one per line; an empty error list falls back to the
                    // unknown-error text.
                    val errors = errorParser.parse(response.data).errors
                    val formattedErrors = errors.map { it.title }.joinToString("\n")
                    showInfoAlert(
                        message = formattedErrors.ifEmpty { getString(R.string.common_unknown_error) }
                    )
                }
            }
        }
    }

    /**
     * A refresh event does not reload anything here; it asks the user whether to abandon payment.
     */
    private fun onRefreshRequested(event: Event<Unit>) {
        event.handle {
            showConfirmLeaveDialog()
        }
    }

    /**
     * Only one info alert is kept. The old one's dismiss listener is cleared before dismissing it,
     * so closing it cannot fire a callback meant for the earlier alert.
     */
    internal fun showInfoAlert(
        title: String = getString(R.string.common_error),
        message: String = getString(R.string.common_unknown_error),
        buttonText: String = getString(R.string.common_okay),
        cancelable: Boolean = true,
        listener: InfoAlertFragment.OnDismissListener? = null
    ) {
        alertFragment?.setOnDismissListener(null)
        alertFragment?.dismiss()
        alertFragment = InfoAlertFragment.newInstance(title, message, buttonText, cancelable)
        alertFragment?.setOnDismissListener(listener)
        alertFragment?.show(supportFragmentManager, "javaClass")
    }

    private fun onFinishRequested(event: Event<Unit>) {
        event.handle {
            finish()
        }
    }

    private fun onPaymentUrlReady(event: Event<String>) {
        event.handleOnce {
            startWebContainerPayment(it)
        }
    }

    private fun onEvtaTiaRequested(event: Event<Unit>) {
        event.handle {
            // The EvtaTia flow needs the button's shop and amount data, so the request is dropped
            // without one.
            paymentButton?.let { button ->
                startEvtaTiaPayment(button)
            }
        }
    }

    private fun onPaymentMethodSelected(event: Event<Pair<String, PaymentMethodType>>) {
        event.handleOnce { (token, type) ->
            startPaymentMethod(token, type)
        }
    }

    private fun onPaymentFailed(event: Event<Unit>) {
        event.handle {
            trackPaymentSection(PaySectionType.PAID, PaySectionStatus.FAILURE)
            showInfoAlert(message = getString(R.string.error_payment))
        }
    }

    private fun onPaymentWebError(event: Event<Unit>) {
        event.handle {
            trackPaymentSection(PaySectionType.PAID, PaySectionStatus.FAILURE)
            showInfoAlert(message = getString(R.string.payment_web_error))
        }
    }

    /**
     * PAID success is tracked only when the flag is false. Either way, the flag goes back to the
     * caller as EXTRA_IS_SBER before the screen closes.
     */
    private fun onPaymentResult(event: Event<Boolean>) {
        event.handleOnce {
            if (!it) {
                trackPaymentSection(PaySectionType.PAID, PaySectionStatus.SUCCESS)
            }
            val resultIntent = Intent().apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_SBER", it)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * A blocking alert offers only the okay button and gets no continue callback, so the option
     * stays unselected; a non-blocking alert runs onContinue on its continue button.
     */
    private fun showPaymentAlert(alert: PaymentAlert, onContinue: () -> Unit) {
        if (alert.isBlocking) {
            showDialogFragment(
                CustomizableDialogFragment.newInstance(
                    icon = R.drawable.ic_info_red,
                    title = alert.title,
                    text = alert.text,
                    positiveButtonTextRes = R.string.common_okay,
                    isNegativeButtonVisible = true
                )
            )
        } else {
            showDialogFragment(
                CustomizableDialogFragment.newInstance(
                    icon = R.drawable.ic_info_red,
                    title = alert.title,
                    text = alert.text,
                    positiveButtonTextRes = R.string.common_continue,
                    negativeButtonTextRes = R.string.common_back,
                    isNegativeButtonVisible = true
                ),
                onContinue
            )
        }
    }

    /**
     * The token and method type come from the view model's paymentMethodSelected event; the
     * outcome returns as request 1423.
     */
    private fun startPaymentMethod(token: String, type: PaymentMethodType) {
        val intent = yandexCheckout.createPaymentMethodIntent(
            context = this,
            token = token,
            paymentMethodType = type
        )
        startActivityForResult(intent, 1423)
    }

    // Платёж через WEB
    private fun startWebContainerPayment(url: String) {
        // Set before launching, so the flag is already true when the web container takes over.
        webPaymentStarted = true
        startActivityWebViewContainer(this, url.toWebUrl(), clientMod = ClientMod.PAYMENT) {
            showSnackbar(binding.toolbar, R.string.common_come_to_support)
        }
    }

    // Платёж через ЮMoney
    private fun startEvtaTiaPayment(paymentButton: PaymentButton) {
        val shopName = paymentButton.shopName
        val description = paymentButton.description
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, so
        // the button's currency must be a valid code such as RUB.
        val amount = BigDecimal(paymentButton.amount)
        val currency = Currency.getInstance(paymentButton.currency)
        val customerId = viewModel.evtaTiaCustomerId()
        val intent = yandexCheckout.createEvtaTiaIntent(
            shopName,
            description,
            amount,
            currency,
            customerId
        )
        // The outcome returns as request 1313, where onActivityResult turns the data into a
        // tokenization result for the view model.
        startActivityForResult(intent, 1313)
    }

    private fun showConfirmLeaveDialog() {
        // Only the positive button closes the screen, with RESULT_CANCELED; cancel leaves the
        // current selection untouched.
        showDialogFragment(
            CustomizableDialogFragment.newInstance(
                titleRes = R.string.select_payment_confirm_abort_title,
                textRes = R.string.select_payment_confirm_abort_message,
                positiveButtonTextRes = R.string.common_confirm,
                negativeButtonTextRes = R.string.common_cancel,
                isNegativeButtonVisible = true
            ),
            {
                setResult(RESULT_CANCELED)
                finish()
            }
        )
    }

    /**
     * A missing selection sends an empty title and a missing button sends a price of -1, so events
     * are still recorded in both cases.
     */
    private fun trackPaymentSection(type: PaySectionType, status: PaySectionStatus) {
        analytics.trackPaySection(
            type, status,
            paymentTitle = selectedPaymentItem?.title.orEmpty(),
            totalPrice = paymentButton?.amount ?: -1
        )
    }

    override fun trackScreenView() {
        analytics.trackScreen(ScreenType.PAY_SELECTION)
    }

    /**
     * super is not called, so the system back action does not close the screen directly; closing
     * goes through the view model's finish or refresh events.
     */
    override fun onBackPressed() {
        viewModel.onBackRequested()
    }
}
