/*
 * Turns SMS-confirmation input and repository results into SmsConfirm actions for the flow.
 * checkCode decides from length alone whether the code is complete. confirmCode and
 * startAuthSession call AuthenticatorRepository and fold its success or error side into a single
 * action.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionSms
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

class SmsConfirmInteractorImpl(private val repository: AuthenticatorRepository) : SmsConfirmInteractor {

    override suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action {
        // Only an exact length confirms: with codeLength 6, "12345" gives UpdateCode, "123456"
        // gives ConfirmCode, and a longer string also just updates.
        return if (code.length == codeLength) {
            SmsConfirm.Action.ConfirmCode(code)
        } else {
            SmsConfirm.Action.UpdateCode(code)
        }
    }

    override suspend fun confirmCode(
        processId: String,
        code: String,
        attemptsLeft: Int
    ): SmsConfirm.Action {
        return repository.checkAuthSession(processId, code)
            .fold(
                {
                    SmsConfirm.Action.ConfirmSuccess
                },
                {
                    val failure = it as Failure
                    // InvalidSecretFailure must stay above its parent RulesViolationFailure, or a
                    // wrong code would not decrement: with 3 left it reports 2. Other rule
                    // violations keep the count, and any other Failure is technical.
                    when (failure) {
                        // a wrong code uses up one attempt
                        is RulesViolationFailure.InvalidSecretFailure -> SmsConfirm.Action.ConfirmFail(
                            failure,
                            attemptsLeft - 1
                        )
                        is RulesViolationFailure -> SmsConfirm.Action.ConfirmFail(failure, attemptsLeft)
                        else -> SmsConfirm.Action.TechnicalFail(failure)
                    }
                }
            )
    }

    override suspend fun startAuthSession(processId: String): SmsConfirm.Action {
        return repository.startAuthSession(processId, SessionType.SMS)
            .fold(
                {
                    // The success value is cast to SessionSms because the session was requested as
                    // SessionType.SMS.
                    SmsConfirm.Action.SessionStartSuccess(it as SessionSms)
                },
                {
                    SmsConfirm.Action.SessionStartFail(it as Failure)
                }
            )
    }
}
