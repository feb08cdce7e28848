/*
 * Holds an optional icon, title, text and link, sent through a Parcel as four strings in a fixed
 * order. needShow decides whether the block has anything worth showing. QualityLabel nests this
 * type and relies on its read and write order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class QualityInfo(
    val icon: String?,
    val title: String?,
    val text: String?,
    val link: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QualityInfo> = object : Parcelable.Creator<QualityInfo> {
            override fun createFromParcel(source: Parcel): QualityInfo =
                QualityInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                )

            override fun newArray(size: Int): Array<QualityInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest)
        {
            writeString(icon)
            writeString(title)
            writeString(text)
            writeString(link)
        }
    }

    /**
     * Returns false only when title and text are both null or blank, so a title of null with a
     * text of " " gives false, while any non-blank title gives true.
     */
    fun needShow(): Boolean {
        return if (title.isNullOrBlank() && text.isNullOrBlank()) false
        else { true }
    }
}
