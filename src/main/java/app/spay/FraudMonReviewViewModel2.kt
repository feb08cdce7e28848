/*
 * Drives the fraud-monitoring review screen. It takes its FraudMonReviewOutcome from the state
 * holder when it is built, and exposes dialog texts through formParametersState. It maps
 * deny-block review actions to analytics events, and on close it also sends CloseSdkRequested
 * through the event channel.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FraudMonReviewViewModel2(
    navigator: Navigator,
    sdkComponent: SdkComponent,
    coordinator: Coordinator,
    eventChannel: EventChannel,
    stateHolder: ViewModelStateHolder
) : BaseOutcomeViewModel(
    navigator = navigator,
    sdkComponent = sdkComponent,
    coordinator = coordinator,
    eventChannel = eventChannel
) {
    val navigator2: EventChannel = eventChannel
    /**
     * The state holder must be a ViewModelStateHolderImpl whose current value is a FlowWrapper
     * with a FraudMonReviewOutcome stage; any other shape throws ClassCastException while the view
     * model is being built.
     */
    val fraudMonReview = ((stateHolder as ViewModelStateHolderImpl).state.value as FlowWrapper)
        .stage as FraudMonReviewOutcome
    val formParametersState = MutableStateFlow<DialogContent?>(null)

    /**
     * Property initializers run in declaration order, so fraudMonReview and formParametersState
     * are already set when FormLoader is launched here.
     */
    init {
        viewModelScope.launch(block = FormLoader(this))
    }

    suspend fun emitFormParameters() {
        // A null check result or null form parameters returns without emitting, so
        // formParametersState stays null.
        val params = fraudMonReview.details.checkResult()?.formParameters ?: return

        // orEmpty turns a missing header or button text into "", so the dialog always gets
        // non-null strings.
        val header: String = params.header.orEmpty()
        val sms: String = params.textDecline.orEmpty()
        val close: String = params.buttonDeclineText.orEmpty()

        formParametersState.emit(
            DialogContent(
                header = header,
                smsVerificationText = sms,
                closeButtonTitle = close
            )
        )
    }

    override fun onReviewAction(action: ReviewAction) {
        // Any ReviewAction that is not a DenyBlockAction throws ClassCastException here; other
        // DenyBlockAction values are ignored.
        when (action as DenyBlockAction) {
            CloseButtonTouched -> {
                analytics.track(AnalyticsEvent(ScreenEvent.TOUCH_CLOSE_SDK_BUTTON, AnalyticsView.DENY_BLOCK_VIEW, AnalyticsActionType.TOUCH))
                (navigator2 as EffectHandler).handleEffect(CloseSdkRequested)
            }
            DenyBlockViewAppeared -> {
                analytics.track(AnalyticsEvent(ScreenEvent.LC_DENY_BLOCK_VIEW_APPEARED, AnalyticsView.DENY_BLOCK_VIEW, AnalyticsActionType.LCStart))
            }
            DenyBlockViewDisappeared -> {
                analytics.track(AnalyticsEvent(ScreenEvent.LC_DENY_BLOCK_VIEW_DISAPPEARED, AnalyticsView.DENY_BLOCK_VIEW, AnalyticsActionType.LCEnd))
            }
            else -> Unit
        }
    }
}
