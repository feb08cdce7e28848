/*
 * Internal request body for setting a password; Gson writes it as one JSON field named "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

internal data class PasswordChangeSetPasswordRequest(
    @field:SerializedName("value")
    val value: String
)
