/*
 * Models one search-suggestion response read by Gson; the JSON keys tagpages and makes fill
 * tagPages and manufacturers.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName
import app.mvvm.Emptyable

data class Suggestion(
    val suggestions: ArrayList<String>? = null,
    val history: ArrayList<SearchHistory>?,
    val products: ArrayList<SuggestionProduct>?,
    val categories: ArrayList<Category>?,
    val banner: CommerceBanner?,
    @SerializedName("tagpages") val tagPages: ArrayList<SuggestionTagPage>?,
    @SerializedName("makes") val manufacturers: ArrayList<Manufacturer>? = null
) :
    Emptyable {
    /**
     * True only when all six lists are null or empty; banner is not checked, so a response holding
     * only a banner counts as empty.
     */
    override fun isEmpty() = products.isNullOrEmpty() && categories.isNullOrEmpty() && manufacturers.isNullOrEmpty()
            && history.isNullOrEmpty() && tagPages.isNullOrEmpty() && suggestions.isNullOrEmpty()
}
