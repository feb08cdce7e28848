/*
 * Root type for set-password replies; Gson picks a success or error subclass through the named
 * deserializer.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.SetPasswordResponseDeserializer

@JsonAdapter(SetPasswordResponseDeserializer::class)
sealed class PasswordChangeSetPasswordResponse
