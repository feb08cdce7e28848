/*
 * Sealed parent of confirm-email replies, parsed by the deserializer named in JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
internal sealed class LoginConfirmEmailResponse
