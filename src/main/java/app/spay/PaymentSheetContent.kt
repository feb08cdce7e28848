package app.spay

/** A payment sheet's stage that shows content: the loaded screen (a stage) or [LoadingContent]. */
data class ContentState(val content: Stage) : Stage()

/** The sheet's content while [stage] is still loading. */
data class LoadingContent(val stage: Stage) : Stage()

/** The sheet closes (the user swiped it away or pressed back). */
object DismissAction : ScreenAction()

/** Whether the sheet shows its progress: while the session has no stage yet or is loading. */
class ProgressMapper : suspend (FlowWrapper) -> Boolean {
    override suspend fun invoke(state: FlowWrapper): Boolean =
        state.stage === InitialStage.INSTANCE || state.stage is LoadingState
}

/**
 * What the sheet shows for the session's state: its stage, or while that loads the content the
 * view model has (the loading placeholder at first).
 */
internal class ScreenContentMapper(
    private val viewModel: PaymentViewModel3,
    screenContext: AnalyticsInteractor,
) : suspend (FlowWrapper) -> Stage {
    override suspend fun invoke(state: FlowWrapper): Stage =
        if (state.stage === InitialStage.INSTANCE || state.stage is LoadingState) viewModel.contentState.value.content
        else state.stage
}
