/*
 * Body for email confirmation, which Gson writes as one string under "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeConfirmEmailRequest(
        @SerializedName("value")
        val value: String
)
