/*
 * Sealed base for phone requests in which each subclass passes a fixed InputType into the "type"
 * field; Gson handles this type through MigrationSetPhoneRequestSerializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetPhoneRequestSerializer

@JsonAdapter(MigrationSetPhoneRequestSerializer::class)
internal sealed class MigrationSetPhoneRequest(
    @SerializedName("type")
    val type: InputType
)
