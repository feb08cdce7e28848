/*
 * Base view model for outcome screens that handles TimerEvent through BaseViewModel2 and holds
 * settable coordinator and navigator references, both null until assigned.
 */
package app.spay

abstract class BaseOutcomeViewModel(
    outcome: AnalyticsInteractor,
    sdkComponent: SdkComponent,
    userIdRepository: UserIdRepository,
    eventChannel: EventChannel
) : BaseViewModel2<TimerEvent>(outcome, sdkComponent, eventChannel) {

    var coordinator: DismissLambda? = null
    var navigator: OutcomeNavigator? = null

    override fun handleEvent(event: TimerEvent) {
        super.handleEvent(event)
        if (event == TimerStarted) {
        }
    }
}
