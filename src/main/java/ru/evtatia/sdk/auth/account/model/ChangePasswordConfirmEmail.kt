package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Data class representing the change password confirm email process state entity.
 * It has an [validUntil] field with the time when the process times out.
 * Also, it has an [nextResendFrom] field with time from which you can resend the confirmation code to your email. And it has [secretLength] field with the length of the code.
 * It has [attemptsLeft] the field with number of attempts left for confirmation.
 * And last [email] property is confirmation email address.
 *
 * @property id Process ID.
 * @property expireAt When the process expires.
 * @property addToBackStack Sign for client libraries to add the process to back stack.
 * @property validUntil The time when the process times out.
 * @property nextResendFrom time from which you can resend the confirmation code to your email
 * @property secretLength length of confirmation code
 * @property attemptsLeft number of attempts left for confirmation
 * @property email Confirmation email address.
 */
data class ChangePasswordConfirmEmail(

    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    @SerializedName("validUntil")
    val validUntil: OffsetDateTime,

    @SerializedName("nextResendFrom")
    val nextResendFrom: OffsetDateTime,

    @SerializedName("secretLength")
    val secretLength: Int,

    @SerializedName("attemptsLeft")
    val attemptsLeft: Int,

    @SerializedName("email")
    val email: String
) : ChangePasswordProcess()
