/*
 * Sealed base for phone confirmation results, parsed by ConfirmPhoneResponseDeserializer through
 * Gson's @JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class LoginConfirmPhoneResponse
