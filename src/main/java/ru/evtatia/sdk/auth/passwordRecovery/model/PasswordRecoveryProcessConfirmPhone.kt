/*
 * Confirm-phone step: the common id, expireAt and addToBackStack, plus the phone, the secretLength
 * and the nextResendFrom time. Its code check goes through PhoneConfirmCommandProcessor.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class PasswordRecoveryProcessConfirmPhone(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("phone") val phone: String,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime
) : PasswordRecoveryProcess()
