/*
 * Wraps a JwtTokens pair found under the JSON key jwt_tokens.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class JwtTokensResponse(
    @SerializedName("jwt_tokens")
    val jwtTokens: JwtTokens,
)
