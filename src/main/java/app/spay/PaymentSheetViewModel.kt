package app.spay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the payment sheet's view model (PaymentViewModel3; the name PaymentViewModel is the
 * instalment screen's): the session store of the payment, the analytics the sheet reports to, and
 * the session's EventChannel (EffectHandler), whose stage store is the state the sheet shows.
 * handleAction takes the sheet's actions; onDismiss is told when the sheet closes.
 */
abstract class PaymentSheetViewModel(
    val paymentData: SdkComponent,
    val screenContext: AnalyticsInteractor,
    val analytics: AnalyticsTracker,
    eventChannel: EventChannel,
) : ViewModel() {

    var onDismiss: (() -> Unit)? = null

    /** The session's stage store (the one EffectHandler writes) and its state, which the sheet renders. */
    val stateHolder: ViewModelStateHolder = (eventChannel as EffectHandler).viewModel
    val stateFlow: StateFlow<FlowWrapper> = stateHolder.state

    /** Set while the device is shaken (the sheet then offers its logs). */
    val sensorFlow = MutableStateFlow(false)

    /** One-off effects for the sheet itself (null when there is none). */
    val effects = MutableStateFlow<AbstractStub?>(null)

    open fun handleAction(action: ScreenAction) {}

    /** Stops the work the sheet's view model still runs (the sheet is gone for [reason]). */
    fun disposeAll(reason: Any) {
        viewModelScope.coroutineContext.cancelChildren()
    }
}
