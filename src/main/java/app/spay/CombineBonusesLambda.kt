/*
 * Connects the order screen's state flow to BNPL-plan or bonus loading and launches the combined
 * stream in the caller's scope. The request params supply the order id and request bodies. The
 * state flow is zipped with whichever loader applies, throttled, moved onto the given dispatcher,
 * and each emitted value goes to BonusesCollector. The returned params are the same object that
 * was passed in, so the call only starts collection and does not wait for it.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import spay.sdk.domain.model.PayStrategy
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip

internal class CombineBonusesLambda(
    private val requestSource: OrderScreenParams,
    private val viewModel: OrderScreenFlowHandler,
    private val stateFlow: Flow<*>,
    private val scope: CoroutineDispatcher,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): OrderScreenParams {
        val orderId = requestSource.orderId
        val bnplPlanRequestBody = requestSource.bnplPlanRequestBody
        val loadBnplPlan =
            viewModel.loadBnplPlan(orderId, bnplPlanRequestBody)
        val bonusesRequestBody = requestSource.bonusesRequestBody
        // Bonuses are only requested when paying with bonuses and a request body is present.
        val bonusesFlow =
            if (viewModel.stateHolder.payStrategyFlow.value == PayStrategy.PayWithBonuses
                && bonusesRequestBody != null
            ) {
                flow(
                    LoadBonusesLambda(
                        viewModel.orderMapper,
                        BonusesRequest(orderId, bonusesRequestBody),
                        Dispatchers.IO,
                        null
                    )
                )
            } else {
                null
            }
        // The BNPL plan takes precedence, and bonuses are zipped only when loadBnplPlan is null.
        // With neither loader, the state flow alone is transformed, and each new value cancels the
        // previous transform.
        val combine = if (loadBnplPlan != null) {
            stateFlow.zip(loadBnplPlan, BnplStateLambda(null))
        } else if (bonusesFlow != null) {
            stateFlow.zip(bonusesFlow, BonusesStateLambda(null))
        } else {
            stateFlow.transformLatest(StateOnlyLambda(null))
        }
        val throttleFirst = ThrottledFlow(combine, viewModel, requestSource, scope)
        throttleFirst.flowOn(scope)
            .onEach(BonusesCollector(viewModel, null))
            .launchIn(coroutineScope)
        return requestSource
    }
}
