package ru.evtatia.sdk.auth.login.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginRequest

/** Writes a request by its own class, with the "type" field of the base class. */
internal class LoginRequestSerializer : JsonSerializer<LoginRequest> {
    override fun serialize(src: LoginRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
