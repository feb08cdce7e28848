/*
 * Holds a shop kind with its name and an optional description, parcelled as the enum ordinal
 * followed by two strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopTypeObject(
    @SerializedName("type")
    val type: ShopType,
    val name: String,
    val about: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        type = ShopType.values()[parcel.readInt()],
        name = parcel.readString() ?: "",
        about = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(name)
        parcel.writeString(about)
    }

    companion object CREATOR : Parcelable.Creator<ShopTypeObject> {
        override fun createFromParcel(parcel: Parcel): ShopTypeObject {
            return ShopTypeObject(parcel)
        }

        override fun newArray(size: Int): Array<ShopTypeObject?> {
            return arrayOfNulls(size)
        }
    }

}
