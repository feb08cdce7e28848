/*
 * Carries optional UTM campaign tags plus erid, yclid and referer values, all nullable strings,
 * and moves them through an Android Parcel.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class UtmParams(
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val utmTerm: String? = null,
    val erid: String? = null,
    val yclid: String? = null,
    val referer: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The eight strings are written in declaration order, and writeString stores null too, so no
     * presence flags are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(utmSource)
        writeString(utmMedium)
        writeString(utmCampaign)
        writeString(utmContent)
        writeString(utmTerm)
        writeString(erid)
        writeString(yclid)
        writeString(referer)
    }

    companion object CREATOR : Parcelable.Creator<UtmParams> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Positional reads must match the write order exactly because a parcel carries no
            // field names, so swapping two lines would silently swap their values.
            UtmParams(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UtmParams>(size)
    }
}
