/*
 * Holds the screen state as a StateFlow of FlowWrapper, starting at InitialStage, and guards every
 * change. Once the current stage is a PaymentMarker, only ActiveStage may replace it, and
 * restoreState also refuses any change once a TerminalStage is current. setStatus swaps only the
 * stage inside the wrapper, while restoreState replaces the whole wrapper; both log their input
 * first. Observers read the read-only state view of the same flow.
 */
package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ViewModelStateHolder : StateStore {

    val stateFlow: MutableStateFlow<FlowWrapper> = MutableStateFlow(FlowWrapper(InitialStage.INSTANCE))

    fun setStatus(stage: Stage) {
        SetOnlyOutcomeLogger(stage)
        val status = this.state.value.stage
        // Example: while a PaymentMarker stage is current, setStatus(LoadingState(...)) is
        // dropped, but setStatus(ActiveStage.INSTANCE) goes through.
        if (status is PaymentMarker && stage != ActiveStage.INSTANCE) return
        // copy keeps the wrapper's other fields and changes only the stage.
        stateFlow.value = stateFlow.value.copy(stage = stage)
    }

    fun restoreState(state: FlowWrapper) {
        RestoreStateLogger(state)
        val status = this.state.value.stage
        if (status !is TerminalStage) {
            val next = state.stage
            val current = this.state.value.stage
            // This applies the same PaymentMarker rule as setStatus, checked against the incoming
            // wrapper's stage.
            if (current !is PaymentMarker || next == ActiveStage.INSTANCE) {
                stateFlow.value = state
            }
        }
    }

    @JvmField
    val state: StateFlow<FlowWrapper> = stateFlow.asStateFlow()

    /** The user's answer to the payment sheet's offer to confirm payments by fingerprint (null: not asked yet). */
    var biometricConsent: Boolean? = null

    fun updateFont(enabled: Boolean) {
        biometricConsent = enabled
    }
}
