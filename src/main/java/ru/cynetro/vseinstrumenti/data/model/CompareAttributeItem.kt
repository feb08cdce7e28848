/*
 * Holds one product's value for a compared attribute, and parcels its three strings in a fixed
 * order. CREATOR reads them back in that same order: productId, then value, then valueColor.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompareAttributeItem(
    @SerializedName("product_id")
    val productId: String,
    val value: String?,
    @SerializedName("value_color")
    val valueColor: String?
) : Parcelable{
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompareAttributeItem> {
            override fun createFromParcel(parcel: Parcel) = with(parcel){
                CompareAttributeItem(
                    productId = readString()!!,
                    value = readString(),
                    valueColor = readString()
                )
            }
            override fun newArray(size: Int): Array<out CompareAttributeItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(productId)
        writeString(value)
        writeString(valueColor)
    }

}
