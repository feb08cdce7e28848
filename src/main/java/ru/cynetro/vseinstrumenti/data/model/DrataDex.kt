/*
 * Pairs an optional Shop with a description, a sale informer and a storage time, and converts it
 * to and from a Parcel. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order, because Parcel data carries no field names.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DrataDex(
    val shop: Shop?,
    val description: String?,
    var isToday: Boolean = false,
    @SerializedName("sale") val informer: SaleInformer?,
    @SerializedName("storage_time") val storageTime: String?
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order. An int of 0 means shop was absent, and any other
     * value means Shop's fields follow inline.
     */
    constructor(parcel: Parcel) : this(
        shop = if (parcel.readInt() == 0) null else Shop(parcel),
        description = parcel.readString(),
        isToday = parcel.readInt() != 0,
        informer = parcel.readParcelable(DrataDex::class.java.classLoader),
        storageTime = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shop.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        dest.writeInt(if (isToday) 1 else 0)
        dest.writeParcelable(informer, flags)
        dest.writeString(storageTime)
    }

    companion object CREATOR : Parcelable.Creator<DrataDex> {
        /**
         * Builds an instance that holds only a shop, with isToday false and every other field
         * null.
         */
        fun from(shop: Shop): DrataDex =
            DrataDex(shop = shop, description = null, informer = null, storageTime = null)

        override fun createFromParcel(parcel: Parcel): DrataDex {
            return DrataDex(parcel)
        }

        override fun newArray(size: Int): Array<DrataDex?> {
            return arrayOfNulls(size)
        }
    }
}
