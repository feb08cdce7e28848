/*
 * Request body for the password step, serialized with its one string under "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

data class EmailChangeEnterPasswordRequest(
    @SerializedName("value")
    val value: String
)
