/*
 * Holds the cart's consumables block (id, optional title, products) as Gson reads it. Its
 * Parcelable code is written by hand so the block can travel in a Bundle or Intent; CREATOR builds
 * it through the private parcel constructor.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/** The cart's block of consumables for the products in it. */
data class ConsumablesBlock(
    val id: String,
    val title: String?,
    @SerializedName("products")
    val items: List<Product>
) : Parcelable {

    /**
     * Reads in writeToParcel's order: id, title, items. A null id comes back as "", and a null
     * list comes back empty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.createTypedArrayList(parcelableCreator<Product>()).orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsumablesBlock> {
        override fun createFromParcel(parcel: Parcel): ConsumablesBlock = ConsumablesBlock(parcel)

        override fun newArray(size: Int): Array<ConsumablesBlock?> = arrayOfNulls(size)
    }
}
