/*
 * Turns a reply for the forgot-password step of password entry into the error or success subtype
 * of PasswordChangeEnterPasswordForgotResponse, using an "error" key as the only signal.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotSuccessResponse
import java.lang.reflect.Type

internal class EnterPasswordForgotResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordForgotResponse> {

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
    ): PasswordChangeEnterPasswordForgotResponse {
        // An array or primitive reply makes asJsonObject throw IllegalStateException, so neither
        // subtype is built for it.
        val jsonObject = json.asJsonObject
        // The check ignores the value, so {"error": null} yields the error class, and any object
        // without the key yields success.
        return if (jsonObject.has("error")) {
            context.deserialize(json, PasswordChangeEnterPasswordForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeEnterPasswordForgotSuccessResponse::class.java)
        }
    }
}
