/*
 * Turns a JSON answer object into a FieldResult whose fieldValue type depends on the field type:
 * an Int, a String or a list of strings. parseFieldResult fills the id and scenarios used by every
 * type, and deserialize then adds the value. Gson is injected through the component at
 * construction and is used to read the type.
 */
package xyz.dramenia.ui

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.FieldType
import feedback.ui.FeedbackComponent
import java.lang.reflect.Type

class FieldResultDeserializer : JsonDeserializer<FieldResult?>, JsonSerializer<BaseResult> {

    /**
     * Fills gsonProvider, which deserialize needs before it can read any type.
     */
    init {
        ((DiscussionAdapter.component) as FeedbackComponent).injectGson(this)
    }


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FieldResult? {
        // The type string is parsed through Gson into a FieldType. A missing type or a null parse
        // result makes the whole answer null.
        val type = json?.asJsonObject?.getAsJsonPrimitive("type")?.asString?.let {
            gsonProvider.get()?.fromJson(it, FieldType::class.java)
        } ?: return null
        var response: FieldResult?
        return when (type) {
            FieldType.SMILES, FieldType.NPS, FieldType.RATING -> {
                response = parseFieldResult(json.asJsonObject, type)
                // "value" must be present and numeric here; for example, a rating answer with
                // value 4 gets the Int 4.
                response.fieldValue = json.asJsonObject.getAsJsonPrimitive("value").asInt
                response
            }
            FieldType.RADIO_BUTTONS, FieldType.EMAIL, FieldType.COMMENT -> {
                response = parseFieldResult(json.asJsonObject, type)
                // "value" must be a string primitive for these types.
                response.fieldValue = json.asJsonObject.getAsJsonPrimitive("value").asString
                response
            }
            FieldType.CHECK_BOXES, FieldType.SCREENSHOT -> {
                response = parseFieldResult(json.asJsonObject, type)
                // Array elements are read as strings, giving a list such as ["a","b"].
                val fieldValue = json.asJsonObject.getAsJsonArray("value").mapNotNull {
                    it.asString
                }
                response.fieldValue = fieldValue
                response
            }
            else -> null
        }
    }

    override fun serialize(
        src: BaseResult,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return context?.serialize(src)
    }

    lateinit var gsonProvider: dagger.Lazy<Gson>

    companion object {
        @JvmStatic
        fun parseFieldResult(
            jsonValue: JsonObject,
            fieldType: FieldType,
        ): FieldResult {
            // fieldId and scenarios must both be present, and the scenarios become an array of
            // strings.
            val fieldId = jsonValue.getAsJsonPrimitive("fieldId").asString
            val response = FieldResult(fieldId, fieldType)
            val scenarios = jsonValue.getAsJsonArray("scenarios")
            response.scenarios = scenarios.mapNotNull {
                it.asString
            }.toTypedArray()
            return response
        }
    }
}
