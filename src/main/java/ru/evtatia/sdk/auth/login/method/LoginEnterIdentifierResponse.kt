/*
 * Sealed base for identifier-entry results; Gson parses it with
 * EnterIdentifierResponseDeserializer instead of reflection.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.EnterIdentifierResponseDeserializer

@JsonAdapter(EnterIdentifierResponseDeserializer::class)
sealed class LoginEnterIdentifierResponse
