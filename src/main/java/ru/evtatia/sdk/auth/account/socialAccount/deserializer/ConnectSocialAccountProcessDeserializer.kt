/*
 * Turns a process JSON object into the concrete class named by its "step" field.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.account.socialAccount.model.Step

/** Reads a social account binding process as the class of its "step"; an unknown step needs an update. */
internal class ConnectSocialAccountProcessDeserializer : JsonDeserializer<ConnectSocialAccountProcess> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConnectSocialAccountProcess {
        // A missing "step" gives a null element, which Gson deserializes to null. An unknown step
        // string also yields null from Gson's enum reading. Either case reaches the else branch. A
        // JSON value that is not an object throws from asJsonObject.
        val step: Step? = context.deserialize(json.asJsonObject.get("step"), Step::class.java)
        val type = when (step) {
            Step.ENTER_OAUTH_CODE -> ConnectSocialAccountEnterOAuthCode::class.java
            Step.CONNECT_SOCIAL_ACCOUNT_SUCCESS -> ConnectSocialAccountSuccess::class.java
            Step.CONNECT_SOCIAL_ACCOUNT_FAILURE -> ConnectSocialAccountFailure::class.java
            else -> throw UpdateRequiredException()
        }
        // Reads the whole object again as the chosen class. For example, "step":
        // "ENTER_OAUTH_CODE" gives a ConnectSocialAccountEnterOAuthCode.
        return context.deserialize(json, type)
    }
}
