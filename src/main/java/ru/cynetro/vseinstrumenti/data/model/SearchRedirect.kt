/*
 * Search result target holding an optional Redirect plus optional category, brand and tag page
 * ids. It is written to and rebuilt from an Android Parcel in one fixed field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchRedirect(
    val redirect: Redirect?,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null,
    @SerializedName("tagpage_id")
    val tagpageId: String? = null
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one side alone
     * shifts every later string.
     */
    constructor(parcel: Parcel) : this(
        // a leading 0/1 flag marks whether a redirect follows
        if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The 0/1 marker tells the reader whether nested Redirect data follows, because
            // nothing for the Redirect is written when it is null.
            if (redirect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                redirect.writeToParcel(this, flags)
            }
            writeString(categoryId)
            writeString(brandId)
            writeString(tagpageId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchRedirect> {
            // The framework rebuilds instances through this, and it hands off to the Parcel
            // constructor.
            override fun createFromParcel(parcel: Parcel) = SearchRedirect(parcel)

            override fun newArray(size: Int): Array<SearchRedirect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
