package ru.evtatia.sdk.auth.confirmationHelp.impl

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out

/**
 * The help screen's answers: the support asked for opens the support page. The state stays; the effect is shown and
 * the next action of the view awaited.
 */
internal class ConfirmationHelpBusinessLogic(
    private val showEffect: suspend (ConfirmationHelp.Effect) -> Unit,
    private val source: suspend () -> ConfirmationHelp.Action
) : (ConfirmationHelp.State, ConfirmationHelp.Action) -> Out<ConfirmationHelp.State, ConfirmationHelp.Action> {

    override fun invoke(
        state: ConfirmationHelp.State,
        action: ConfirmationHelp.Action
    ): Out<ConfirmationHelp.State, ConfirmationHelp.Action> {
        val effect = when (action) {
            ConfirmationHelp.Action.ShowSupport -> ConfirmationHelp.Effect.ShowSupport
        }
        return Out(state) {
            output { showEffect(effect) }
            input { source() }
        }
    }
}
