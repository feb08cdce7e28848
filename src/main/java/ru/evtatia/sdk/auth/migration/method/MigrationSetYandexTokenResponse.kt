/*
 * Sealed token response with no fields that Gson builds through
 * MigrationSetYandexTokenResponseDeserializer, because a sealed class cannot be created directly.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetYandexTokenResponseDeserializer

@JsonAdapter(MigrationSetYandexTokenResponseDeserializer::class)
internal sealed class MigrationSetYandexTokenResponse
