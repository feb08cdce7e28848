/*
 * Top-level rubricator payload with required category items plus optional sales categories, brand
 * header and an id; the JSON key favorite_id fills makeFavoriteId.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.BrandHeader
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

data class RubricatorResponse(
    @SerializedName("favorite_id")
    val makeFavoriteId: String? = null,
    val items: List<SimpleCategory>,
    val sales: List<Category>?,
    val header: BrandHeader?
)
