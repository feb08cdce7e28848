/*
 * Reads a sale title's two colour strings from JSON and parcels them by hand; both may be null.
 * CREATOR rebuilds an instance from a Parcel through the private constructor.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The colours of a sale's title ("#RRGGBB" strings). */
data class Decoration(
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("text_color")
    val textColor: String?
) : Parcelable {

    /**
     * The background colour comes first and the text colour second, matching the order
     * writeToParcel uses.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Decoration> {
        override fun createFromParcel(parcel: Parcel): Decoration = Decoration(parcel)

        override fun newArray(size: Int): Array<Decoration?> = arrayOfNulls(size)
    }
}
