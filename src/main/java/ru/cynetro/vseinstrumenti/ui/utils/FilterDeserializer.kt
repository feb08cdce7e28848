/*
 * Picks the Filter subclass for a filter JSON object from its "data_type" value. It then parses
 * the whole object as that subclass with a plain Gson. Types it does not list make it throw.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.cynetro.vseinstrumenti.data.model.Filter

class FilterDeserializer : JsonDeserializer<Filter> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): Filter {
        val gson = Gson()
        val jsonObject = json?.asJsonObject
        // The JSON form of the value, so string types keep their quotes
        val type = jsonObject?.get("data_type").toString()

        // A missing "data_type" gives the string "null", which matches no branch.
        when (type) {
            "\"bool\"" -> return gson.fromJson(jsonObject, Filter.FilterItemBoolean::class.java)
            "\"collection\"" -> return gson.fromJson(jsonObject, Filter.FilterItemCollection::class.java)
            "\"collection_option\"" -> return gson.fromJson(jsonObject, Filter.FilterItemCollectionOption::class.java)
            "\"collection_option_nested\"" -> return gson.fromJson(jsonObject, Filter.FilterItemCollectionOptionNested::class.java)
            "\"collection_color_picker\"" -> return gson.fromJson(jsonObject, Filter.FilterCollectionColorPicker::class.java)
            "\"range\"" -> return gson.fromJson(jsonObject, Filter.FilterItemRange::class.java)
        }

        // Reached for any data_type not listed above, including a missing one.
        throw Exception("des fail")
    }

}
