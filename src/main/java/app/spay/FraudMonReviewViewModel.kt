/*
 * View model that reads the current FraudMonReviewOutcome from the shared state holder at
 * construction and turns its fraudMonResult into a ReviewMode, exposed read-only through modes.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FraudMonReviewViewModel(
    outcome: AnalyticsInteractor,
    sdkComponent: SdkComponent,
    userIdRepository: UserIdRepository,
    eventChannel: EventChannel,
    resultCollector: StateStore
) : BaseOutcomeViewModel(
    outcome = outcome,
    sdkComponent = sdkComponent,
    userIdRepository = userIdRepository,
    eventChannel = eventChannel
) {
    val review: FraudMonReviewOutcome

    val modeFlow: MutableStateFlow<ReviewMode?>

    /** Режим */
    val modes: StateFlow<ReviewMode?>

    init {
        // Assumes the holder's current state is a FlowWrapper whose stage is a
        // FraudMonReviewOutcome; otherwise construction throws ClassCastException.
        val stageWrapper = (resultCollector as ViewModelStateHolder).state.value
        val flowWrapper = stageWrapper as FlowWrapper
        review = flowWrapper.stage as FraudMonReviewOutcome
        // Starts as null, so collectors see no mode until the launched coroutine emits one.
        modeFlow = MutableStateFlow(null)
        val modesFlowLocal = modeFlow.asStateFlow()
        modes = modesFlowLocal
        viewModelScope.launch {
            when (review.fraudMonResult) {
                is FraudMonDenyBlock -> modeFlow.emit(ReviewMode.DENY_BLOCK_MODE)
                is FraudMonDeny -> modeFlow.emit(ReviewMode.DENY_MODE)
                is OtpReviewMode -> modeFlow.emit(ReviewMode.OTP_REVIEW_MODE)
                is FraudMonReviewHint -> modeFlow.emit(ReviewMode.REVIEW_HINT_MODE)
                // No mode for this result, so modes stays null.
                FraudMonWithoutMode -> {}
            }
        }
    }
}
