/*
 * Sealed base for email resend replies; Gson skips reflection and delegates parsing to
 * ConfirmEmailResendResponseDeserializer, which returns a subclass.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmEmailResendResponseDeserializer

@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
sealed class PasswordChangeConfirmEmailResendResponse
