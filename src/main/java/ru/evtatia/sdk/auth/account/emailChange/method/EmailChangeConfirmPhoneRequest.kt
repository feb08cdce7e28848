/*
 * Public body sent for phone confirmation, serialized as a single "value" string.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
