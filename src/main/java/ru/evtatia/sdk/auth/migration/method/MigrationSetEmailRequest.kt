package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetEmailRequestSerializer

/**
 * Migration set email request sealed class.
 *
 * @param type type.
 */
@JsonAdapter(value = MigrationSetEmailRequestSerializer::class)
sealed class MigrationSetEmailRequest(
    @SerializedName(value = "type")
    val type: InputType
)
