/*
 * Holds a stream entry parsed by Gson, with snake_case JSON keys mapped to camelCase properties,
 * and makes it Parcelable along with its nested StreamStatus. writeToParcel writes fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so adding or
 * reordering a field means changing both. Each nullable non-string field is preceded by a 0/1
 * presence marker.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Stream(
        val id: String,
        val title: String?,
        val text: String?,
        @SerializedName("stream_status")
        val streamStatus: StreamStatus?,
        @SerializedName("stream_date")
        val streamDate: String?,
        @SerializedName("preview_image")
        val previewImage: String?,
        @SerializedName("likes_count")
        val likesCount: Int?,
        @SerializedName("views_count")
        val viewsCount: Int?,
        @SerializedName("stream_url")
        val streamUrl: String?
):Parcelable{
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(title)
                dest.writeString(text)
                // A 0 marker means null and nothing follows it; a 1 marker is followed by the
                // three StreamStatus strings written inline, which the reader parses with
                // StreamStatus.CREATOR.
                if (streamStatus == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        streamStatus.writeToParcel(dest, flags)
                }
                dest.writeString(streamDate)
                dest.writeString(previewImage)
                // Counts use the same marker scheme: likesCount 42 writes 1 then 42, while null
                // writes only 0, so the reader knows whether a second int follows.
                if (likesCount == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(likesCount)
                }
                if (viewsCount == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(viewsCount)
                }
                dest.writeString(streamUrl)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Stream> = Creator()
        }

        class Creator : Parcelable.Creator<Stream> {
                /**
                 * Each readString or readInt here consumes the next value in writeToParcel's
                 * order.
                 */
                override fun createFromParcel(parcel: Parcel): Stream = Stream(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else StreamStatus.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<Stream?> = arrayOfNulls(size)
        }


}
