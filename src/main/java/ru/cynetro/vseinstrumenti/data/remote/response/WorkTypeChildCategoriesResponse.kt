/*
 * Gson response body for a work type's child categories, mapping the JSON "consumables" array to
 * consumablesCategories alongside manufacturers.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer

data class WorkTypeChildCategoriesResponse(
    val categories: List<Category>,
    @SerializedName("consumables") val consumablesCategories: List<Category>,
    val makes: List<Manufacturer>
)
