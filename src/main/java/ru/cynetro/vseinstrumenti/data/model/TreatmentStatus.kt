/*
 * Holds a status label and its colour string, both nullable and mapped by Gson. It is Parcelable
 * so Treatment can write and read it inside its own parcel.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TreatmentStatus(
    @SerializedName("text") val text: String?,
    @SerializedName("text_color") val textColor: String?
) : Parcelable{
    /**
     * Reads text and then textColor, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TreatmentStatus> {
        override fun createFromParcel(parcel: Parcel): TreatmentStatus {
            return TreatmentStatus(parcel)
        }

        override fun newArray(size: Int): Array<TreatmentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
