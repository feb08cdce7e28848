package ru.evtatia.sdk.auth.password.finish.impl

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

internal data object StartLoginCommand : Command

/**
 * The password is changed: the button starts a sign-in, whose first step the host shows. The
 * message stays (also when the user comes back to it); a sign-in that does not start leaves it
 * with the error notice.
 */
internal class PasswordFinishBusinessLogic : PasswordFinish.BusinessLogic {

    override fun invoke(state: PasswordFinish.State, action: PasswordFinish.Action) = when (action) {
        PasswordFinish.Action.Login -> Outputs.withCommand<PasswordFinish.State, PasswordFinish.Effect>(PasswordFinish.State.Content, StartLoginCommand)
        is PasswordFinish.Action.LoginStarted -> Outputs.withEffect(PasswordFinish.State.Content, PasswordFinish.Effect.ShowNextStep(action.process))
        is PasswordFinish.Action.SendAnalyticsForScreen -> Outputs.just(state)
    }
}

/** Starts the sign-in process with the new password; a refusal is thrown to the screen's error notice. */
internal class PasswordFinishCommandProcessor(
    private val loginRepository: LoginRepository,
    private val origin: Origin
) {
    suspend operator fun invoke(command: Command): PasswordFinish.Action = when (command) {
        StartLoginCommand -> when (val result = loginRepository.login(LoginIdentifierRequest(origin, null))) {
            is Result.Success -> PasswordFinish.Action.LoginStarted((result.value as LoginSuccessResponse).process)
            is Result.Fail -> throw IllegalStateException("the sign-in did not start: ${result.value}")
        }
        else -> error("can't execute command $command")
    }
}
