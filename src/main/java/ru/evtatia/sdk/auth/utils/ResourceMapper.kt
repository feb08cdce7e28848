/*
 * Turns failures and sign-in providers into texts from the context's string resources. map looks
 * first at the failure's kind and, for a FeatureFailure, at the error it wraps. Anything not
 * matched falls back to the default error text.
 */
package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.ErrorAccountForRecoveryNotFound
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.ErrorCodeExpired
import ru.evtatia.sdk.auth.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.model.ErrorEmailAlreadyTaken
import ru.evtatia.sdk.auth.model.ErrorEmailQuarantined
import ru.evtatia.sdk.auth.model.ErrorInvalidCode
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.ErrorMaxSucceededPasswordAttemptsReached
import ru.evtatia.sdk.auth.model.ErrorMaxWrongPasswordAttemptsReached
import ru.evtatia.sdk.auth.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.model.ErrorPhoneIsSameAsCurrent
import ru.evtatia.sdk.auth.model.ErrorSocialAccountAlreadyBound
import ru.evtatia.sdk.auth.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.model.ErrorUserTemporaryBanned
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.UpdateRequireFailure

/** The texts the screens show for failures and services. */
class ResourceMapper(private val context: Context) {

    /**
     * Invalid code and invalid password show their attempts left when known: attemptsLeft 2
     * formats the attempts string with 2, and a null count gives the plain text. A
     * RulesViolationFailure shows the process-expired text.
     */
    fun map(failure: Failure): String = when (failure) {
        is NetworkConnectionFailure -> text(R.string.auth_error_network)
        is UpdateRequireFailure -> text(R.string.auth_error_update_required)
        is RulesViolationFailure -> text(R.string.auth_error_process_expired)
        is FeatureFailure -> when (val error = failure.error) {
            is ErrorInvalidCode -> error.attemptsLeft?.let { context.getString(R.string.auth_error_invalid_code_attempts, it) }
                ?: text(R.string.auth_error_invalid_code)
            is ErrorCodeExpired -> text(R.string.auth_error_code_expired)
            // Branches without is compare the error with the value by equality rather than by
            // type; both not-found errors share one text.
            ErrorAccountNotFound, ErrorAccountForRecoveryNotFound -> text(R.string.auth_error_account_not_found)
            is ErrorInvalidPassword -> error.attemptsLeft?.let { context.getString(R.string.auth_error_invalid_password_attempts, it) }
                ?: text(R.string.auth_error_invalid_password)
            is ErrorInvalidPasswordOrAccount -> text(R.string.auth_error_invalid_password)
            is ErrorMaxWrongPasswordAttemptsReached, is ErrorMaxSucceededPasswordAttemptsReached -> text(R.string.auth_error_too_many_attempts)
            is ErrorTooFrequentlyResend -> text(R.string.auth_error_too_frequently_resend)
            is ErrorPasswordRequirementsViolated -> error.title
            // From here to the social account error, each branch matches one value by equality and
            // gives its own resource text.
            ErrorEmailAlreadyTaken -> text(R.string.auth_error_email_taken)
            ErrorEmailQuarantined -> text(R.string.auth_error_email_quarantined)
            is ErrorUserTemporaryBanned -> text(R.string.auth_error_banned)
            ErrorContactTechnicalSupport -> text(R.string.auth_error_contact_support)
            ErrorPhoneIsSameAsCurrent -> text(R.string.auth_error_phone_same)
            ErrorSocialAccountAlreadyBound -> text(R.string.auth_error_social_already_bound)
            else -> text(R.string.auth_default_error)
        }
        else -> text(R.string.auth_default_error)
    }

    /** The name of a social, government or bank ID. */
    fun mapServiceProviderToStringName(service: OauthServiceProvider): String = text(
        when (service) {
            // The when has no else branch, so it must cover every provider value; a new value has
            // to get a text here before this compiles. The chosen id is then resolved by text.
            OauthServiceProvider.SBER -> R.string.auth_service_sber
            OauthServiceProvider.VK -> R.string.auth_service_vk
            OauthServiceProvider.ESIA -> R.string.auth_service_esia
            OauthServiceProvider.APPLE -> R.string.auth_service_apple
        }
    )

    /**
     * Resolved at each call, so the texts follow the context's current resources.
     */
    private fun text(id: Int) = context.getString(id)
}
