/*
 * Holds detailed manufacturer data as a parcelable, with every field nullable and snake_case JSON
 * keys mapped through SerializedName.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManufacturerInfo(
    val name: String?,
    val logo: String? = null,
    val rating: Float?,
    @SerializedName("rating_info")
    val ratingInfo: RatingInfo? = null,
    @SerializedName("dealer_info")
    val dealerInfo: DealerInfo? = null,
    @SerializedName("short_info")
    val shortInfo: List<ManufacturerShortInfo>? = null,
    @SerializedName("manufacturer_id")
    val manufacturerId: String?
) : Parcelable
