/*
 * Gson response body holding a work type's categories, a separate list mapped from
 * "popular_categories", and manufacturers.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer

data class WorkTypeCategoriesResponse(
    val categories: List<Category>,
    @SerializedName("popular_categories") val popularCategories: List<Category>,
    val makes: List<Manufacturer>
)
