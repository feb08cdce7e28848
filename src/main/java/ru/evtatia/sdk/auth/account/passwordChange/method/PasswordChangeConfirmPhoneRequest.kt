/*
 * Body for phone confirmation, which Gson writes as one string under "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeConfirmPhoneRequest(
        @SerializedName("value")
        val value: String
)
