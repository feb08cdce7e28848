package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

internal data class LoadInfoCommand(val processId: String) : Command
internal data class AcceptCommand(val processId: String) : Command
internal data class DeclineCommand(val processId: String) : Command

/**
 * The sign-in request is loaded and shown; accepting it signs the other device in (a refusal shows
 * with a retry), denying it declines the request and closes the screen.
 */
internal class QrAuthInfoBusinessLogic :
    (QrAuthInfo.State, QrAuthInfo.Action) -> Triple<QrAuthInfo.State, Command?, QrAuthInfo.Effect?> {

    override fun invoke(
        state: QrAuthInfo.State,
        action: QrAuthInfo.Action
    ): Triple<QrAuthInfo.State, Command?, QrAuthInfo.Effect?> = when (action) {
        is QrAuthInfo.Action.LoadInfo -> Outputs.withCommand(QrAuthInfo.State.Loading, LoadInfoCommand(action.processId))
        is QrAuthInfo.Action.InfoLoaded -> Outputs.just(QrAuthInfo.State.Content(action.processId, action.info))
        is QrAuthInfo.Action.InfoFailed -> Outputs.just(QrAuthInfo.State.ErrorInfo(action.failure))
        is QrAuthInfo.Action.Accept -> Outputs.withCommand(QrAuthInfo.State.Loading, AcceptCommand(action.processId))
        QrAuthInfo.Action.Accepted -> Outputs.withEffect(state, QrAuthInfo.Effect.ShowSuccess)
        is QrAuthInfo.Action.AcceptFailed -> Outputs.just(QrAuthInfo.State.ErrorAccept(action.failure))
        // only a request that is shown can be denied
        QrAuthInfo.Action.Deny -> when (state) {
            is QrAuthInfo.State.Content -> Outputs.withCommand(QrAuthInfo.State.Loading, DeclineCommand(state.processId))
            else -> Outputs.just(state)
        }
        QrAuthInfo.Action.Declined -> Outputs.withEffect(state, QrAuthInfo.Effect.Close)
    }
}

/** Runs the screen's requests through its [interactor]. */
internal class QrAuthInfoCommandProcessor(private val interactor: QrAuthInfoInteractor) {
    suspend operator fun invoke(command: Command): QrAuthInfo.Action = when (command) {
        is LoadInfoCommand -> interactor.loadInfo(command.processId)
        is AcceptCommand -> interactor.accept(command.processId)
        is DeclineCommand -> interactor.decline(command.processId)
        else -> error("can't execute command $command")
    }
}
