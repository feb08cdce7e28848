/*
 * The e-mail change's enter-password step: the id, expiry and back-stack flag it overrides, plus
 * an account that may be null.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.Account

data class ChangeEmailEnterPassword(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("account") val account: Account?
) : ChangeEmailProcess()
