package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetEmailResponseDeserializer

/**
 * Migration set email response sealed class.
 */
@JsonAdapter(value = MigrationSetEmailResponseDeserializer::class)
sealed class MigrationSetEmailResponse
