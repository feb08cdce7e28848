/*
 * Holds a filter option that may nest child options of its own type, maps snake_case JSON keys to
 * properties through Gson, and moves through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Nullable count and data carry
 * a 0/1 presence flag, and children are written recursively inside the parent's bytes.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterItemCollectionItemNested(
    val id: String?,
    val type: String?,
    @SerializedName("data_type")
    val dataType: String?,
    val name: String,
    val count: Int?,
    @SerializedName("is_popular")
    val isPopular: Boolean,
    @SerializedName("is_blocked")
    val isBlocked: Boolean,
    @SerializedName("is_checked")
    var isChecked: Boolean,
    val data: List<FilterItemCollectionItemNested>?
) : Parcelable {
    class Creator : Parcelable.Creator<FilterItemCollectionItemNested> {
        override fun createFromParcel(parcel: Parcel): FilterItemCollectionItemNested {
            val id = parcel.readString()
            val type = parcel.readString()
            val dataType = parcel.readString()
            val name = parcel.readString()!!
            // Reads the presence flag first, then the value only if the flag is nonzero: a count
            // of 5 is stored as 1, 5 and null as a single 0.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val isPopular = parcel.readInt() != 0
            val isBlocked = parcel.readInt() != 0
            val isChecked = parcel.readInt() != 0
            // A nonzero flag is followed by the child count and then each child, read through
            // CREATOR, so nested children recurse to any depth.
            val data: List<FilterItemCollectionItemNested>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<FilterItemCollectionItemNested>(size)
                for (i in 0 until size) {
                    list.add(CREATOR.createFromParcel(parcel))
                }
                list
            }
            return FilterItemCollectionItemNested(id, type, dataType, name, count, isPopular, isBlocked, isChecked, data)
        }

        override fun newArray(size: Int): Array<FilterItemCollectionItemNested?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemCollectionItemNested> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(dataType)
        parcel.writeString(name)
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeInt(if (isPopular) 1 else 0)
        parcel.writeInt(if (isBlocked) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
