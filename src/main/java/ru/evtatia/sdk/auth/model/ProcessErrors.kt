package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The "type" of a process error. */
enum class ErrorType {
    @SerializedName("PasswordRequirementsViolated") PASSWORD_REQUIREMENTS_VIOLATED,
    @SerializedName("TooFrequentlyResend") TOO_FREQUENTLY_RESEND,
    @SerializedName("FraudSuspected") FRAUD_SUSPECTED,
    @SerializedName("EmailQuarantined") EMAIL_QUARANTINED,
    @SerializedName("EmailAlreadyTaken") EMAIL_ALREADY_TAKEN,
    @SerializedName("CodeExpired") CODE_EXPIRED,
    @SerializedName("InvalidCode") INVALID_CODE,
    @SerializedName("InvalidPasswordOrAccount") INVALID_PASSWORD_OR_ACCOUNT,
    @SerializedName("TemporaryBanned") TEMPORARY_BANNED,
    @SerializedName("TooManyAccounts") TOO_MANY_ACCOUNTS,
    @SerializedName("ProcessingRequest") PROCESSING_REQUEST,
    @SerializedName("NotNeedMigration") NOT_NEED_MIGRATION,
    @SerializedName("NotRegistered") NOT_REGISTERED,
    @SerializedName("ContactTechnicalSupport") CONTACT_TECHNICAL_SUPPORT,
    @SerializedName("InvalidPassword") INVALID_PASSWORD,
    @SerializedName("AccountNotFound") ACCOUNT_NOT_FOUND,
    @SerializedName("MaxWrongPasswordAttemptsReached") MAX_WRONG_PASSWORD_ATTEMPTS_REACHED,
    @SerializedName("MaxSucceededPasswordAttemptsReached") MAX_SUCCEEDED_PASSWORD_ATTEMPTS_REACHED,
    @SerializedName("PhoneIsSameAsCurrent") PHONE_IS_SAME_AS_CURRENT,
    @SerializedName("PhoneIsAlreadyAssignedToAccountWithoutEmail") PHONE_IS_ALREADY_ASSIGNED_TO_ACCOUNT_WITHOUT_EMAIL,
    @SerializedName("AccountForRecoveryNotFound") ACCOUNT_FOR_RECOVERY_NOT_FOUND,
    @SerializedName("OauthAccountNotConnected") OAUTH_ACCOUNT_NOT_CONNECTED,
    @SerializedName("InvalidOauthSecret") INVALID_OAUTH_SECRET,
    @SerializedName("SocialAccountAlreadyBound") SOCIAL_ACCOUNT_ALREADY_BOUND
}

/** The code was wrong; [attemptsLeft] more may be tried. */
@Parcelize
data class ErrorInvalidCode(@SerializedName("attemptsLeft") val attemptsLeft: Int? = null) : ProcessError()

/** The code is no longer valid: a new one must be sent. */
@Parcelize
data class ErrorCodeExpired(@SerializedName("description") val description: String? = null) : ProcessError()

/** The password was wrong; [attemptsLeft] more may be tried. */
@Parcelize
data class ErrorInvalidPassword(@SerializedName("attemptsLeft") val attemptsLeft: Int = 0) : ProcessError()

/** No account has this identifier and password; [attemptsLeft] more may be tried. */
@Parcelize
data class ErrorInvalidPasswordOrAccount(@SerializedName("attemptsLeft") val attemptsLeft: Int = 0) : ProcessError()

/** Too many wrong passwords: the next may be tried after [retryAfter] seconds. */
@Parcelize
data class ErrorMaxWrongPasswordAttemptsReached(@SerializedName("retryAfter") val retryAfter: Int? = null) : ProcessError()

/** Too many sign-ins: the next may be tried after [retryAfter] seconds. */
@Parcelize
data class ErrorMaxSucceededPasswordAttemptsReached(@SerializedName("retryAfter") val retryAfter: Int? = null) : ProcessError()

@Parcelize
data object ErrorFraudSuspected : ProcessError()

@Parcelize
data object ErrorEmailQuarantined : ProcessError()

@Parcelize
data object ErrorEmailAlreadyTaken : ProcessError()

@Parcelize
data object NotRegistered : ProcessError()

@Parcelize
data object ErrorContactTechnicalSupport : ProcessError()

@Parcelize
data object ErrorAccountNotFound : ProcessError()

@Parcelize
data object ErrorAccountForRecoveryNotFound : ProcessError()

@Parcelize
data object ErrorInvalidOauthSecret : ProcessError()

@Parcelize
data object ErrorSocialAccountAlreadyBound : ProcessError()
