package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

/**
 * The payment sheet's loading step (PaymentViewModel3's init): loads the order screen of the
 * session's order with OrderScreenFlowHandler (the cards, with the instalment plan or the bonuses
 * the strategy asks for; the card that pays is picked there) from the view model's interactors,
 * and shows each new content the screen gets - the loading stage, then the payment screen or the
 * error (a retry loads again) - as the session's stage and as the view model's content (a card
 * picked there changes neither).
 */
internal class InitialLoadBlock(private val viewModel: PaymentViewModel3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = viewModel.paymentData as OrderScreenViewModel
        // a sheet restored after its screen was destroyed goes on where it was, with the order screen its session loaded
        if (session.screenDataFlow.value != null) return
        val merchantData = session.merchantData ?: throw MerchantDataMissingException
        val sessionId = session.getSessionId()
        val store = OrderScreenStateStore()
        val handler = OrderScreenFlowHandler(
            viewModel.cardsInteractor,
            viewModel.bnplInteractor,
            viewModel.orderInteractor,
            viewModel.bonusesInteractor,
            session,
            store,
            viewModel.paymentInteractor,
            object : Feature {},
        )
        scope.launch {
            store.state.map { it.content }.distinctUntilChanged().collect { content ->
                if (content == null) return@collect
                viewModel.mutableContentState.value = ContentState(content)
                (viewModel.store as ViewModelStateHolder).setStatus(content)
            }
        }
        handler.loadOrderScreen(
            OrderScreenParams(
                merchantData.authorization,
                ListOfCardsRequestBody(sessionId, merchantData.merchantLogin, false, merchantData.orderId),
                merchantData.orderId,
                PaymentBnplPlanRequestBody(sessionId, merchantData.merchantLogin, merchantData.orderId),
                SpasiboBonusesRequestBody(sessionId, merchantData.orderId),
            ),
            Dispatchers.IO,
        )
    }
}
