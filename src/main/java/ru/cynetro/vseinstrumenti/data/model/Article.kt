/*
 * Holds an article's fields and an optional advert token, read from JSON by Gson and passed
 * between components through a hand-written Parcel round trip.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Article(
    val id: String,
    val date: String,
    val image: String,
    val title: String,
    val text: String,
    val url: String,
    @SerializedName("advert_token")
    val advertToken: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings are written in constructor order with advertToken last, and createFromParcel reads
     * them back in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(date)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(url)
        dest.writeString(advertToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }

    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // The first six strings are asserted non-null with !!, matching the non-nullable
            // properties. Only advertToken may come back null.
            return Article(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
