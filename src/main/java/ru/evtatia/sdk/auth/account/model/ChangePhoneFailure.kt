/*
 * The phone change's failure step: the common id, expiry and back-stack flag, plus a failure text
 * that may be null.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangePhoneFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("failure") val failure: String?
) : ChangePhoneProcess()
