/*
 * Carries a single manufacturer id, which Gson writes under the key make_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class AddManufacturerToFavoriteRequest(
    @SerializedName("make_id")
    val makeId: String
)
