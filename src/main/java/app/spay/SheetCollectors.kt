package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.request.PaymentTokenRequestBody

/*
 * The payment sheet's three collectors (PaymentBottomSheetFragment.observeState): each collects one flow of the sheet's
 * view model while the owner is at least in the given state.
 */

/** The view model's screen state: each value goes to the sheet through StateFlowCollectLambda -> StateHandlerCollector. */
internal class SheetStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StateFlow<Any?>,
    private val sheet: PaymentBottomSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) { StateFlowCollectLambda(flow, sheet).invoke() }
    }
}

/** Whether the sheet listens to the motion sensor: on true the sheet sets its sensor up again (RefreshLambda). */
internal class SensorFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val sheet: PaymentBottomSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) { flow.collect { if (it) RefreshLambda(sheet).invoke() } }
    }
}

/** The view model's one-off effects for the sheet: the offer to confirm payments by fingerprint. */
internal class EffectsCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any>,
    private val sheet: PaymentBottomSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            flow.collect { effect ->
                when (effect) {
                    is spay.sdk.domain.model.BiometricSuggestionModel -> sheet.showBiometricSuggestion(effect)
                }
            }
        }
    }
}

/**
 * Shows on the sheet the screen of each state: for the payment screen the card list (PaymentToolsFragment), or the bonus
 * screen (SpayBonusFragment) when the order's bonus points are loaded; the fraud check's review (PaymentFragment2) for its
 * verdict; the code screen (OtpFragment) once a one-time password is sent; before the first screen the sheet's blank
 * content (showEmptyFragment), which the next screen replaces. A card picked for a one-time password
 * (PerformCreateOtpAction) starts its create-OTP request; once the code is confirmed the payment goes on (OtpCallback) with
 * the card's payment token and fraud check, then its payment (GetPaymentTokenUseCase).
 */
internal class StateHandlerCollector(private val handler: PaymentBottomSheetFragment) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * What runs once the code of the one-time password is confirmed (PerformCreateOtpAction.actionOnSuccess): kept in the
     * payment's session, since the sheet makes a new collector each time it is started again.
     */
    private var onCodeConfirmed: SuccessAction?
        get() = (handler.viewModel.paymentData as OrderScreenViewModel).onCodeConfirmed
        set(value) { (handler.viewModel.paymentData as OrderScreenViewModel).onCodeConfirmed = value }

    override suspend fun emit(value: Any?) {
        val stage = when (value) {
            is FlowWrapper -> value.stage
            is OrderScreenState -> value.content
            else -> null
        }
        val children = handler.childFragmentManager
        if (children.fragments.isEmpty()) {
            handler.showEmptyFragment()
            children.executePendingTransactions()
        }
        // the payment screen: with the order's bonus points loaded (paying with bonuses) the bonus screen, else the card list
        if (stage is PaymentScreen) {
            if ((handler.viewModel.paymentData as OrderScreenViewModel).screenDataFlow.value?.spasiboBonusesResponseBody != null) {
                handler.showFragment(SpayBonusFragment(), "SpayBonusFragment")
            } else handler.showFragment(PaymentToolsFragment(), "PaymentToolsFragment")
        }
        if (stage is FraudMonReviewOutcome) handler.showFragment(PaymentFragment2(), "PaymentFragment2")
        // paid: the sheet closes, and its close tells the merchant so (PaymentViewModel3.paymentResult)
        if (stage is PaySuccessStage) {
            handler.viewModel.paymentResult = PaymentResult.Success(handler.viewModel.resultInfoProvider.get())
            handler.dismiss()
        }
        // the one-time password sent: the code screen
        if (stage is OneTimePasswordState) handler.showFragment(OtpFragment(), "OtpFragment")
        // a card picked for a one-time password: the create-OTP use case asks the server for it
        if (stage is PerformCreateOtpAction) {
            onCodeConfirmed = stage.actionOnSuccess
            handler.lifecycleScope.launch {
                BonusesActionHandler(handler.viewModel.otpInteractor, handler.viewModel.eventChannel).runHandler(stage.request, Dispatchers.IO)
            }
        }
        // the code confirmed: the payment goes on with the card chosen for it
        if (stage is OneTimePasswordState && stage.state is PhoneConfirmSuccess) (onCodeConfirmed as? OtpCallback)?.run {
            onCodeConfirmed = null
            effectHandler.handleEffect(ToolInfo(false, paymentTool, isFastMode, payMethod))
        }
        // the card to pay with: its payment token with the fraud check, then the payment
        if (stage is PayOrderWithMethodAction) handler.lifecycleScope.launch(Dispatchers.IO) {
            val session = handler.viewModel.paymentData as OrderScreenViewModel
            val merchant = session.merchantData ?: throw MerchantDataMissingException
            GetPaymentTokenUseCase(handler.viewModel.otpInteractor, handler.viewModel.eventChannel as EffectHandler)(GetPaymentTokenParams(merchant.authorization,
                PaymentTokenRequestBody(session.getSessionId(), stage.tool.paymentId, merchant.merchantLogin, merchant.orderId)))
        }
    }
}
