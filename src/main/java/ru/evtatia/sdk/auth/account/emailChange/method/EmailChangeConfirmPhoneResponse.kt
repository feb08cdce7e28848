/*
 * Sealed root for phone-confirmation responses; Gson cannot instantiate an abstract type, so it
 * delegates decoding to ConfirmPhoneResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneResponse
