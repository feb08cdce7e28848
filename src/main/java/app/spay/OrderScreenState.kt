package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The order screen: what it shows (a stage), whether it closes, and the payment tool chosen. */
data class OrderScreenState(
    val content: Stage? = null,
    val dismiss: Boolean = false,
    val selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null,
)

/** Holds the order screen's state; OrderScreenFlowHandler reads `state` and writes `mutableState`. */
class OrderScreenStateStore : PaymentStateHolder {
    val mutableState = MutableStateFlow(OrderScreenState())
    val state: StateFlow<OrderScreenState> = mutableState.asStateFlow()
}

/** The payment screen, in the mode it opens with. */
data class PaymentScreen(val mode: CardsPaymentMode) : Stage()

/** The payment screen's mode that lists the cards. */
object CardsPaymentMode

/** No card can pay the first part of the instalment plan. */
object NoSuitableCardForBnpl : Stage()

/** The screen of a payment that can only be made in parts. */
object PayWithPartsOnlyState : Stage()

/** A payment in parts only whose plan did not come. */
object ErrorEvent : Stage()

/** The retry a lost connection offers on the order screen: the whole screen is loaded again. */
class NetworkErrorLambda(
    private val handler: OrderScreenFlowHandler,
    private val orderParams: OrderScreenParams,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = handler.loadOrderScreen(orderParams, dispatcher)
}
