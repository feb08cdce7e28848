/*
 * Gson-mapped recovery step with an id, an expiry time and a back-stack flag, each read from the
 * JSON key of the same name.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

internal data class PasswordRecoveryProcessSetPassword(
    @SerializedName(value = "id")
    override val id: String,
    @SerializedName(value = "expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName(value = "addToBackStack")
    override val addToBackStack: Boolean
) : PasswordRecoveryProcess()
