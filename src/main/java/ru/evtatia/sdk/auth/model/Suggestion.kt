/*
 * A public Gson-mapped id and title pair that is also Parcelable; SerializedName fixes the JSON
 * keys, and writeToParcel and the Parcel constructor fix the parcel layout.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
) : Parcelable {
    /**
     * Reads id then title, matching writeToParcel; swapping the order on one side only would
     * silently exchange the two strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(parcel)
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
