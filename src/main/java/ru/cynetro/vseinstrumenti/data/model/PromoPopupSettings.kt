/*
 * Pairs a required popup id with an optional period and makes it Parcelable. The id string comes
 * first, then an int flag and, only when that flag is not 0, the period as a long.
 * createFromParcel reads them back in that exact order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class PromoPopupSettings(
    val id: String,
    val period: Long?
) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoPopupSettings> = object : Parcelable.Creator<PromoPopupSettings> {
            // The !! assumes the id was written by writeToParcel from a non-null value.
            override fun createFromParcel(source: Parcel): PromoPopupSettings =
                PromoPopupSettings(
                    source.readString()!!,
                    when ((source.readInt())) {
                        0 -> null
                        else -> source.readLong()
                    }
                )

            override fun newArray(size: Int): Array<PromoPopupSettings?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // A null period writes a single 0, and a value such as 60 writes 1 and then 60.
            when (period) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(period)
                }
            }
        }
    }
}
