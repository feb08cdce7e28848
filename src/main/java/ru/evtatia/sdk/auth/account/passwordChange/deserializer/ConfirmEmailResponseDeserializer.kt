/*
 * Chooses between the error and success forms of PasswordChangeConfirmEmailResponse by checking
 * whether the reply object contains an "error" key, then lets Gson fill the chosen class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResponse> {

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
    ): PasswordChangeConfirmEmailResponse {
        // Throws IllegalStateException for a non-object reply, so the key check below always runs
        // on an object.
        val jsonObject = json.asJsonObject
        // Only the key's presence matters, so a reply of {"error": null} is still read as the
        // error type.
        return if (jsonObject.has("error")) {
            context.deserialize(json, PasswordChangeConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmEmailSuccessResponse::class.java)
        }
    }
}
