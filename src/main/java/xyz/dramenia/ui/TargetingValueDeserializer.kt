/*
 * Reads a targeting value from JSON that is either a single non-empty string, kept as value, or an
 * array whose elements become the URL list.
 */
package xyz.dramenia.ui

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import feedback.shared.sdk.api.network.entities.TargetingValue
import java.lang.reflect.Type

class TargetingValueDeserializer : JsonDeserializer<TargetingValue> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TargetingValue {
        val urls = mutableListOf<String>()
        var value = ""
        if (json != null && (json.isJsonArray || (json.asString != null && json.asString.isNotEmpty()))) {
            try {
                if (!json.isJsonArray) {
                    value = json.asString
                } else {
                    // Elements added before an exception stay in the list. Null or empty input
                    // gives an empty value and an empty list.
                    json.asJsonArray.mapTo(urls) { it.asString }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return TargetingValue(value, urls.toTypedArray())
    }
}
