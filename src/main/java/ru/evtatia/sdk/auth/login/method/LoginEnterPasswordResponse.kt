/*
 * Sealed base for password-step replies; EnterPasswordResponseDeserializer, attached through
 * JsonAdapter, decides which subclass Gson builds.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.login.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class LoginEnterPasswordResponse
