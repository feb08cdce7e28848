/*
 * Turns email-entry inputs into EmailEnter actions: an expiry check against server time and an
 * email validity check. Both methods are final, so subclasses cannot change them.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import validation.ValidationPatterns
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.enter.EmailEnter

abstract class BaseEmailEnterInteractorImpl(
    private val serverTimeRepository: ServerTimeRepository
) : BaseEmailEnterInteractor {

    final override suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action {
        val expireAt: OffsetDateTime? = action.expireAt
        // A null expireAt never counts as expired, and the reference is server time, not the
        // device clock.
        val isExpired = expireAt != null && expireAt.isBefore(serverTimeRepository.currentDateTime)
        return if (isExpired) EmailEnter.Action.Expired
        else EmailEnter.Action.SendEmail(action.processType, action.processId)
    }

    final override suspend fun validateEmail(email: String): EmailEnter.Action {
        return EmailEnter.Action.EmailChanged(email, email.length >= 6 && ValidationPatterns.emailPattern.toRegex().matches(email))
    }
}
