/*
 * Sealed base for email forgot-confirmation replies; Gson skips reflection and hands parsing to
 * ConfirmEmailForgotResponseDeserializer, which yields one of the subclasses.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmEmailForgotResponseDeserializer

@JsonAdapter(ConfirmEmailForgotResponseDeserializer::class)
sealed class PasswordChangeConfirmEmailForgotResponse
