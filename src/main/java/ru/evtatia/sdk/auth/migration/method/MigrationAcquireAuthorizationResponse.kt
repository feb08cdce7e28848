/*
 * Sealed base of acquire-authorization responses; @JsonAdapter makes Gson parse it with
 * AcquireAuthorizationResponseDeserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.AcquireAuthorizationResponseDeserializer

@JsonAdapter(AcquireAuthorizationResponseDeserializer::class)
sealed class MigrationAcquireAuthorizationResponse
