/*
 * Body with a required email and a nullable to_associated_phone flag that has no default.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class SendAuthCodeToEmailRequest(
    val email: String,
    @SerializedName("to_associated_phone")
    val toAssociatedPhone: Boolean?
)
