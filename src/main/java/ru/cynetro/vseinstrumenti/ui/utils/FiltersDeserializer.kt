/*
 * Turns a catalog settings JSON object into a CatalogSettingsResponse by reading every field by
 * hand. The "filters" array goes through parseFilters, which picks a concrete Filter subclass for
 * each element from its "data_type" value. The other arrays are read one element at a time with
 * plain Gson instances, and the single values come through getJsonElementOrNull. parseFiltersJson
 * and serializeFilters in the companion move a filter list to and from a JSON string, and
 * parseFiltersJson reuses the same parseFilters dispatch.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type
import ru.cynetro.vseinstrumenti.data.model.ActionCondition
import ru.cynetro.vseinstrumenti.data.model.AlarmFeed
import ru.cynetro.vseinstrumenti.data.model.FastCategory
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterCollectionColorPicker
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemBoolean
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemCollection
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemCollectionOption
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemCollectionOptionNested
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemRange
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.SearchRedirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.SpecialSale
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.getJsonElementOrNull

class FiltersDeserializer : JsonDeserializer<CatalogSettingsResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CatalogSettingsResponse {
        // Every nested model is read by a freshly built default Gson, so no adapters registered on
        // the outer Gson reach these objects, and typeOfT and context are ignored.
        val gson = Gson()
        // A null input leaves jsonObject null, so every array below becomes empty and every single
        // value null; a non-object input makes asJsonObject throw.
        val jsonObject = json?.asJsonObject

        // getAsJsonArray gives null for an absent key, which becomes an empty list, but a key
        // holding anything other than an array, JSON null included, makes the cast throw.
        val filtersArray = jsonObject?.getAsJsonArray("filters")
        val filters: List<Filter> = parseFilters(filtersArray)

        val sortTypesArray = jsonObject?.getAsJsonArray("sort_types")
        val gson2 = Gson()
        // Each element is mapped by reflection onto SortTypeObject, keeping the array's order.
        val filterSortTypeObject: ArrayList<SortTypeObject> = ArrayList<SortTypeObject>()
        if (sortTypesArray != null) {
            for (element in sortTypesArray) {
                filterSortTypeObject.add(gson2.fromJson(element, SortTypeObject::class.java))
            }
        }

        val tagpageGroupsArray = jsonObject?.getAsJsonArray("tagpage_groups")
        val gson3 = Gson()
        val filterTagPageGroup: ArrayList<TagPageGroup> = ArrayList<TagPageGroup>()
        if (tagpageGroupsArray != null) {
            for (element in tagpageGroupsArray) {
                filterTagPageGroup.add(gson3.fromJson(element, TagPageGroup::class.java))
            }
        }

        val categoriesArray = jsonObject?.getAsJsonArray("categories")
        val gson4 = Gson()
        val categories: ArrayList<SimpleCategory> = ArrayList<SimpleCategory>()
        if (categoriesArray != null) {
            for (element in categoriesArray) {
                categories.add(gson4.fromJson(element, SimpleCategory::class.java))
            }
        }

        val fastCategoriesArray = jsonObject?.getAsJsonArray("fast_categories")
        val gson5 = Gson()
        val fastCategories: ArrayList<FastCategory> = ArrayList<FastCategory>()
        if (fastCategoriesArray != null) {
            for (element in fastCategoriesArray) {
                fastCategories.add(gson5.fromJson(element, FastCategory::class.java))
            }
        }

        val fastFiltersArray = jsonObject?.getAsJsonArray("fast_filters")
        val gson6 = Gson()
        // fast_filters is read into the same FastCategory type as fast_categories.
        val fastFilters: ArrayList<FastCategory> = ArrayList<FastCategory>()
        if (fastFiltersArray != null) {
            for (element in fastFiltersArray) {
                fastFilters.add(gson6.fromJson(element, FastCategory::class.java))
            }
        }

        val makesArray = jsonObject?.getAsJsonArray("makes")
        val gson7 = Gson()
        val makes: ArrayList<Manufacturer> = ArrayList<Manufacturer>()
        if (makesArray != null) {
            for (element in makesArray) {
                makes.add(gson7.fromJson(element, Manufacturer::class.java))
            }
        }

        // The as* getters throw on a present value of the wrong kind, though JsonPrimitive
        // converts a numeric string for total, so "42" still yields 42.
        val title = jsonObject?.getJsonElementOrNull("title")?.asString
        val selectedSortType = jsonObject?.getJsonElementOrNull("selected_sort_type")?.asString
        val total = jsonObject?.getJsonElementOrNull("total")?.asInt
        val appliedFilters = jsonObject?.getJsonElementOrNull("applied_filters")?.asBoolean

        val makeId = jsonObject?.getJsonElementOrNull("make_id")?.asString
        val marketingInfo = jsonObject?.getJsonElementOrNull("marketing_info")?.asString

        // Gson.fromJson returns null for a null element, so an object that is absent from the
        // response stays null instead of failing.
        val specialSale = gson.fromJson<SpecialSale>(
            jsonObject?.getJsonElementOrNull("special_sale"), SpecialSale::class.java
        )
        val actionCondition = gson.fromJson<ActionCondition>(
            jsonObject?.getJsonElementOrNull("action_condition"), ActionCondition::class.java
        )
        val informerAlarm = gson.fromJson<AlarmFeed>(
            jsonObject?.getJsonElementOrNull("alarm_informer"), AlarmFeed::class.java
        )
        val articleId = jsonObject?.getJsonElementOrNull("article_id")?.asString
        val subtitle = jsonObject?.getJsonElementOrNull("subtitle")?.asString
        val searchRedirect = gson.fromJson<SearchRedirect>(
            jsonObject?.getJsonElementOrNull("search_redirect"), SearchRedirect::class.java
        )

        // filters is copied into a new ArrayList because the response takes ArrayList while the
        // local is typed as List.
        return CatalogSettingsResponse(
            title = title,
            selectedSortType = selectedSortType,
            sortTypes = filterSortTypeObject,
            total = total,
            appliedFilters = appliedFilters,
            filters = ArrayList(filters),
            manufacturerId = makeId,
            marketingInfo = marketingInfo,
            specialSale = specialSale,
            tagPageGroups = filterTagPageGroup,
            actionCondition = actionCondition,
            alarmInformer = informerAlarm,
            fastCategories = fastCategories,
            fastFilters = fastFilters,
            categories = categories,
            makes = makes,
            articleId = articleId,
            subtitle = subtitle,
            searchRedirect = searchRedirect,
        )
    }

    companion object FiltersDeserializerCompanion {
        /**
         * data_type is matched through toString(), which keeps the JSON quotes, hence the quoted
         * literals: {"data_type":"range"} gives "\"range\"" and becomes a FilterItemRange.
         * Elements with any other data_type are dropped, a non-object element throws, and a null
         * array gives an empty list.
         */
        fun parseFilters(filtersArray: JsonArray?): ArrayList<Filter> {
            val gson = Gson()
            val list = ArrayList<Filter>()
            with (list) { filtersArray?.forEach { element ->
                when (element.asJsonObject.get("data_type").toString()) {
                    "\"range\"" -> this.add(gson.fromJson(element, FilterItemRange::class.java))
                    "\"collection\"" -> this.add(gson.fromJson(element, FilterItemCollection::class.java))
                    "\"collection_option\"" -> this.add(gson.fromJson(element, FilterItemCollectionOption::class.java))
                    "\"collection_option_nested\"" -> this.add(gson.fromJson(element, FilterItemCollectionOptionNested::class.java))
                    "\"collection_color_picker\"" -> this.add(gson.fromJson(element, FilterCollectionColorPicker::class.java))
                    "\"bool\"" -> this.add(gson.fromJson(element, FilterItemBoolean::class.java))
                } } }
            return list
        }

        /**
         * A null string, or JSON whose top level is not an array, yields an empty list; malformed
         * text makes JsonParser.parseString throw.
         */
        fun parseFiltersJson(json: String?): ArrayList<Filter> {
            var filtersArray: JsonArray? = null
            if (json != null)
                JsonParser.parseString(json).also {
                    if (it.isJsonArray) filtersArray = it.asJsonArray
                }

            return parseFilters(filtersArray)
        }

        /**
         * A null list serializes to the text "null", which parseFiltersJson reads back as an empty
         * list because it is not an array.
         */
        fun serializeFilters(filters: List<Filter>?): String = Gson().toJson(filters)
    }
}
