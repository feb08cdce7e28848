/*
 * Holds one step of a navigation path: an id, a name, and the category and make ids taken from
 * JSON keys. It is parceled as four strings in a fixed order. writeString and readString keep
 * nulls without any flag.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Breadcrumb(
    val id: String?,
    val name: String?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("make_id")
    val makeId: String?
) : Parcelable {
    /**
     * The read order here must match the write order in writeToParcel, or the fields swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(categoryId)
        parcel.writeString(makeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Breadcrumb> {
            override fun createFromParcel(parcel: Parcel): Breadcrumb {
                return Breadcrumb(parcel)
            }

            override fun newArray(size: Int): Array<Breadcrumb?> {
                return arrayOfNulls(size)
            }
        }
    }
}
