/*
 * Summarises a product's analogs (images, sale text, a total count and a required Redirect) and
 * parcels them by hand. The redirect is written with no presence flag, so the reader must call the
 * Redirect creator unconditionally.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnalogsInfo(
    val productId: String,
    val images: List<String>,
    @SerializedName("sale_text")
    val saleText: String?,
    val total: Int,
    val redirect: Redirect
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeStringList(images)
        parcel.writeString(saleText)
        parcel.writeInt(total)
        redirect.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalogsInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AnalogsInfo> {
        override fun createFromParcel(parcel: Parcel): AnalogsInfo {
            // productId and the image list are asserted non-null with !!. A Parcel holding null in
            // those positions throws NullPointerException here.
            return AnalogsInfo(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readInt(),
                parcelableCreator<Redirect>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnalogsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
