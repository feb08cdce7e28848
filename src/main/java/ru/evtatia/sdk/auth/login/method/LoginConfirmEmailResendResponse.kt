/*
 * Sealed parent of confirm-email resend replies. Gson hands parsing to the deserializer named in
 * JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResendResponseDeserializer

@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
internal sealed class LoginConfirmEmailResendResponse
