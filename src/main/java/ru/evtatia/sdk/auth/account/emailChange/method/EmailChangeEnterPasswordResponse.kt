/*
 * Sealed root for password-entry responses; as an abstract type it cannot be built reflectively,
 * so Gson uses EnterPasswordResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class EmailChangeEnterPasswordResponse
