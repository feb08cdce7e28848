/*
 * Filter option mapped by Gson, holding a mutable checked state, which can be passed through
 * Android's Parcel. writeToParcel and the private constructor keep one field order, and the named
 * arguments are read in the order they are written. Nullable strings go straight through, while
 * the two nullable booleans use a presence int followed by a value int.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterItemCollectionItem (
    val id: String? = null,
    @SerializedName("data_type") val dataType: String?,
    @SerializedName("is_checked") var isChecked: Boolean,
    val type: String? = null,
    val name: String? = null,
    @SerializedName("is_popular") val isPopular: Boolean? = null,
    @SerializedName("is_blocked") val isBlocked: Boolean? = null,
    @SerializedName("dot_color") val dotColorCode: String? = null
) : Parcelable {
    /**
     * Example: isPopular false arrives as 1 then 0, which reads as not null and then false; null
     * arrives as a single 0, and the second read is skipped.
     */
    private constructor(parcel: Parcel): this (
        id = parcel.readString(),
        dataType = parcel.readString(),
        isChecked = parcel.readInt() != 0,
        type = parcel.readString(),
        name = parcel.readString(),
        isPopular = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        dotColorCode = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(dataType)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(type)
        dest.writeString(name)
        // The value int is written only when the flag is 1, so a null takes one int and a set
        // value takes two.
        dest.writeInt(if (isPopular == null) 0 else 1)
        isPopular?.let { dest.writeInt(if (isPopular) 1 else 0) }
        dest.writeInt(if (isBlocked == null) 0 else 1)
        isBlocked?.let { dest.writeInt(if (isBlocked) 1 else 0) }
        dest.writeString(dotColorCode)
    }

    companion object CREATOR : Parcelable.Creator<FilterItemCollectionItem> {
        override fun createFromParcel(parcel: Parcel): FilterItemCollectionItem {
            return FilterItemCollectionItem(parcel)
        }

        override fun newArray(size: Int): Array<FilterItemCollectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
