/*
 * Root type for forgot-password replies; Gson picks a subclass through the deserializer named in
 * @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.EnterPasswordForgotResponseDeserializer

@JsonAdapter(EnterPasswordForgotResponseDeserializer::class)
sealed class PasswordChangeEnterPasswordForgotResponse
