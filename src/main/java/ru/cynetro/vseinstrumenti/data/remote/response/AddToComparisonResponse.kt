/*
 * Holds the server reply to adding a product to comparison; Parcelize lets it be passed in
 * bundles.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.model.CompareStatus

@Parcelize
data class AddToComparisonResponse(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("compare_status")
    val compareStatus: CompareStatus,
    @SerializedName("compare_collection_id")
    val compareCollectionId: String,
    val total: Int?
) : Parcelable
