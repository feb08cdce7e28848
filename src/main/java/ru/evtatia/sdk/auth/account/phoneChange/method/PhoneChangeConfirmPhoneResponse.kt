/*
 * Sealed base that Gson decodes through ConfirmPhoneResponseDeserializer into its error or success
 * subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneResponse
