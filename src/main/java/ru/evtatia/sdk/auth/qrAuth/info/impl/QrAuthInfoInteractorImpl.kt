/*
 * Translates each repository result for a QR sign-in request into the next action for
 * QrAuthInfoBusinessLogic: a Success gives the loaded info or a plain acknowledgment, and a Fail
 * passes its failure on.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.signin.SignInRepository

/** The QR sign-in requests of the signed-in user at the service. */
internal class QrAuthInfoInteractorImpl(private val repository: SignInRepository) : QrAuthInfoInteractor {

    override suspend fun loadInfo(processId: String): QrAuthInfo.Action = when (val result = repository.check(processId)) {
        is Result.Success -> QrAuthInfo.Action.InfoLoaded(processId, result.value)
        is Result.Fail -> QrAuthInfo.Action.InfoFailed(result.value)
    }

    override suspend fun accept(processId: String): QrAuthInfo.Action = when (val result = repository.accept(processId)) {
        is Result.Success -> QrAuthInfo.Action.Accepted
        is Result.Fail -> QrAuthInfo.Action.AcceptFailed(result.value)
    }

    /**
     * A failed decline is reported as InfoFailed, so the screen goes to the same error state as a
     * failed load.
     */
    override suspend fun decline(processId: String): QrAuthInfo.Action = when (val result = repository.decline(processId)) {
        is Result.Success -> QrAuthInfo.Action.Declined
        is Result.Fail -> QrAuthInfo.Action.InfoFailed(result.value)
    }
}
