/*
 * A public Gson-mapped pair of an id and a title list that can also cross a Parcel; JSON keys come
 * from SerializedName, while writeToParcel and the Parcel constructor define the parcel order.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Scope(
    @SerializedName("id")
    val id: String,
    @SerializedName("titles")
    val titles: List<String>
) : Parcelable {
    /**
     * Reads id then titles, the order writeToParcel uses; both !! throw if null was stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(titles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Scope> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): Scope {
            return Scope(parcel)
        }

        override fun newArray(size: Int): Array<Scope?> {
            return arrayOfNulls(size)
        }
    }
}
