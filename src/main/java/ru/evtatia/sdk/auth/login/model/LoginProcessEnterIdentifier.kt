/*
 * Login step with only the three fields the other login steps share, so Gson needs just id,
 * expireAt and addToBackStack in the JSON.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class LoginProcessEnterIdentifier(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : LoginProcess()
