/*
 * Sealed base for phone-confirmation resend results; Gson parses it through
 * ConfirmPhoneResendResponseDeserializer via @JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class LoginConfirmPhoneResendResponse
