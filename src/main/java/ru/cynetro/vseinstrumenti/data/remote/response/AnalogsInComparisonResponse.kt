/*
 * Holds a comparison collection id and the ids of the analog products added to it, with Gson names
 * mapped to snake_case keys; Parcelize lets it travel in bundles.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalogsInComparisonResponse(
    @SerializedName("compare_collection_id")
    val compareCollectionId: String,
    @SerializedName("added_products")
    val addedProducts: List<String>
) : Parcelable
