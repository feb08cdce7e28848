/*
 * Rebuilds the current state of a password recovery flow as the subclass that matches its step.
 * The "step" field is first read into a Step through the Gson context, and the whole object is
 * then deserialized again as the class tied to that step. Seven steps are mapped here, and any
 * other result ends in UpdateRequiredException instead of an object.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.model.Step

internal class PasswordRecoveryProcessDeserializer : JsonDeserializer<PasswordRecoveryProcess> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PasswordRecoveryProcess {
        // If "step" is missing, the lookup returns null and Gson's deserialize returns null for a
        // null element, so the when reaches else. A step value with no listed branch takes the
        // same path, so a reply naming a step this code doesn't list throws instead of returning a
        // partly filled object.
        return when (context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)) {
            Step.ENTER_PHONE -> context.deserialize(json, PasswordRecoveryProcessEnterPhone::class.java)
            Step.CHOOSE_ACCOUNT -> context.deserialize(json, PasswordRecoveryProcessChooseAccount::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, PasswordRecoveryProcessConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, PasswordRecoveryProcessConfirmEmail::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, PasswordRecoveryProcessSetPassword::class.java)
            Step.FAILURE -> context.deserialize(json, PasswordRecoveryProcessFailure::class.java)
            Step.SUCCESS -> context.deserialize(json, PasswordRecoveryProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
