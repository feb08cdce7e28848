/*
 * Sealed base that Gson decodes through ConfirmPhoneResendResponseDeserializer, which yields
 * either the error or the success subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneResendResponse
