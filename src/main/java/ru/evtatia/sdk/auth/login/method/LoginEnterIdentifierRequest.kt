/*
 * Request body carrying the entered identifier as the JSON "value" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginEnterIdentifierRequest(
    @SerializedName("value")
    val value: String
)
