/*
 * The steps run in a fixed sequence. The analytics event is reported first. Then the handler
 * registered under PaymentMethodType.BNPL receives ToggleEvent(false). The absolute close effect
 * goes to the repository last, so the screen closes only after BNPL has been switched off.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope

/**
 * Отказ пользователя от BNPL: событие в аналитику, выключение BNPL-обработчика
 * и событие закрытия экрана.
 */
internal class TouchDeclinedLambda(
    val viewModel: BnplViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val analyticsEvent = AnalyticsEvent(
            name = AnalyticsEventName.TOUCH_DECLINED_BY_USER,
            screen = AnalyticsEventScreen.BNPL_VIEW,
            type = AnalyticsEventType.TOUCH,
        )
        viewModel.analytics.report(analyticsEvent)

        val bnplHandler = viewModel.resourceProvider
            .handlers[PaymentMethodType.BNPL]
        // If no BNPL handler is registered, the safe call skips the toggle, and the close effect
        // is still sent.
        bnplHandler?.handle(ToggleEvent(false))

        val closeEvent = BnplPaymentScreenCloseEvent(
            source = BnplPaymentScreenCloseSource,
            absolute = true,
        )
        viewModel.repository.handleEffect(closeEvent)
    }
}
