/*
 * Gson request body carrying only the category whose consumables settings are wanted.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetConsumablesSettingsRequest(
    @SerializedName("category_id")
    val categoryId: String?
)
