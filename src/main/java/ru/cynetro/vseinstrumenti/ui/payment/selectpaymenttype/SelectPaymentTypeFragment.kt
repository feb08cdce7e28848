/*
 * Shows the payment options carried in the navigation argument, lets the user pick one and drives
 * the payment through SelectPaymentTypeViewModel until the order is paid or abandoned.
 * handleArguments hands the PaymentButton to the view model, setupLayout fills the list from its
 * payments, and the pay button forwards the chosen item to the view model. The view model answers
 * through events that this fragment turns into navigation, dialogs, a browser tab or activities
 * started for result, and onActivityResult routes those results back by request code. On
 * completion the fragment posts a fragment result under SELECT_PAYMENT_TYPE_REQUEST_KEY carrying
 * the isSber flag and pops itself off the back stack.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionStatus
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Payment
import ru.cynetro.vseinstrumenti.data.model.PaymentAlert
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PaymentItem
import ru.cynetro.vseinstrumenti.databinding.FragmentSelectPaymentTypeBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.webview.ClientMod
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import yandexcheckout.YandexCheckoutLauncher

@AndroidEntryPoint
class SelectPaymentTypeFragment : Hilt_SelectPaymentTypeFragment() {

    companion object {
        /**
         * Key under which a listener registered with the same string receives this screen's result
         * bundle, which holds only EXTRA_IS_SBER.
         */
        const val SELECT_PAYMENT_TYPE_REQUEST_KEY = "SELECT_PAYMENT_TYPE_REQUEST_KEY"

        const val EXTRA_IS_SBER = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_SBER"
    }

    override val showBottomNavigationView: Boolean = true

    override val destinationId: Int = R.id.selectPaymentTypeFragment

    private val args: SelectPaymentTypeFragmentArgs by navArgs()

    private val binding: FragmentSelectPaymentTypeBinding
        get() = viewBinding as FragmentSelectPaymentTypeBinding

    /**
     * Set from the navigation arguments in handleArguments; when null, setupLayout builds no list
     * and the evtatiaEvent observer launches nothing.
     */
    private var paymentButton: PaymentButton? = null
    /**
     * Item read from the adapter at the last pay button press; its title feeds analytics, sent as
     * an empty string when null.
     */
    private var selectedPaymentType: PaymentItem? = null

    /**
     * Set to true just before the payment URL is opened in a browser tab and cleared on the next
     * onResume.
     */
    private var isUpdateNeeded: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily, so it must not be read before injection fills viewModelFactory;
     * ViewModelProvider(this) scopes it to this fragment.
     */
    val viewModel: SelectPaymentTypeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SelectPaymentTypeViewModel::class.java]
    }

    @Inject
    lateinit var yandexCheckout: YandexCheckoutLauncher

    /**
     * Copies the navigation argument into paymentButton and into the view model before the layout
     * reads it.
     */
    override fun handleArguments() {
        super.handleArguments()
        paymentButton = args.paymentButton
        viewModel.setPaymentButton(paymentButton)
    }

    /**
     * Request code 1313 matches startYandexSdkCheckout and 1423 matches startConfirmationActivity;
     * any code not listed goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1313 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without data is dropped, so no payment is created.
                    data ?: return
                    // Turns the returned intent into a tokenization result for createPayment;
                    // paymentStatus then reports the outcome.
                    val result = Checkout.createTokenizationResult(data)
                    viewModel.createPayment(result)
                } else if (resultCode == 1) {
                    viewModel.onCheckoutCompleted()
                }
            }
            1700 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.updatePayment()
                }
            }
            // After the confirmation screen, OK re-queries the payment, while result code 1 asks
            // the view model to close.
            1423 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.updatePayment()
                } else if (resultCode == 1) {
                    viewModel.onCloseRequested()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSelectPaymentTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isUpdateNeeded) {
            isUpdateNeeded = false
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        // Back presses are taken over for this view's lifetime and routed to onCheckoutRequested
        // instead of popping, the same path as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCheckoutRequested()
        }

        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.bankCardEvent.observe(this) {
            it.handleIfNotHandled {
                findNavController().popBackStack()
            }
        }

        viewModel.paymentUrlEvent.observe(this) {
            it.ifNotHandled {
                startWebContainerPayment(it)
            }
        }

        // Checkout starts only when paymentButton is non-null; otherwise nothing is launched.
        viewModel.evtatiaEvent.observe(this) {
            it.handleIfNotHandled {
                paymentButton?.let {
                    startYandexSdkCheckout(it)
                }
            }
        }

        viewModel.paymentMethodTypeEvent.observe(this) {
            it.ifNotHandled {
                startConfirmationActivity(it.first, it.second)
            }
        }

        // Both failure events log a PAID/FAILURE analytics entry before an error dialog with a
        // message specific to the case.
        viewModel.closeEvent.observe(this) {
            it.handleIfNotHandled {
                trackPaySelectionEvent(PaySectionType.PAID, PaySectionStatus.FAILURE)
                showErrorDialog(message = getString(R.string.error_loading_order))
            }
        }

        viewModel.checkoutCompletedEvent.observe(this) {
            it.handleIfNotHandled {
                trackPaySelectionEvent(PaySectionType.PAID, PaySectionStatus.FAILURE)
                showErrorDialog(message = getString(R.string.checkout_cancelled_error))
            }
        }

        // The event carries the isSber flag; SUCCESS analytics is logged only when it is false,
        // while the fragment result and back navigation happen either way.
        viewModel.loadingState.observe(this) {
            it.ifNotHandled { isSber ->
                if (!isSber) {
                    trackPaySelectionEvent(PaySectionType.PAID, PaySectionStatus.SUCCESS)
                }
                setFragmentResult(
                    SELECT_PAYMENT_TYPE_REQUEST_KEY,
                    bundleOf(EXTRA_IS_SBER to isSber)
                )
                findNavController().popBackStack()
            }
        }

        viewModel.newCardEvent.observe(this) {
            it.handleIfNotHandled {
                showConfirmLeaveDialog()
            }
        }

        // The pay button mirrors paymentStatus through bindButtonState with the pay label; the
        // lambda checks for the success and error states.
        viewModel.paymentStatus.observe(this) { state ->
            state.bindButtonState(
                binding.button,
                textRes = R.string.pay
            ) {
                if (state is LoadState.SuccessState<Payment>) {
                    val paymentMethodUrl = state.data.confirmationUrl
                    // A non-blank confirmationUrl goes to onPaymentMethodSelected; a null or blank
                    // one finishes the flow through setLoading.
                    if (paymentMethodUrl != null && !paymentMethodUrl.isBlank()) {
                        viewModel.onPaymentMethodSelected(paymentMethodUrl)
                    } else {
                        // True only when a tokenization result exists and its method type equals
                        // the compared constant; with no result the comparison is null against a
                        // constant, so false.
                        val isSber = viewModel.tokenizationResult?.paymentMethodType == PaymentMethodType.SBERBANK
                        viewModel.setLoading(isSber)
                    }
                } else if (state is LoadState.ErrorState<*>) {
                    // Joins every parsed error title with newlines, so titles A and B give A,
                    // newline, B; if the parser returns no errors the joined string is empty and
                    // the generic error text is shown instead.
                    errorParser.parse(state.error).errors.map { it.title }
                        .joinToString(separator = "\n").ifEmpty { getString(R.string.text_something_went_wrong_error) }
                        .let {
                            showErrorDialog(message = it)
                        }
                }
            }
        }
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(ScreenType.PAY_SELECTION)
    }

    /**
     * With no paymentButton nothing here runs, so the list stays empty and the pay button gets no
     * click handler.
     */
    private fun setupLayout() {
        paymentButton?.let { payment ->
            val items = payment.payments ?: emptyList()

            val adapter = PaymentTypeAdapter(this, items)
            // Selecting an item enables the pay button; an item's alert must be accepted in its
            // dialog before that item is selected.
            val listener = object : PaymentTypeAdapter.PaymentTypeListener {
                override fun onItemSelected() {
                    binding.button.isEnabled = true
                }

                override fun onAlertClicked(alert: PaymentAlert, position: Int) {
                    // The callback runs only from the non-blocking dialog's proceed button, so a
                    // blocking alert never selects the item.
                    showPaymentAlert(alert) {
                        selectItemAndEnable(adapter, position)
                    }
                }

                private fun selectItemAndEnable(adapter: PaymentTypeAdapter, position: Int) {
                    adapter.selectItem(position, notify = true)
                    binding.button.isEnabled = true
                }
            }

            adapter.setListener(listener)
            binding.recyclerView.apply {
                this.adapter = adapter
                // Nested scrolling is turned off so the list scrolls with its parent rather than
                // on its own.
                isNestedScrollingEnabled = false
            }

            binding.button.setOnClickListener {
                // The selection may be null and is still passed to the view model, but the
                // SELECTED analytics event is logged only for a real item.
                selectedPaymentType = adapter.getSelectedItem()
                viewModel.onPaymentItemSelected(selectedPaymentType)
                if (selectedPaymentType != null) {
                    trackPaySelectionEvent(PaySectionType.SELECTED, PaySectionStatus.SUCCESS)
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onCheckoutRequested()
        }
    }

    /**
     * Only a positive callback is given, and it pops this screen.
     */
    private fun showConfirmLeaveDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.confirm_leave,
                messageResId = R.string.confirm_leave_message_text,
                buttonPositiveResId = R.string.ok,
                buttonNegativeResId = R.string.cancel
            ),
            {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Every argument defaults to a string resource, so callers pass only what differs; the empty
     * positive callback makes the dialog purely informational.
     */
    private fun showErrorDialog(
        title: String = getString(R.string.label_error_title),
        message: String = getString(R.string.text_something_went_wrong_error),
        buttonTitle: String = getString(R.string.btn_try_again_label)
    ) {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_info,
            title = title,
            message = message,
            buttonPositive = buttonTitle
        )
        showCustomizableDialog(dialog, { })
    }

    private fun showPaymentAlert(paymentAlert: PaymentAlert, positiveCallback: () -> Unit) {
        // A blocking alert offers one button that only dismisses it; a non-blocking one offers
        // proceed and back, with proceed running positiveCallback.
        if (paymentAlert.isBlocking) {
            val dialog = CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_info,
                title = paymentAlert.title,
                message = paymentAlert.text,
                buttonPositiveResId = R.string.btn_try_again_label
            )
            showCustomizableDialog(dialog, {
                dialog.dismiss()
            })
        } else {
            showCustomizableDialog(
                dialogFragment = CustomizableDialogFragment.create(
                    iconResId = R.drawable.ic_info,
                    title = paymentAlert.title,
                    message = paymentAlert.text,
                    buttonPositiveResId = R.string.proceed,
                    buttonNegativeResId = R.string.back
                ),
                positiveCallback
            )
        }
    }

    private fun startConfirmationActivity(
        confirmationUrl: String,
        paymentMethod: PaymentMethodType
    ) {
        // The result returns to onActivityResult under request code 1423.
        startActivityForResult(
            yandexCheckout.createConfirmationIntent(requireContext(), confirmationUrl, paymentMethod),
            1423
        )
    }

    /**
     * Opens the URL through openChromeTabsIntent in PAYMENT mode; if it cannot be opened, a
     * snackbar anchored to the toolbar reports it.
     */
    private fun startWebContainerPayment(url: String) {
        isUpdateNeeded = true
        openChromeTabsIntent(
            requireContext(),
            url.toHttpUri(),
            clientMod = ClientMod.PAYMENT,
            onErrorCallback = {
                requireContext().showSnackbarRes(
                    binding.toolbar,
                    R.string.error_cannot_open_link
                )
            }
        )
    }

    private fun startYandexSdkCheckout(payment: PaymentButton) {
        // The amount becomes a BigDecimal and the currency code is resolved by
        // Currency.getInstance, which throws IllegalArgumentException for a code it does not know;
        // the phone comes from the view model.
        val intent = yandexCheckout.createTokenizeIntent(
            payment.shopName,
            payment.description,
            BigDecimal(payment.amount),
            Currency.getInstance(payment.currency),
            viewModel.getUserPhone()
        )
        startActivityForResult(intent, 1313)
    }

    /**
     * A missing selection is sent as an empty title and a missing paymentButton as amount -1, so
     * every analytics call gets both values.
     */
    private fun trackPaySelectionEvent(type: PaySectionType, status: PaySectionStatus) {
        analyticsManager.trackPaySelection(
            type,
            status,
            selectedPaymentType?.title ?: "",
            paymentButton?.amount ?: -1
        )
    }
}
