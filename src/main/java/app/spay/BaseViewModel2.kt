package app.spay

import androidx.lifecycle.ViewModel

/**
 * Base of the SDK's screen view models: the analytics they report to (AnalyticsInteractor, also
 * named OutcomeProvider/ScreenContext/ScreenRouter by callers), the session store of the payment
 * (SdkComponent) and the channel their effects go to. E is the type of the screen's own events
 * (TimerEvent, UiEvent, ...), handled by handleEvent.
 */
abstract class BaseViewModel2<E>(
    val analytics: AnalyticsInteractor,
    val sdkComponent: SdkComponent,
    val eventChannel: EventChannel,
) : ViewModel() {

    open fun handleEvent(event: E) {}
}
