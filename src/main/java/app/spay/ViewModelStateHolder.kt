package app.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ViewModelStateHolder : StageHolder {

    val stateFlow: MutableStateFlow<FlowWrapper> = MutableStateFlow(FlowWrapper(InitialStage))

    fun setStatus(stage: Stage) {
        SetOnlyOutcomeLogger(stage)
        val status = this.state.value.stage
        // Once a PaymentMarker stage is current, only ActiveStage may replace it; other stages are
        // dropped.
        if (status is PaymentMarker && stage != ActiveStage) return
        stateFlow.value = stateFlow.value.copy(stage = stage)
    }

    fun restoreState(flowWrapper: FlowWrapper) {
        RestoreStateLogger(flowWrapper)
        val status = this.state.value.stage
        // A TerminalStage blocks every restore; otherwise the same PaymentMarker rule as in
        // setStatus applies.
        if (status !is TerminalStage) {
            val next = flowWrapper.stage
            val current = this.state.value.stage
            if (current !is PaymentMarker || next == ActiveStage) {
                stateFlow.value = flowWrapper
            }
        }
    }

    val state: StateFlow<FlowWrapper> = stateFlow.asStateFlow()
}
