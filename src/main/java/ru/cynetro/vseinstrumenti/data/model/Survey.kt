/*
 * Carries a nullable survey URL as a Parcelable, so it can be placed in a Bundle or Intent.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Survey(val url: String?) : Parcelable {

    /**
     * Reads the one string writeToParcel writes; a null URL round-trips as null.
     */
    constructor(source: Parcel) : this(source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = object : Parcelable.Creator<Survey> {
            override fun createFromParcel(source: Parcel): Survey = Survey(source)
            override fun newArray(size: Int): Array<Survey?> = arrayOfNulls(size)
        }
    }
}
