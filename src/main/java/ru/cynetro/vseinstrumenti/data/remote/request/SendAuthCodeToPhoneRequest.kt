/*
 * Body with a required phone, while the to_associated_email flag and the mode string default to
 * null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class SendAuthCodeToPhoneRequest(
    val phone: String,
    @SerializedName("to_associated_email")
    val toAssociatedEmail: Boolean? = null,
    val mode: String? = null
)
