/*
 * Pairs the user with JWT tokens read from "jwt_tokens", which may be absent.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.User

data class AuthResponse(
    val user: User,
    @SerializedName("jwt_tokens")
    val jwtTokens: JwtTokens?
)
