package app.spay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** What the user does on the pay-with-bonuses screen: the pay button (SpayBonusFragment.onSubmitClick). */
object BonusCardClicked

/**
 * The pay-with-bonuses screen's view model (SpayBonusFragment): the user's bonus balance and the points the order takes
 * (feeState), as the order screen loaded them for the session, and the card that pays the rest (screenState: the priority
 * card, else the first). BonusCardClicked pays the order at the server with those points; the answer goes to the
 * session's EventChannel (HandlePayResult, or ShowPayBonusesError with a retry), whose stages are bonusEvents.
 */
class SpayBonusViewModel internal constructor(
    private val session: OrderScreenViewModel,
    private val api: OtpApiImpl,
    private val eventChannel: EventChannel,
    stages: StateFlow<FlowWrapper>,
) : ViewModel() {

    private val bonuses = session.screenDataFlow.map { it?.spasiboBonusesResponseBody }

    val balanceState: StateFlow<Long?> = bonuses.map { it?.balance }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val feeState: StateFlow<Long?> = bonuses.map { it?.maxToSpend }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val screenState: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?> = session.screenDataFlow
        .map { data -> data?.listOfCardsResponseBody?.paymentToolInfo?.toolList?.let { it.firstOrNull { t -> t.priorityCard } ?: it.firstOrNull() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val bonusEvents: Flow<Stage> = stages.map { it.stage }

    fun onBonusAction(action: BonusCardClicked) {
        viewModelScope.launch { pay() }
    }

    private suspend fun pay() {
        val merchant = session.merchantData ?: throw MerchantDataMissingException
        val card = screenState.value ?: return
        eventChannel.handleEffect(ResultChannel(PaymentLoading()))
        val body = PayOnlineRequestBody(session.getSessionId(), card.paymentId, merchant.orderId, merchant.merchantLogin, feeState.value)
        eventChannel.handleEffect(when (val response = api.payOnline(body)) {
            is ContentResponse.Success -> payResultOf(response.data)
            is ContentResponse.Failure -> ExceptionState(ShowPayBonusesError(response.error) { pay() })
        })
    }
}
