/*
 * Gson model that serializes a session ticket under the "sessionTicket" JSON key.
 */
package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

data class SessionTicketVerifyRequest(
    @SerializedName("sessionTicket")
    val sessionTicket: String
)
