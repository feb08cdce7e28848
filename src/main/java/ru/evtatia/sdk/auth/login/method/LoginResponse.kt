/*
 * Sealed base for login replies; LoginResponseDeserializer, set via JsonAdapter, chooses the
 * concrete subclass.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.login.deserializer.LoginResponseDeserializer

@JsonAdapter(LoginResponseDeserializer::class)
sealed class LoginResponse
