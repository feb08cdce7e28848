/*
 * The reducer of the e-mail entry screen. It returns an Out holding the next state and blocks run
 * in coroutines: each input block yields the next action fed back in, and the output block runs
 * showEffect. A typed address goes to validateEmail, whose EmailChanged action becomes the new
 * Content. CheckExpiration enters Loading and asks the interactor. SendEmail sends the stored
 * address. Expired, EmailSent and Fail leave Loading for Content and either raise an effect or
 * show an error under the field.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.march.Out

/**
 * Each typed address is checked before it can be sent; a sent one goes unless the process expired.
 * The service's refusal of the address shows under the field, other failures as a notice.
 */
internal class EmailEnterBusinessLogic(
    private val showState: suspend (EmailEnter.State) -> EmailEnter.Action,
    private val showEffect: suspend (EmailEnter.Effect) -> Unit,
    private val source: suspend () -> EmailEnter.Action,
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger
) : (EmailEnter.State, EmailEnter.Action) -> Out<EmailEnter.State, EmailEnter.Action> {

    /**
     * Every action is logged with the state it arrives in, before it is reduced.
     */
    override fun invoke(state: EmailEnter.State, action: EmailEnter.Action): Out<EmailEnter.State, EmailEnter.Action> {
        analyticsLogger(state, action)
        // Loading wraps the last Content, so the address and error survive the request.
        val content = when (state) {
            is EmailEnter.State.Content -> state
            is EmailEnter.State.Loading -> state.content
        }
        // EmailChanged builds a fresh Content, which drops any error shown for the previous
        // address.
        return when (action) {
            is EmailEnter.Action.ChangeEmail -> Out(state) { input { interactor.validateEmail(action.email) } }
            is EmailEnter.Action.EmailChanged -> EmailEnter.State.Content(action.email, action.isValid).let { next ->
                Out(next) { input { showState(next) } }
            }
            is EmailEnter.Action.CheckExpiration -> when {
                // While a request runs, a repeated check starts nothing and waits for the next
                // action from source().
                state is EmailEnter.State.Loading -> Out(state) { input { source() } }
                else -> Out(EmailEnter.State.Loading(content)) { input { interactor.checkExpiration(action) } }
            }
            is EmailEnter.Action.SendEmail -> Out(EmailEnter.State.Loading(content)) {
                // The address sent is the stored content's, not one carried by the action.
                input { interactor.sendEmail(action.processType, action.processId, content.email) }
            }
            // Expiry leaves Loading and shows the dialog.
            EmailEnter.Action.Expired -> effect(content, EmailEnter.Effect.ShowExpireDialog)
            is EmailEnter.Action.EmailSent -> effect(content, EmailEnter.Effect.ShowNextStep(action.process))
            is EmailEnter.Action.Fail -> {
                val failure = action.failure
                // The service's refusal of the address shows under the field. ProcessExpired and
                // any failure that is not a FeatureFailure go out as a notice effect instead.
                if (failure is FeatureFailure && failure.error !is RegistrationProcessError.ProcessExpired) {
                    // copy keeps the typed address and its validity and adds only the error.
                    content.copy(error = failure.error).let { next -> Out(next) { input { showState(next) } } }
                } else {
                    effect(content, EmailEnter.Effect.ShowFailure(failure))
                }
            }
            // Leaves Loading and asks for the flow to restart.
            EmailEnter.Action.RestartProcess -> effect(content, EmailEnter.Effect.ResetProcess)
            is EmailEnter.Action.SendAnalyticsForScreen -> Out(state) { input { source() } }
        }
    }

    /**
     * The state given, always a Content at the call sites above, replaces Loading, so the progress
     * ends.
     */
    private fun effect(state: EmailEnter.State, effect: EmailEnter.Effect) = Out<EmailEnter.State, EmailEnter.Action>(state) {
        // The effect is raised first; the state is then shown and its returned action is fed back
        // in.
        output { showEffect(effect) }
        input { showState(state) }
    }
}
