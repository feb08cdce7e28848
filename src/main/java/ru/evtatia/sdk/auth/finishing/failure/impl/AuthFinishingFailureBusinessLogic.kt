package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.Out

/**
 * The failure screen's answers: the support's contacts, its e-mail or phone, or the end of the flow. The state stays;
 * each action shows its effect and waits for the next action of the view.
 */
internal class AuthFinishingFailureBusinessLogic(
    private val showEffect: suspend (AuthFinishingFailure.Effect) -> Unit,
    private val source: suspend () -> AuthFinishingFailure.Action
) : (AuthFinishingFailure.State, AuthFinishingFailure.Action) -> Out<AuthFinishingFailure.State, AuthFinishingFailure.Action> {

    override fun invoke(
        state: AuthFinishingFailure.State,
        action: AuthFinishingFailure.Action
    ): Out<AuthFinishingFailure.State, AuthFinishingFailure.Action> {
        val effect = when (action) {
            AuthFinishingFailure.Action.OpenContacts -> AuthFinishingFailure.Effect.ShowContactsDialog
            AuthFinishingFailure.Action.OpenEmail -> AuthFinishingFailure.Effect.SendEmail
            AuthFinishingFailure.Action.OpenPhone -> AuthFinishingFailure.Effect.CallPhone
            AuthFinishingFailure.Action.Confirm -> AuthFinishingFailure.Effect.Finish
        }
        return Out(state) {
            output { showEffect(effect) }
            input { source() }
        }
    }
}
