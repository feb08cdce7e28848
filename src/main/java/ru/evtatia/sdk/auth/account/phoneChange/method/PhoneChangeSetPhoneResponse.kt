/*
 * Sealed parent of the success and error set-phone results. Gson hands its decoding to
 * SetPhoneResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.SetPhoneResponseDeserializer

@JsonAdapter(SetPhoneResponseDeserializer::class)
sealed class PhoneChangeSetPhoneResponse
