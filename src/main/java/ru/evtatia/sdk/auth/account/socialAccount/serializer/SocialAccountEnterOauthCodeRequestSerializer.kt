package ru.evtatia.sdk.auth.account.socialAccount.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest

/** Writes a request by its own class, with the "type" field of the base class. */
internal class SocialAccountEnterOauthCodeRequestSerializer : JsonSerializer<SocialAccountEnterOauthCodeRequest> {
    override fun serialize(src: SocialAccountEnterOauthCodeRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
