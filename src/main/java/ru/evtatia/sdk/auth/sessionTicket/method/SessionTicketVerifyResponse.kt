/*
 * Gson model holding the secret string read from the "secret" JSON field.
 */
package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

data class SessionTicketVerifyResponse(
    @SerializedName("secret")
    val secret: String
)
