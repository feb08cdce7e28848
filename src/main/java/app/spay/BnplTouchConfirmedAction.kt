/*
 * Tracks a touch-confirmation metric, posts a true flag to the BNPL channel when one exists, then
 * dispatches a stage command.
 */
package app.spay

class BnplTouchConfirmedAction(
    val owner: BnplViewModel
) {
    suspend fun invokeSuspend() {
        owner.metrics.track(MetricsData2(MetricEvent.TOUCH_CONFIRMED_BY_USER, MetricScreen.BNPL_VIEW, MetricAction.TOUCH))

        val locals = owner.updateBus
        val locksScreen = SectionType.BNPL
        locals.channels[locksScreen]?.post(FlagUpdate(true))

        (owner.dispatcher as StageDispatcher).dispatch(StageCommand(StageTarget, false))
    }
}
