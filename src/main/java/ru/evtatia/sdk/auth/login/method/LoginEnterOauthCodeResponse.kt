/*
 * Sealed base for OAuth code login results, parsed by Gson through
 * LoginEnterOauthCodeResponseDeserializer via @JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginEnterOauthCodeResponseDeserializer

@JsonAdapter(LoginEnterOauthCodeResponseDeserializer::class)
sealed class LoginEnterOauthCodeResponse
