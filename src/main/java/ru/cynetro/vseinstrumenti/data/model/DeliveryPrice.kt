/*
 * Models a delivery price entry whose snake_case JSON keys map to properties through
 * @SerializedName. The Parcel constructor reads seven values in the exact order writeToParcel
 * writes them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryPrice (
    val title: String,
    val image: String? = null,
    @SerializedName("date_text") val dateText: String? = null,
    val price: Price? = null,
    @SerializedName("price_text") val priceText: String? = null,
    @SerializedName("price_color") val priceColor: String? = null,
    @SerializedName("delivery_dates") val deliveryDates: List<DeliveryDate>? = null,
    val informer : Informer? = null
) : Parcelable {
    // The informer is not parcelled and is restored as null.
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString(),
        source.readString(),
        source.readParcelable<Price>(Price::class.java.classLoader),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(DeliveryDate.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(image)
        writeString(dateText)
        // price is written with its class name, so the reader's readParcelable can rebuild it with
        // Price's class loader.
        writeParcelable(price, 0)
        writeString(priceText)
        writeString(priceColor)
        // A null list is written as size -1, and createTypedArrayList turns that back into null.
        writeTypedList(deliveryDates)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPrice> = object : Parcelable.Creator<DeliveryPrice> {
            override fun createFromParcel(source: Parcel): DeliveryPrice = DeliveryPrice(source)
            override fun newArray(size: Int): Array<DeliveryPrice?> = arrayOfNulls(size)
        }
    }
}
