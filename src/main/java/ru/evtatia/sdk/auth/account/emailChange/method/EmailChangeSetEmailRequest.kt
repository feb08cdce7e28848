/*
 * Request body for the set-email step, serialized with its one string under "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

data class EmailChangeSetEmailRequest(
    @SerializedName("value")
    val value: String
)
