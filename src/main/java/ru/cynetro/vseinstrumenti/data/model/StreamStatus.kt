/*
 * Holds the text and color strings of a stream's status, parsed by Gson from "text_color" and
 * "background_color", and makes them Parcelable. Stream writes these three strings inline after
 * its presence marker and reads them back through this CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamStatus(
        val text: String?,
        @SerializedName("text_color")
        val textColor: String?,
        @SerializedName("background_color")
        val backgroundColor: String?
):Parcelable{
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The order text, textColor, backgroundColor must match the reads in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
                dest.writeString(textColor)
                dest.writeString(backgroundColor)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StreamStatus> = Creator()
        }

        class Creator : Parcelable.Creator<StreamStatus> {
                override fun createFromParcel(parcel: Parcel): StreamStatus = StreamStatus(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<StreamStatus?> = arrayOfNulls(size)
        }
}
