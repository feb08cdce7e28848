package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import spay.sdk.domain.model.OrderScreenOutcome
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/*
 * The order screen's loads (OrderScreenFlowHandler, CombineBonusesLambda): each answers a loading
 * stage while the session shows no cards, then the stage of the server's answer, mapped as
 * LoadListOfCardsFlow maps the card list's.
 */

/** The stage of a failed load: the server's error, a retry offer without connection, a time-out or a fixed text. */
internal fun failureStage(error: ErrorEntity, retry: suspend () -> Any?): Stage = when (error) {
    is ErrorEntity.ApiError -> PayResultErrorEvent(error)
    ErrorEntity.NoInternet -> NoInternetConnectionError(retry)
    ErrorEntity.TimeOut -> TimeOutError()
    ErrorEntity.Unknown -> ErrorDescription("Системная или внутренняя ошибка")
    else -> ErrorDescription("Некорректный формат запроса или ответа")
}

private suspend fun FlowCollector<Stage>.loadingWhileNoCards(repository: ListOfCardsRepository) {
    if ((repository.viewModel as OrderScreenViewModel).getToolList()?.isNotEmpty() != true) {
        emit(LoadingState(PaymentLoading()))
    }
}

/** The instalment plan of the order (a BnplResult). */
internal fun loadPaymentPlanFlow(repository: ListOfCardsRepository, params: GetPaymentPlanBnplUseCaseRequestParams): Flow<Stage> = flow {
    loadingWhileNoCards(repository)
    when (val response = (repository.paymentStateHolder as OtpApi).fetchBnplPaymentPlan(params.paymentPlanBnplRequestBody)) {
        is ContentResponse.Failure -> emit(failureStage(response.error) { loadPaymentPlanFlow(repository, params) })
        is ContentResponse.Success -> response.data?.let { emit(BnplResult(it)) }
    }
}

/** Under the payment-account strategy: all the user's cards and accounts (a ListOfCardsOutcome). */
internal fun loadPaymentAccountsFlow(
    repository: ListOfCardsRepository,
    requestParams: BnplRequestParams,
    dispatcher: CoroutineDispatcher,
): Flow<Stage> = flow {
    loadingWhileNoCards(repository)
    when (val response = (repository.paymentStateHolder as OtpApi).getCardsList(requestParams.body)) {
        is ContentResponse.Failure -> emit(failureStage(response.error) { loadPaymentAccountsFlow(repository, requestParams, dispatcher) })
        is ContentResponse.Success -> response.data?.let { emit(ListOfCardsOutcome(it)) }
    }
}

/** Loads the order screen with CombineBonusesLambda and waits until its state is written. */
internal suspend fun combineBonusesLambda(
    orderParams: OrderScreenParams,
    handler: OrderScreenFlowHandler,
    listCardsFlow: Flow<Stage>,
    dispatcher: CoroutineDispatcher,
): OrderScreenParams = coroutineScope { CombineBonusesLambda(orderParams, handler, listCardsFlow, dispatcher)(this) }

/** The bonuses request of the order. */
data class BonusesRequest(val authorization: String, val body: SpasiboBonusesRequestBody)

/** The user's bonus points for the order (a SpasiboOutcome), through the bonuses state's server calls. */
internal class LoadBonusesLambda(
    private val bonuses: BonusesPaymentState,
    private val request: BonusesRequest,
    private val dispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Stage>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Stage>) {
        collector.emit(LoadingState(PaymentLoading()))
        when (val response = (bonuses.repository as OtpApi).getSpasiboBonuses(request.body)) {
            is ContentResponse.Failure -> collector.emit(failureStage(response.error) { flow(LoadBonusesLambda(bonuses, request, dispatcher, null)) })
            is ContentResponse.Success -> response.data?.let { collector.emit(SpasiboOutcome(it)) }
        }
    }
}

/** Cards and plan, side by side. */
internal class BnplStateLambda(@Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (Any?, Stage) -> OrderScreenOutcome {
    override suspend fun invoke(cards: Any?, plan: Stage) = OrderScreenOutcome(cards as Stage, plan, null)
}

/** Cards and bonuses, side by side. */
internal class BonusesStateLambda(@Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (Any?, Stage) -> OrderScreenOutcome {
    override suspend fun invoke(cards: Any?, bonuses: Stage) = OrderScreenOutcome(cards as Stage, null, bonuses)
}

/** Cards alone. */
internal class StateOnlyLambda(@Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (FlowCollector<OrderScreenOutcome>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OrderScreenOutcome>, cards: Any?) =
        collector.emit(OrderScreenOutcome(cards as Stage, null, null))
}

/** Turns each outcome into the order screen's state (OrderScreenFlowHandler.reduceOutcome) for ThrottledFlow. */
internal class ThrottlingCollector(
    private val collector: FlowCollector<Any?>,
    private val handler: OrderScreenFlowHandler,
    private val params: OrderScreenParams,
    private val dispatcher: CoroutineDispatcher,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) =
        collector.emit(handler.reduceOutcome(params, value as OrderScreenOutcome, dispatcher))
}

/** Writes each state into the order screen's store. */
internal class BonusesCollector(
    private val handler: OrderScreenFlowHandler,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        (handler.stateFlow as OrderScreenStateStore).mutableState.value = state as OrderScreenState
    }
}
