/*
 * Sealed base for phone forgot-confirmation replies; Gson skips reflection and delegates parsing
 * to ConfirmPhoneForgotResponseDeserializer, which returns a subclass.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneForgotResponse
