/*
 * Carries a label's colours, description, icon and id, filled by Gson from JSON (the two colour
 * fields come from snake_case keys) and copied through an Android Parcel by writing and reading
 * five strings in one fixed order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpecialLabel(
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    val description: String?,
    val icon: String,
    val id: String
): Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; icon and id must be non-null in
     * the parcel, or the !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(iconColor)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding a SpecialLabel from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SpecialLabel> {
        override fun createFromParcel(parcel: Parcel): SpecialLabel {
            return SpecialLabel(parcel)
        }

        override fun newArray(size: Int): Array<SpecialLabel?> {
            return arrayOfNulls(size)
        }
    }

}
