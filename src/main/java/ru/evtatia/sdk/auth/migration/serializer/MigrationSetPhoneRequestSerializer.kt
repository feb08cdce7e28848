package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest

/** Writes a request by its own class, with the "type" field of the base class. */
internal class MigrationSetPhoneRequestSerializer : JsonSerializer<MigrationSetPhoneRequest> {
    override fun serialize(src: MigrationSetPhoneRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
