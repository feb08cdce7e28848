/*
 * Sealed base that Gson decodes through ConfirmPhoneForgotResponseDeserializer, which yields
 * either the error or the success subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneForgotResponse
