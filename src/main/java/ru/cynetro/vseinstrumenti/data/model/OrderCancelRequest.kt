/*
 * Parcelable cancel-order body whose single flag maps to is_partial_shipment_with_dates and
 * defaults to null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class OrderCancelRequest(
    @SerializedName("is_partial_shipment_with_dates") val isPartialShipmentWithDates: Boolean? = null
) : Parcelable
