/*
 * Pairs an anchor id with its text and parcels both as two strings, written and read in the same
 * order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleAnchor(
    val id: String,
    val text: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAnchor> = Creator()
    }

    class Creator : Parcelable.Creator<ArticleAnchor> {
        /**
         * Both reads use !!, so a Parcel holding null for either string makes creation throw.
         */
        override fun createFromParcel(parcel: Parcel): ArticleAnchor = ArticleAnchor(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ArticleAnchor?> = arrayOfNulls(size)
    }
}
