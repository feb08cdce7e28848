/*
 * Maps a process-error JSON object onto a ProcessError subtype chosen by its type field. The type
 * is first decoded through Gson into the ErrorType enum, then a when picks the matching result.
 * Types whose class carries data are deserialized again from the same whole object, so their
 * fields sit beside type, while field-less types map to shared singleton values and ignore the
 * rest of the JSON. A type outside the listed cases makes the method throw UpdateRequiredException
 * rather than return a generic error.
 */
package ru.evtatia.sdk.auth.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.model.ErrorAccountForRecoveryNotFound
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.ErrorCodeExpired
import ru.evtatia.sdk.auth.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.model.ErrorEmailAlreadyTaken
import ru.evtatia.sdk.auth.model.ErrorEmailQuarantined
import ru.evtatia.sdk.auth.model.ErrorFraudSuspected
import ru.evtatia.sdk.auth.model.ErrorInvalidCode
import ru.evtatia.sdk.auth.model.ErrorInvalidOauthSecret
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.ErrorMaxSucceededPasswordAttemptsReached
import ru.evtatia.sdk.auth.model.ErrorMaxWrongPasswordAttemptsReached
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.model.ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
import ru.evtatia.sdk.auth.model.ErrorPhoneIsSameAsCurrent
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.ErrorSocialAccountAlreadyBound
import ru.evtatia.sdk.auth.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.model.ErrorTooManyLinkedAccountsToPhone
import ru.evtatia.sdk.auth.model.ErrorType
import ru.evtatia.sdk.auth.model.ErrorUserTemporaryBanned
import ru.evtatia.sdk.auth.model.NotNeedMigration
import ru.evtatia.sdk.auth.model.NotRegistered
import ru.evtatia.sdk.auth.model.ProcessError
import java.lang.reflect.Type

/**
 * As a JsonDeserializer for ProcessError, it chooses the concrete subtype itself, which Gson
 * cannot infer from the declared ProcessError type alone.
 */
internal class ProcessErrorDeserializer : JsonDeserializer<ProcessError> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProcessError {
        // Decoding goes through Gson's enum handling, so a missing type member yields null, and
        // without a custom ErrorType adapter an unrecognized name also decodes to null.
        val type = context.deserialize<ErrorType>(json.asJsonObject.get("type"), ErrorType::class.java)
        // A null type, or an ErrorType constant with no branch here, reaches else and throws
        // UpdateRequiredException, so adding a constant to ErrorType without a branch makes that
        // type fail at parse time.
        return when (type) {
            // Passes the whole json rather than a nested member, so the target class reads its
            // fields from the same object that holds type.
            ErrorType.PASSWORD_REQUIREMENTS_VIOLATED ->
                context.deserialize(json, ErrorPasswordRequirementsViolated::class.java)
            ErrorType.TOO_FREQUENTLY_RESEND ->
                context.deserialize(json, ErrorTooFrequentlyResend::class.java)
            // Singleton results carry no payload, so any extra fields sent with these types are
            // dropped.
            ErrorType.FRAUD_SUSPECTED ->
                ErrorFraudSuspected
            ErrorType.EMAIL_QUARANTINED ->
                ErrorEmailQuarantined
            ErrorType.EMAIL_ALREADY_TAKEN ->
                ErrorEmailAlreadyTaken
            ErrorType.CODE_EXPIRED ->
                context.deserialize(json, ErrorCodeExpired::class.java)
            ErrorType.INVALID_CODE ->
                context.deserialize(json, ErrorInvalidCode::class.java)
            ErrorType.INVALID_PASSWORD_OR_ACCOUNT ->
                context.deserialize(json, ErrorInvalidPasswordOrAccount::class.java)
            ErrorType.TEMPORARY_BANNED ->
                context.deserialize(json, ErrorUserTemporaryBanned::class.java)
            // The enum name and class name differ here, so searching by one name will not find the
            // other.
            ErrorType.TOO_MANY_ACCOUNTS ->
                context.deserialize(json, ErrorTooManyLinkedAccountsToPhone::class.java)
            ErrorType.PROCESSING_REQUEST ->
                context.deserialize(json, ErrorProcessingRequest::class.java)
            // NotNeedMigration and NotRegistered lack the Error prefix yet are returned as
            // ProcessError like the other cases.
            ErrorType.NOT_NEED_MIGRATION ->
                NotNeedMigration
            ErrorType.NOT_REGISTERED ->
                NotRegistered
            ErrorType.CONTACT_TECHNICAL_SUPPORT ->
                ErrorContactTechnicalSupport
            ErrorType.INVALID_PASSWORD ->
                context.deserialize(json, ErrorInvalidPassword::class.java)
            ErrorType.ACCOUNT_NOT_FOUND ->
                ErrorAccountNotFound
            // The two attempt-limit types decode into separate classes, so code matching on the
            // result sees them as distinct cases.
            ErrorType.MAX_WRONG_PASSWORD_ATTEMPTS_REACHED ->
                context.deserialize(json, ErrorMaxWrongPasswordAttemptsReached::class.java)
            ErrorType.MAX_SUCCEEDED_PASSWORD_ATTEMPTS_REACHED ->
                context.deserialize(json, ErrorMaxSucceededPasswordAttemptsReached::class.java)
            ErrorType.PHONE_IS_SAME_AS_CURRENT ->
                ErrorPhoneIsSameAsCurrent
            ErrorType.PHONE_IS_ALREADY_ASSIGNED_TO_ACCOUNT_WITHOUT_EMAIL ->
                ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
            ErrorType.ACCOUNT_FOR_RECOVERY_NOT_FOUND ->
                ErrorAccountForRecoveryNotFound
            // Only this OAuth case is decoded with fields; INVALID_OAUTH_SECRET and
            // SOCIAL_ACCOUNT_ALREADY_BOUND map to singletons.
            ErrorType.OAUTH_ACCOUNT_NOT_CONNECTED ->
                context.deserialize(json, ErrorOauthAccountNotConnected::class.java)
            ErrorType.INVALID_OAUTH_SECRET ->
                ErrorInvalidOauthSecret
            ErrorType.SOCIAL_ACCOUNT_ALREADY_BOUND ->
                ErrorSocialAccountAlreadyBound
            else -> throw UpdateRequiredException()
        }
    }
}
