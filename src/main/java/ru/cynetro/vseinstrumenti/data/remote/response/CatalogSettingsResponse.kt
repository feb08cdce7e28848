/*
 * Models a catalog listing payload, with each property bound to one snake_case JSON key through
 * @SerializedName. The payload carries sort options, filters, categories, makes, special sales,
 * tag page groups and search redirect data. Every property is nullable or has a default, so a
 * response that leaves keys out still parses. The redirect property reads through searchRedirect,
 * so callers get the redirect without unwrapping it themselves.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.data.model.ActionCondition
import ru.cynetro.vseinstrumenti.data.model.AlarmFeed
import ru.cynetro.vseinstrumenti.data.model.FastCategory
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SearchRedirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.SpecialSale
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Gson can
 * call it, and keys missing from the JSON then keep these defaults. Only filters is a var, so it
 * alone can be swapped out after parsing.
 */
data class CatalogSettingsResponse(
    @SerializedName("site_id")
    val siteId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("selected_sort_type")
    val selectedSortType: String? = null,
    @SerializedName("sort_types")
    val sortTypes: List<SortTypeObject>? = listOf(),
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("applied_filters")
    val appliedFilters: Boolean? = null,
    @SerializedName("filters")
    var filters: ArrayList<Filter>? = arrayListOf(),
    @SerializedName("make_id")
    val manufacturerId: String? = null,
    @SerializedName("marketing_info")
    val marketingInfo: String? = null,
    @SerializedName("special_sale")
    val specialSale: SpecialSale? = null,
    @SerializedName("tagpage_groups")
    val tagPageGroups: List<TagPageGroup>? = listOf(),
    @SerializedName("action_condition")
    val actionCondition: ActionCondition? = null,
    @SerializedName("alarm_informer")
    val alarmInformer: AlarmFeed? = null,
    @SerializedName("fast_categories")
    val fastCategories: List<FastCategory>? = null,
    @SerializedName("fast_filters")
    val fastFilters: List<FastCategory>? = null,
    @SerializedName("categories")
    val categories: List<SimpleCategory> = listOf(),
    @SerializedName("makes")
    val makes: List<Manufacturer>? = null,
    @SerializedName("article_id")
    val articleId: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("search_redirect")
    val searchRedirect: SearchRedirect? = null
) {
    // This is computed on each read and has no backing field, so Gson neither fills nor writes it.
    // It is null when either searchRedirect or its redirect is null.
    val redirect: Redirect?
        get() = searchRedirect?.redirect
}
