package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.migration.deserializer.MigrationProcessDeserializer

/** A step of the migration process, read by its "step". */
@JsonAdapter(MigrationProcessDeserializer::class)
sealed class MigrationProcess : Process
