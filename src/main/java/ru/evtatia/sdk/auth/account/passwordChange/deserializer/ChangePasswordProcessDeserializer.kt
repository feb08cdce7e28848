/*
 * Builds the concrete ChangePasswordProcess object for a server reply in two passes over the same
 * JSON. The first pass reads only the "step" field as a Step value. The second deserializes the
 * whole object as the class tied to that step. Any step without a mapping ends in
 * UpdateRequiredException rather than a partly filled result.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePasswordEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordFailure
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSuccess
import ru.evtatia.sdk.auth.account.passwordChange.model.Step
import java.lang.reflect.Type

internal class ChangePasswordProcessDeserializer : JsonDeserializer<ChangePasswordProcess> {

    /**
     * Проверка ответа сервера
     * @param json входные данные
     * @param typeOfT тип данных
     * @param context аргумент контекст
     * @return данные результата выполнения процесса
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePasswordProcess {
        val jsonObject = json.asJsonObject
        // JsonObject.get returns null when "step" is missing, and Gson then yields a null Step;
        // Gson's enum handling also gives null for a name no Step constant matches, so both cases,
        // and any Step value not listed below, reach the else branch.
        val step = context.deserialize<Step>(jsonObject["step"], Step::class.java)
        return when (step) {
            // The full json, step field included, is passed on, and a concrete class is named so
            // Gson looks up that class's adapter instead of the one for ChangePasswordProcess that
            // this deserializer serves.
            Step.ENTER_PASSWORD -> context.deserialize(
                json,
                ChangePasswordEnterPassword::class.java
            )
            Step.CONFIRM_PHONE -> context.deserialize(
                json,
                ChangePasswordConfirmPhone::class.java
            )
            Step.CONFIRM_EMAIL -> context.deserialize(
                json,
                ChangePasswordConfirmEmail::class.java
            )
            Step.SET_PASSWORD -> context.deserialize(
                json,
                ChangePasswordSetPassword::class.java
            )
            Step.SUCCESS -> context.deserialize(json, ChangePasswordSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangePasswordFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
