/*
 * Turns a choose-account response body into either its error or its success subclass. The choice
 * is made from the JSON object itself, and the full element is then handed back to the Gson
 * context for field mapping.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import java.lang.reflect.Type

internal class ChooseAccountResponseDeserializer : JsonDeserializer<LoginChooseAccountResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginChooseAccountResponse {
        // Only the presence of an "error" key decides; a body that is not a JSON object makes
        // asJsonObject throw.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginChooseAccountErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginChooseAccountSuccessResponse::class.java
            )
    }

}
