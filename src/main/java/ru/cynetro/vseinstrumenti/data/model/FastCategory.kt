/*
 * Holds a category entry with an id, a filter id, a data type, a name and a nullable applied flag.
 * Gson fills it from JSON, and it passes between Android components as a Parcelable that stores
 * the flag as a presence int followed by a value int.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FastCategory(
    @SerializedName("id") val id: String,
    @SerializedName("filter_id") val filterId: String,
    @SerializedName("data_type") val dataType: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("is_applied") var isApplied: Boolean?
) : Parcelable {
    /**
     * id and filterId are asserted non-null, so a parcel not written by writeToParcel fails here
     * with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        // a presence flag precedes the value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filterId)
        parcel.writeString(dataType)
        parcel.writeString(name)
        // Copied to a local because isApplied is a var property, which Kotlin cannot smart-cast
        // after the null check. Null writes 0, true writes 1 then 1, and false writes 1 then 0.
        val isApplied = this.isApplied
        if (isApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApplied) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FastCategory> {
            override fun createFromParcel(parcel: Parcel) = FastCategory(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FastCategory>(size)
        }
    }
}
