/*
 * Builds the concrete LoginProcess subclass for a login-process JSON object by reading its "step"
 * field and dispatching on it. Each Step value listed in the when maps to one subclass, which the
 * Gson context then fills from the whole object, step field included. A step this code does not
 * handle ends in UpdateRequiredException rather than in any LoginProcess.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessAcquireAuthorization
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.login.model.Step
import java.lang.reflect.Type

internal class LoginProcessDeserializer : JsonDeserializer<LoginProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginProcess {
        // The step is decoded through the context so that Step's own Gson mapping applies. A
        // missing "step" key yields a null element, for which Gson returns null, and an enum name
        // Gson does not recognise also comes back as null.
        val step: Step? = context.deserialize(json.asJsonObject["step"], Step::class.java)

        // Both null cases, and any Step constant not listed here, fall to the else branch and
        // throw UpdateRequiredException.
        return when (step) {
            Step.ENTER_IDENTIFIER -> context.deserialize(
                json,
                LoginProcessEnterIdentifier::class.java
            )

            Step.CONFIRM_PHONE -> context.deserialize(
                json,
                LoginProcessConfirmPhone::class.java
            )

            Step.CONFIRM_EMAIL -> context.deserialize(
                json,
                LoginProcessConfirmEmail::class.java
            )

            Step.CHOOSE_ACCOUNT -> context.deserialize(
                json,
                LoginProcessChooseAccount::class.java
            )

            Step.ENTER_PASSWORD -> context.deserialize(
                json,
                LoginProcessEnterPassword::class.java
            )

            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(
                json,
                LoginProcessAcquireAuthorization::class.java
            )

            Step.ENTER_OAUTH_CODE -> context.deserialize(
                json,
                LoginProcessEnterOauthCode::class.java
            )

            Step.LOGIN_SUCCESS -> context.deserialize(
                json,
                LoginProcessSuccess::class.java
            )

            Step.LOGIN_FAILURE -> context.deserialize(
                json,
                LoginProcessFailure::class.java
            )

            else -> throw UpdateRequiredException()
        }
    }
}
