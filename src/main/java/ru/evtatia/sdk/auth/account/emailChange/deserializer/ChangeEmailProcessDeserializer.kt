/*
 * Builds the right ChangeEmailProcess subtype for one step of the email change. It reads only the
 * "step" member to choose the subtype, then has Gson read the whole JSON object as that subtype.
 * Steps it does not know end in UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.emailChange.model.Step
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailFailure
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess

/**
 * Deserializer of the ChangeEmailProcess step description specified in [ChangeEmailProcess]
 */
class ChangeEmailProcessDeserializer : JsonDeserializer<ChangeEmailProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangeEmailProcess {
        // If "step" is missing, or its name matches no Step constant, Gson yields a null Step, and
        // both cases reach the else branch. A body that is not a JSON object makes asJsonObject
        // throw before this point.
        val step = context.deserialize<Step?>(json.asJsonObject.get("step"), Step::class.java)
        // Each branch hands over the same json with a concrete class, so all fields are read into
        // that subtype, not just "step". For example, Step.SUCCESS yields a ChangeEmailSuccess.
        return when (step) {
            Step.ENTER_PASSWORD -> context.deserialize<ChangeEmailEnterPassword>(
                json, ChangeEmailEnterPassword::class.java
            )

            Step.CONFIRM_PHONE -> context.deserialize<ChangeEmailConfirmPhone>(
                json, ChangeEmailConfirmPhone::class.java
            )

            Step.CONFIRM_EMAIL -> context.deserialize<ChangeEmailConfirmEmail>(
                json, ChangeEmailConfirmEmail::class.java
            )

            Step.SET_EMAIL -> context.deserialize<ChangeEmailSetEmail>(
                json, ChangeEmailSetEmail::class.java
            )

            Step.SUCCESS -> context.deserialize<ChangeEmailSuccess>(
                json, ChangeEmailSuccess::class.java
            )

            // A step with no branch here, including null, throws UpdateRequiredException and
            // returns no object.
            Step.FAILURE -> context.deserialize<ChangeEmailFailure>(
                json, ChangeEmailFailure::class.java
            )

            else -> throw UpdateRequiredException()
        }
    }
}
