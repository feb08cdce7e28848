/*
 * Coordinates loading of the order screen: it picks a card-list flow by the current pay strategy,
 * passes it to combineBonusesLambda together with this handler, and turns each combined
 * OrderScreenOutcome into a new OrderScreenState. Reducing an outcome also pushes screen data into
 * the OrderScreenViewModel and may store a default payment tool in the mutable state of
 * OrderScreenStateStore. stateHolder and stateFlow are cast to those types throughout, so they
 * must be instances of them. Network-error states capture this handler and the order params, so
 * the load can be started again.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.OrderScreenOutcome
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.response.OrderScreenDataResponse

class OrderScreenFlowHandler(
    val listCardsRepository: ListOfCardsRepository,
    val bnplRepository: ListOfCardsRepository,
    val orderRepository: ListOfCardsRepository,
    val orderMapper: BonusesPaymentState,
    val stateHolder: OrderScreenViewModel,
    val stateFlow: PaymentStateHolder,
    val paymentRepository: ListOfCardsRepository,
    val dispatcher: Feature
) {
    /**
     * Returns null when the pay strategy is neither a four-part nor a six-part BNPL method, an
     * empty flow when there is no request body, and otherwise the payment-plan flow, so callers
     * can tell a plan that does not apply from one with nothing to load.
     */
    suspend fun loadBnplPlan(authorization: String, body: PaymentBnplPlanRequestBody?): Flow<Stage>? {
        val currentStrategy = (stateHolder as OrderScreenViewModel).payStrategyFlow.value

        if (currentStrategy !is BnplMethod.SixPartPayment && currentStrategy !is BnplMethod.FourPartPayment) {
            return null
        }

        if (body == null) {
            return flow {}
        }

        val params = GetPaymentPlanBnplUseCaseRequestParams(authorization, body)
        return loadPaymentPlanFlow(orderRepository, params)
    }

    /**
     * The card list is always fetched on Dispatchers.IO; the dispatcher passed in goes only to
     * combineBonusesLambda.
     */
    suspend fun loadOrderScreen(orderParams: OrderScreenParams, dispatcher: CoroutineDispatcher) {
        val currentStrategy = (stateHolder as OrderScreenViewModel).payStrategyFlow.value

        // The payment-account strategy loads through bnplRepository; every other strategy uses the
        // plain card list from listCardsRepository.
        val listCardsFlow = if (currentStrategy is PayStrategy.PayWithPaymentAccount) {
            loadPaymentAccountsFlow(
                repository = bnplRepository,
                requestParams = BnplRequestParams(orderParams.authorization, orderParams.listOfCardsRequest),
                dispatcher = kotlinx.coroutines.Dispatchers.IO
            )
        } else {
            LoadListOfCardsFlow(
                listCardsRepository,
                BnplRequestParams(orderParams.authorization, orderParams.listOfCardsRequest),
                kotlinx.coroutines.Dispatchers.IO
            ).load()
        }

        combineBonusesLambda(
            orderParams = orderParams,
            handler = this,
            listCardsFlow = listCardsFlow,
            dispatcher = dispatcher
        )
    }

    /**
     * Branches are checked in order: cards with Spasibo bonuses, cards with a BNPL result,
     * loading, network error, then a fallback. Each branch returns a copy of the current store
     * state and does not write it back to the store.
     */
    fun reduceOutcome(
        orderParams: OrderScreenParams,
        outcome: OrderScreenOutcome,
        dispatcher: CoroutineDispatcher
    ): OrderScreenState {
        return when {
            outcome.listCardsOutcome is ListOfCardsOutcome && outcome.spasiboOutcome is SpasiboOutcome -> {
                val cardsOutcome = outcome.listCardsOutcome as ListOfCardsOutcome
                val data = OrderScreenDataResponse(
                    listOfCardsResponseBody = cardsOutcome.listOfCards,
                    paymentPlanBnplResponseBody = null,
                    spasiboBonusesResponseBody = (outcome.spasiboOutcome as SpasiboOutcome).bonuses,
                )
                // The default tool is chosen before the screen data is updated, and the data
                // branches below keep the same order.
                selectPriorityTool(cardsOutcome)
                (stateHolder as OrderScreenViewModel).updateScreenData(data)
                (stateFlow as OrderScreenStateStore).state.value.copy(
                    content = PaymentScreen(CardsPaymentMode)
                )
            }

            outcome.listCardsOutcome is ListOfCardsOutcome && outcome.bnplOutcome is BnplResult -> {
                val cardsOutcome = outcome.listCardsOutcome as ListOfCardsOutcome
                // With BNPL disabled, the cards are shown without a plan; with it enabled, the
                // cards are first checked against the first payment of the plan.
                if ((outcome.bnplOutcome as BnplResult).bnplResponseBody.isBnplEnabled) {
                    val tools = cardsOutcome.listOfCards.paymentToolInfo.toolList
                    val graphBnpl = (outcome.bnplOutcome as BnplResult).bnplResponseBody.graphBnpl
                    val payments = graphBnpl?.payments
                    // Keep only the cards that can cover the first BNPL payment
                    val filteredTools = tools?.filter {
                        val amountData = it.amountData
                        // With a first payment of 2500, a card holding 3000 is kept and one
                        // holding 2000 is dropped; a null payments list, a null first payment or
                        // null amountData drops the card, and an empty payments list makes the
                        // index throw.
                        amountData != null && payments != null &&
                                payments[0].let { payment -> payment != null && amountData.amount >= payment.amount }
                    }
                    // When no card is left, the screen shows NoSuitableCardForBnpl and sets
                    // dismiss, without updating screen data or choosing a tool.
                    if (filteredTools.isNullOrEmpty()) {
                        return (stateFlow as OrderScreenStateStore).state.value.copy(
                            content = NoSuitableCardForBnpl,
                            dismiss = true
                        )
                    }
                    val data = OrderScreenDataResponse(
                        listOfCardsResponseBody = cardsOutcome.listOfCards,
                        paymentPlanBnplResponseBody = (outcome.bnplOutcome as BnplResult).bnplResponseBody,
                        spasiboBonusesResponseBody = null
                    )
                    selectPriorityTool(cardsOutcome)
                    (stateHolder as OrderScreenViewModel).updateScreenData(data)
                } else {
                    val data = OrderScreenDataResponse(cardsOutcome.listOfCards, null, null)
                    selectPriorityTool(cardsOutcome)
                    (stateHolder as OrderScreenViewModel).updateScreenData(data)
                }
                (stateFlow as OrderScreenStateStore).state.value.copy(
                    content = if (((stateHolder as OrderScreenViewModel).payStrategyFlow.value) == PayStrategy.PayWithPartsOnly) PayWithPartsOnlyState else PaymentScreen(
                        CardsPaymentMode
                    )
                )
            }

            // While loading, the card-list outcome itself becomes the content, and dismiss is not
            // set.
            outcome.isLoading -> (stateFlow as OrderScreenStateStore).state.value.copy(content = outcome.listCardsOutcome)
            // The retry stage holds a lambda with this handler, the params and the dispatcher, so
            // the whole screen load can be run again.
            outcome.isNetworkError -> {
                (stateFlow as OrderScreenStateStore).state.value.copy(
                    content = NoInternetConnectionError(
                        NetworkErrorLambda(
                            handler = this,
                            orderParams = orderParams,
                            dispatcher = dispatcher
                        )
                    ),
                    dismiss = true
                )
            }

            else -> when (outcome.listCardsOutcome) {
                is ListOfCardsOutcome -> {
                    // Reaching this point with cards means the other outcome was neither a Spasibo
                    // nor a BNPL result, and not loading or a network error, so it is logged.
                    timber.log.Timber.tag("UNKNOWN BNPL ERROR").e(outcome.bnplOutcome.toString())
                    // With the parts-only strategy the screen shows ErrorEvent and sets dismiss;
                    // otherwise the cards are shown with no plan and no bonuses.
                    if (((stateHolder as OrderScreenViewModel).payStrategyFlow.value) == PayStrategy.PayWithPartsOnly) {
                        (stateFlow as OrderScreenStateStore).state.value.copy(content = ErrorEvent, dismiss = true)
                    } else {
                        selectPriorityTool(outcome.listCardsOutcome as ListOfCardsOutcome)
                        val data = OrderScreenDataResponse(
                            listOfCardsResponseBody = (outcome.listCardsOutcome as ListOfCardsOutcome).listOfCards,
                            paymentPlanBnplResponseBody = null,
                            spasiboBonusesResponseBody = null
                        )
                        (stateHolder as OrderScreenViewModel).updateScreenData(data)
                        (stateFlow as OrderScreenStateStore).state.value.copy(
                            content = if (((stateHolder as OrderScreenViewModel).payStrategyFlow.value) == PayStrategy.PayWithPartsOnly) PayWithPartsOnlyState else PaymentScreen(
                                CardsPaymentMode
                            )
                        )
                    }
                }

                else -> (stateFlow as OrderScreenStateStore).state.value.copy(
                    content = outcome.listCardsOutcome,
                    dismiss = true
                )
            }
        }
    }

    /**
     * Sets a default payment tool only once: a tool that is already selected is kept, and a null
     * or empty tool list leaves the selection unset.
     */
    fun selectPriorityTool(cardsOutcome: ListOfCardsOutcome) {
        if ((stateFlow as OrderScreenStateStore).state.value.selectedTool != null) return
        val tools = cardsOutcome.listOfCards.paymentToolInfo.toolList
        if (tools.isNullOrEmpty()) return
        // First priority card if it covers the order, else the first card that covers it, else the first card
        val selectedTool = (stateFlow as OrderScreenStateStore).state.value.selectedTool
            ?: tools.firstOrNull { it.priorityCard }?.takeIf {
                // Only the first card flagged priorityCard is tested; if it cannot cover the
                // order, the search falls through to all cards, even when a later priority card
                // would cover it.
                val amountData = it.amountData
                val orderAmount = cardsOutcome.listOfCards.orderInfo.orderAmount
                it.priorityCard && amountData != null && orderAmount != null &&
                        amountData.amount >= orderAmount.amount
            }
            ?: tools.firstOrNull {
                // With an order of 1000 and the tools A 500, B priority 800 and C 1200, B fails
                // the check, C is chosen as the first card covering the order, and if none covered
                // it, A would be taken.
                val amountData = it.amountData
                val orderAmount = cardsOutcome.listOfCards.orderInfo.orderAmount
                amountData != null && orderAmount != null &&
                        amountData.amount >= orderAmount.amount
            }
            ?: tools[0]
        val store = stateFlow as OrderScreenStateStore
        // Writing to mutableState means any later call finds selectedTool set and returns at once.
        store.mutableState.value = store.mutableState.value.copy(selectedTool = selectedTool)
    }
}
