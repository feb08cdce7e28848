/*
 * Turns the e-mail screen's steps into EmailConfirm actions. It checks the code's length locally,
 * checks the code and starts the EMAIL session through AuthenticatorRepository, and maps each
 * Result to the success or failure action.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl

import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

/** The e-mail confirmation's work on the authenticator, as [ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractorImpl] does for SMS. */
internal class EmailConfirmInteractorImpl(private val repository: AuthenticatorRepository) : EmailConfirmInteractor {

    /**
     * The action is chosen only by exact length. With a length of 6, "1234" and "1234567" give
     * UpdateCode, while "123456" gives ConfirmCode.
     */
    override suspend fun validateCode(confirmCode: String, validCodeLenght: Int): EmailConfirm.Action =
        if (confirmCode.length == validCodeLenght) EmailConfirm.Action.ConfirmCode(confirmCode)
        else EmailConfirm.Action.UpdateCode(confirmCode)

    /**
     * On success the returned process id is dropped; only ConfirmSuccess is sent.
     */
    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): EmailConfirm.Action =
        repository.checkAuthSession(processId, code).fold(
            { EmailConfirm.Action.ConfirmSuccess },
            {
                // A wrong secret costs one attempt, so 3 left becomes 2. Any other rule violation
                // keeps the count, and every other failure is technical. The specific branch has
                // to stay above the general rule-violation branch.
                when (val failure = it as Failure) {
                    is RulesViolationFailure.InvalidSecretFailure -> EmailConfirm.Action.ConfirmFail(failure, attemptsLeft - 1)
                    is RulesViolationFailure -> EmailConfirm.Action.ConfirmFail(failure, attemptsLeft)
                    else -> EmailConfirm.Action.TechnicalFail(failure)
                }
            }
        )

    /**
     * The cast expects the service to answer the EMAIL request with an EMAIL session, which
     * toSession maps to SessionEmail.
     */
    override suspend fun startAuthSession(processId: String): EmailConfirm.Action =
        repository.startAuthSession(processId, SessionType.EMAIL).fold(
            { EmailConfirm.Action.SessionStartSuccess(it as SessionEmail) },
            { EmailConfirm.Action.SessionStartFail(it as Failure) }
        )
}
