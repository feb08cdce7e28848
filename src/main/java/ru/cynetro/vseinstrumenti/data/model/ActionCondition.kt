/*
 * Holds a condition's text, colour and optional URL, read from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActionCondition(
    val text: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("open_url") val conditionUrl: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ActionCondition> {
        /**
         * Reads the three strings in the same order writeToParcel writes them, so a change to one
         * order must be matched in the other.
         */
        override fun createFromParcel(parcel: Parcel) =
            ActionCondition(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ActionCondition?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(conditionUrl)
    }
}
