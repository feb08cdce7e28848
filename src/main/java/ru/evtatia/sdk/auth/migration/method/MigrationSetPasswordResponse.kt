package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPasswordResponseDeserializer

/**
 * Migration set password response sealed class.
 */
@JsonAdapter(value = MigrationSetPasswordResponseDeserializer::class)
sealed class MigrationSetPasswordResponse
