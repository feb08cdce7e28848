/*
 * Root type for enter-password replies; Gson turns JSON into a success or error subclass through
 * the named deserializer.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class PasswordChangeEnterPasswordResponse
