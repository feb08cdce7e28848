/*
 * Sealed base for login requests; each subclass fixes its type tag in the constructor, and Gson
 * writes them through LoginRequestSerializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.login.serializer.LoginRequestSerializer

/**
 * LoginRequest
 *
 * @property type type
 */
@JsonAdapter(LoginRequestSerializer::class)
sealed class LoginRequest(
    @SerializedName("type")
    val type: Type,
) {
    /**
     * Gson's enum handling uses these SerializedName values, so OAUTH is written as Oauth.
     */
    enum class Type {
        @SerializedName("Identifier") IDENTIFIER,
        @SerializedName("Enrollment") ENROLLMENT,
        @SerializedName("Oauth") OAUTH
    }
}
