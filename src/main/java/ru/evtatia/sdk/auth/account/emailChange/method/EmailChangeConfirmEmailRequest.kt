/*
 * Module-internal body sent for email confirmation, serialized as a single "value" string.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
