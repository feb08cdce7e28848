/*
 * Shows the screen that follows a placed order. onCreate reads the receipt, settings, payment
 * button, informers and source from the launching intent and passes them to
 * ThankYouViewModel.load, then draws each page that the view model's page LiveData emits. Clicks
 * on close, back, sign in, continue and pay go to the view model, which replies through request
 * LiveData streams; this activity observes them to open home, the order, sign-in or payment
 * selection. Results from payment selection and sign-in come back through onActivityResult and are
 * passed to the view model. createIntent writes the extras that onCreate reads, so both must use
 * the same keys.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.databinding.ThankYouBinding
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.InfoAlertFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.order.OrderActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInFrom

class ThankYouActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built lazily, on first access, with the injected factory. ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    val viewModel: ThankYouViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ThankYouViewModel::class.java)
    }

    private lateinit var binding: ThankYouBinding

    /**
     * Set in onCreate only when the intent carries a payment button. It is read in renderPage
     * whenever the rendered page has a payment button.
     */
    private lateinit var buttonPayTitle: String

    /**
     * Filled only from each rendered page, never from the intent. Both the pay click and the
     * error-dialog retry read it at the moment they run.
     */
    private var paymentButton: PaymentButton? = null

    /**
     * Keeps the alert that is currently shown, so showInfoAlert can replace it.
     */
    private var infoAlert: InfoAlertFragment? = null

    /**
     * Chooses the analytics event in openPaymentSelection.
     */
    private var from: ThankYouSource? = null

    /**
     * Makes sure the CONFIRM screen event is sent at most once per activity instance.
     */
    private var confirmSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ThankYouBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras that were never put, such as informers for an empty list, come back as null.
        val receipt = intent.getParcelableExtra<OrderReceipt>(EXTRA_ORDER_RECEIPT)
        val setting = intent.getParcelableExtra<OrderSettingsMetaData>(EXTRA_SETTINGS)
        // This local shadows the paymentButton field. It only sets the pay title, and the field
        // itself is filled in renderPage.
        val paymentButton = intent.getParcelableExtra<PaymentButton>(EXTRA_PAYMENT_BUTTON)
        val informers = intent.getParcelableArrayListExtra<OrderInformer>(EXTRA_INFORMERS)
        // When the extra is missing, the source defaults to CHECKOUT.
        from = intent.getSerializableExtra(EXTRA_FROM) as ThankYouSource? ?: ThankYouSource.CHECKOUT

        paymentButton?.let {
            // A null or blank title falls back to the default pay string.
            buttonPayTitle = if (it.title.isNullOrBlank()) {
                getString(R.string.thank_you_pay_order)
            } else it.title
        }

        // The raw extras go to the view model. The drawn page comes back through the page LiveData
        // observed next.
        viewModel.load(receipt, setting, paymentButton, informers)
        observeViewModel()
        setupListeners()
    }

    /**
     * Joins all informer texts into one styled block. Each text is coloured by its own colour
     * string when one is given.
     */
    private fun showInformers(list: List<OrderInformer>?) {
        if (!list.isNullOrEmpty()) {

            val spannableString = SpannableStringBuilder()
            list.forEachIndexed { index, orderInformer ->
                val span = SpannableString(orderInformer.text)

                orderInformer.color?.let {
                    // The span covers the whole informer text. The colour string is parsed with
                    // Color.parseColor, for example "#FF0000".
                    span.setSpan(ForegroundColorSpan(Color.parseColor(it)), 0, orderInformer.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Puts a blank line between informers, so A, B and C become "A\n\nB\n\nC".
                if (index > 0) spannableString.append("\n\n")
                spannableString.append(span)
            }

            binding.informersText.text = spannableString
            binding.informersText.visibility = View.VISIBLE
        } else {
            // A null or empty list hides the informer view.
            binding.informersText.visibility = View.GONE
        }
    }

    private fun renderPage(page: ThankYouPage) {
        val price = page.price
        val number = page.orderNumber
        paymentButton = page.paymentButton
        // An empty order number picks the quick-order text, which shows only the price. Otherwise
        // the regular text shows both number and price. For number "123", the regular string gets
        // "123" and the rendered price.
        binding.priceText.text = if (number.isEmpty()) {
            getString(R.string.thank_you_quick_order_information, price.render())
        } else {
            getString(R.string.thank_you_regular_order_information, number, price.render())
        }

        // The listener is set again on every render, so it uses the latest page's orderId.
        binding.continueButton.setOnClickListener {
            viewModel.onOrderClick(page.orderId)
        }

        if (paymentButton != null) {
            binding.payButton.text = buttonPayTitle
            binding.payButton.setOnClickListener {
                // Reads the field at click time, so a later page changes which button is paid.
                paymentButton?.let(viewModel::onPayClick)
            }
            binding.payButton.visibility = View.VISIBLE
        } else {
            binding.payButton.visibility = View.GONE
        }

        showInformers(page.informers)

        // Switches the loading view over to the content once the page is filled in.
        binding.loadingView.showContent()
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onCloseClick()
        }

        binding.signInButton.setOnClickListener {
            viewModel.onSignInClick()
        }
    }

    private fun showErrorDialog() {
        showDialog(
            CustomizableDialogFragment.newInstance(
                confirmTitleResId = R.string.common_error,
                messageResId = R.string.common_something_wrong,
                confirmBtnTitleResId = R.string.common_retry
            ),
            {
                // A retry reopens payment selection with the last rendered payment button. If
                // there is no button, it does nothing.
                paymentButton?.let(::openPaymentSelection)
            }
        )
    }

    private fun showInfoAlert(message: String, listener: InfoAlertFragment.DismissListener?) {
        // The old alert's listener is cleared before dismissing it, so its dismissal does not fire
        // the old callback.
        infoAlert?.setOnDismissListener(null)
        infoAlert?.dismiss()

        infoAlert = InfoAlertFragment.newInstance(message)

        infoAlert?.setOnDismissListener(listener)
        infoAlert?.show(supportFragmentManager, InfoAlertFragment::class.java.name)
    }

    private fun openHome() {
        val intent = HomeActivity.createIntent(this)
        // Clearing the task makes home the root, so back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun openHomeNewTask() {
        val intent = HomeActivity.createIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * With finishScreen true, this activity finishes before the order opens. The default keeps it
     * on the back stack.
     */
    private fun openOrder(orderId: String, finishScreen: Boolean = false) {
        val intent = OrderActivity.createIntent(this, orderId)

        if (finishScreen) {
            finish()
        }

        startActivity(intent)
    }

    private fun openPaymentSelection(button: PaymentButton) {
        // An analytics event is sent only for the two known sources, before the payment screen
        // opens.
        when (from) {
            ThankYouSource.QUICK_CHECKOUT -> analytics().send(AnalyticsEvent2.PAY_ONLINE_FO_TYPAGE)
            ThankYouSource.CHECKOUT -> analytics().send(AnalyticsEvent2.PAY_ONLINE_LK_TYPAGE)
            else -> Unit
        }

        // The result returns to onActivityResult under REQUEST_CODE_PAYMENT.
        startActivityForResult(
            SelectPaymentTypeActivity.intent(this, button),
            REQUEST_CODE_PAYMENT
        )
    }

    private fun openSignIn(email: String?) {
        // The result returns to onActivityResult under REQUEST_CODE_SING_IN, and the optional
        // email goes to SignInActivity.
        startActivityForResult(
            SignInActivity.createIntent(
                this,
                from = SignInFrom.THANK_YOU,
                email = email
            ),
            REQUEST_CODE_SING_IN
        )
    }

    private fun observeViewModel() {
        // Every observer is tied to this activity's lifecycle. One-shot requests are opened
        // through consume or handle, and handle supplies the payload, such as an order id or a
        // button.
        viewModel.apply {
            page.observe(this@ThankYouActivity, Observer { this@ThankYouActivity.renderPage(it) })

            signInRequests.observe(this@ThankYouActivity, {
                it.consume {
                    openSignIn(it)
                }
            })

            homeRequests.observe(this@ThankYouActivity, {
                it.consume {
                    openHome()
                }
            })

            orderRequests.observe(this@ThankYouActivity, {
                it.handle { id ->
                    openOrder(id)
                }
            })

            // Swaps the sign-in and continue buttons, so exactly one of them is visible.
            isNotLoggedIn.observe(this@ThankYouActivity, { isNotLoggedIn ->
                if (isNotLoggedIn) {
                    binding.signInButton.visibility = View.VISIBLE
                    binding.continueButton.visibility = View.GONE
                } else {
                    binding.signInButton.visibility = View.GONE
                    binding.continueButton.visibility = View.VISIBLE
                }
            })

            paymentRequests.observe(this@ThankYouActivity, {
                it.handle { button ->
                    openPaymentSelection(button)
                }
            })

            paymentSuccess.observe(this@ThankYouActivity, {
                it.consume {
                    val message = getString(R.string.success_payment)
                    // Closing the success alert is reported to viewModel.onInfoDismissed.
                    showInfoAlert(message, object : InfoAlertFragment.DismissListener {
                        override fun onDismiss() {
                            viewModel.onInfoDismissed()
                        }
                    })
                }
            })

            errorDialog.observe(this@ThankYouActivity, {
                it.consume {
                    showErrorDialog()
                }
            })

            orderOrHomeRequests.observe(this@ThankYouActivity, {
                // When true, it opens the current page's order and finishes this screen. It does
                // nothing if no page has been rendered yet. When false, it goes home.
                it.handle { toOrder ->
                    if (toOrder) {
                        page.value?.orderId?.let { orderId ->
                            openOrder(orderId, true)
                        }
                    } else {
                        openHome()
                    }
                }
            })

            homeNewTaskRequests.observe(this@ThankYouActivity, {
                it.consume {
                    openHomeNewTask()
                }
            })
        }
    }

    override fun onLoginScreenOpened() {
        // Called through BaseActivity. The flag limits the CONFIRM screen event to one send.
        if (!confirmSent) {
            analytics().sendScreen(AnalyticsScreen2.CONFIRM)
            confirmSent = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For payment results, RESULT_OK reports success, 9696 calls onPaymentCancelled, and
            // any other code is ignored.
            REQUEST_CODE_PAYMENT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.onPaymentSuccess()
                    }
                    9696 -> {
                        viewModel.onPaymentCancelled()
                    }
                }
            }
            REQUEST_CODE_SING_IN -> {
                when (resultCode) {
                    // For sign-in, only RESULT_OK goes on, through the same onBack path as the
                    // back button.
                    Activity.RESULT_OK -> viewModel.onBack()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * super is not called. The view model decides where back leads through its request streams.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    companion object {
        /**
         * Request codes that tell the two started screens apart in onActivityResult.
         */
        private const val REQUEST_CODE_PAYMENT = 1337

        private const val REQUEST_CODE_SING_IN = 1234

        private const val EXTRA_ORDER_RECEIPT = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_RECEIPT"

        private const val EXTRA_SETTINGS = "ru.cynetro.vseinstrumenti.extras.EXTRA_SETTINGS"

        private const val EXTRA_PAYMENT_BUTTON = "ru.cynetro.vseinstrumenti.extras.EXTRA_PAYMENT_BUTTON"

        private const val EXTRA_INFORMERS = "ru.cynetro.vseinstrumenti.extras.EXTRA_INFORMERS"

        private const val EXTRA_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM"

        /**
         * The payment button is taken from the receipt. The informers extra is put only when the
         * list is non-empty, so onCreate reads null for both a null list and an empty one.
         */
        fun createIntent(
            context: Context,
            receipt: OrderReceipt,
            informers: List<OrderInformer>?,
            setting: OrderSettingsMetaData?,
            from: ThankYouSource
        ): Intent {
            return Intent(context, ThankYouActivity::class.java).apply {
                putExtra(EXTRA_ORDER_RECEIPT, receipt)
                putExtra(EXTRA_SETTINGS, setting)
                putExtra(EXTRA_PAYMENT_BUTTON, receipt.paymentButton)
                putExtra(EXTRA_FROM, from)
                if (!informers.isNullOrEmpty()) {
                    putParcelableArrayListExtra(EXTRA_INFORMERS, ArrayList(informers))
                }
            }
        }
    }
}
