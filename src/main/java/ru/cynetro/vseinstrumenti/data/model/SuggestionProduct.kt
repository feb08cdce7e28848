/*
 * Describes one product shown among search suggestions; Parcelize lets it travel in Android
 * bundles, while its raw action_kind string stays private.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionProduct(
    val id: String,
    val name: String,
    val price: Price,
    @SerializedName("old_price") val oldPrice: Price?,
    @SerializedName("sale_text") val saleText: String?,
    val image: String?,
    val labels: List<Label>?,
    @SerializedName("action_kind") private val _actionKind: String?,
    @SerializedName("sale_id") val saleId: String?,
    val multiplicity: Int?
) : Parcelable {
    /**
     * Matches the raw string exactly, so "open_cart" gives OPEN_CART, while null or any unknown
     * string gives null.
     */
    fun getActionKind() = SuggestionAction.entries.find { it.actionKind == _actionKind }
}
