package app.spay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spay.sdk.domain.model.request.ConfirmOtpRequestBody

/**
 * The code screen's (OtpFragment) view model: the session's state shows which one-time password was sent; a complete
 * code (CodeValidator) is sent once for confirmation (ConfirmOtpCodeUseCase), whose answer comes back as that state.
 */
class OtpViewModel(
    val session: OrderScreenViewModel,
    val stateHolder: ViewModelStateHolder,
    val confirmOtpCode: ConfirmOtpCodeUseCase,
) : ViewModel() {

    /** The code last sent; the watcher tells a complete code twice. */
    private var submittedCode: String? = null

    fun onAction(action: OtpInputAction) {
        val stage = stateHolder.state.value.stage as? OneTimePasswordState ?: return
        val (phone, message) = when (val sent = stage.state) {
            is ConfirmCodeSent -> sent.phone to null
            is ConfirmWrongCode -> sent.phone to sent.description
            is ConfirmAttemptsExhausted -> sent.phone to sent.description
            else -> return
        }
        if (!CodeValidator(action.code, message).invokeSuspend()) {
            submittedCode = null
            return
        }
        if (action.code == submittedCode) return
        submittedCode = action.code
        val merchantData = session.merchantData ?: throw MerchantDataMissingException
        val params = ConfirmOtpCodeUseCaseRequestParams(
            merchantData.authorization,
            ConfirmOtpRequestBody(merchantData.orderId, session.getSessionId(), Sha256Hex.sha256(action.code)!!),
            phone,
            stage.timerTime,
        )
        viewModelScope.launch { ProcessingJob(confirmOtpCode, params, Dispatchers.IO)() }
    }
}
