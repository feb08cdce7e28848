/*
 * Holds a feed alert's colours, text and optional Redirect, filled by Gson from snake_case JSON
 * keys and carried across Parcel boundaries by hand. writeToParcel and Creator.createFromParcel
 * must agree field by field: three strings, then a presence flag, then the Redirect's own data.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlarmFeed(
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    val text: String?,
    val redirect: Redirect?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmFeed> = Creator()
    }

    class Creator : Parcelable.Creator<AlarmFeed> {
        override fun createFromParcel(parcel: Parcel): AlarmFeed {
            return AlarmFeed(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AlarmFeed?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
        dest.writeString(text)
        // A 0/1 flag comes before the nullable Redirect so the reader knows whether Redirect data
        // follows. Reordering any write here requires the same change in createFromParcel.
        if (redirect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redirect.writeToParcel(dest, flags)
        }
    }
}
