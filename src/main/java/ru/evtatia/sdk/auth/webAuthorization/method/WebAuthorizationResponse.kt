/*
 * Holds the landing URL, which Gson reads from the JSON key landingUrl.
 */
package ru.evtatia.sdk.auth.webAuthorization.method

import com.google.gson.annotations.SerializedName

data class WebAuthorizationResponse(@SerializedName("landingUrl") val landingUrl: String)
