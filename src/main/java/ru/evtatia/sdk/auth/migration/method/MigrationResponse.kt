package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationResponseDeserializer

/**
 * Migration response sealed class.
 */
@JsonAdapter(value = MigrationResponseDeserializer::class)
sealed class MigrationResponse
