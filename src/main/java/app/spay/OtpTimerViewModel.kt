/*
 * Derives payment info, an amount display and a UI state from the shared state holder and the
 * SDK's payment data, each shared while subscribed and starting as null. A countdown runs only if
 * the screen opens in a loading state. tickHandler and events receive its ticks and completion and
 * are also exposed as the tick and finish actions.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class OtpTimerViewModel(
    host: ScreenHost,
    component: SdkComponent,
    stateHolder: StateHolder,
    eventChannel: EventChannel,
    params: ScreenParams
) : BaseScreenInteractor(host, component, eventChannel), ActionHandler {

    /**
     * This is read only once, in init, as the countdown length in milliseconds; with the 1000 ms
     * interval it gives about five ticks.
     */
    var timeout: Long = 5000L
    val tickHandler = TimerTickHandler(this)
    val events = TimerEvents(this)

    val paymentInfoFlow: StateFlow<Any?>

    val amountDisplayFlow: StateFlow<Any?>

    val selection: MutableStateFlow<Any?>

    val uiState: StateFlow<Any?>

    lateinit var timer: CountdownTimerImpl

    init {
        val holder = stateHolder as ViewModelStateHolder
        paymentInfoFlow = PaymentInfoSourceFlow(StateContentFlow(holder.state)).mapLatest(
            PaymentInfoInitLambda(null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        amountDisplayFlow = combine(
            (component as SdkComponentImpl).paymentDataFlow.asStateFlow(),
            holder.state,
            AmountDisplayCombiner(null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        selection = MutableStateFlow<Any?>(null)
        // filterNotNull keeps uiState null until payment info first arrives, and after that it
        // recombines on every selection change.
        uiState = combine(paymentInfoFlow.filterNotNull(), selection, UiStateCombiner(null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // The state is checked only once, at construction, so a screen created outside loading
        // never gets a timer.
        if (holder.state.value.content is LoadingState) {
            timer = CountdownTimerImpl(timeout, 1000L, tickHandler, events)
            timer.start()
        }
    }

    override fun onTickAction(): (Long) -> Unit = tickHandler
    override fun onFinishAction(): () -> Unit = events

    override fun handleEvent(timerEvent: TimerEvent) {
        if (timerEvent == DefaultSessionOption) {
            paymentInfoFlow.value
            return
        }
        if (timerEvent == DefaultUiOption) {
            try {
                timer.cancel()
            } catch (e: UninitializedPropertyAccessException) {
                // the timer is only created while loading
            }
            paymentInfoFlow.value
        }
    }
}
