/*
 * Sealed root for set-email responses; Gson cannot instantiate it directly and delegates decoding
 * to SetEmailResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.SetEmailResponseDeserializer

@JsonAdapter(SetEmailResponseDeserializer::class)
sealed class EmailChangeSetEmailResponse
