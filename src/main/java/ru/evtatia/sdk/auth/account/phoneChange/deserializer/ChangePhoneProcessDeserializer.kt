/*
 * Turns a phone-change process JSON object into the ChangePhoneProcess subtype named by its "step"
 * field. The step is decoded first as a Step value through the Gson context. The same whole object
 * is then decoded again as the matching subtype, so each subtype receives every field, including
 * "step".
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePhoneConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneFailure
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneSetPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneSuccess
import ru.evtatia.sdk.auth.account.phoneChange.model.Step

internal class ChangePhoneProcessDeserializer : JsonDeserializer<ChangePhoneProcess> {
    /**
     * Throws if json is not a JSON object, because asJsonObject runs before any step is examined.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePhoneProcess = when (context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)) {
        Step.CONFIRM_PHONE -> context.deserialize(json, ChangePhoneConfirmPhone::class.java)
        Step.SET_PHONE -> context.deserialize(json, ChangePhoneSetPhone::class.java)
        Step.SUCCESS -> context.deserialize(json, ChangePhoneSuccess::class.java)
        Step.FAILURE -> context.deserialize(json, ChangePhoneFailure::class.java)
        // Missing or unknown step: the client is too old for this response
        else -> throw UpdateRequiredException()
    }
}
