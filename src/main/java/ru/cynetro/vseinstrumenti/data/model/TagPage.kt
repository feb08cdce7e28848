/*
 * Describes a tag page reference, parsed by Gson from snake_case keys and passed between Android
 * components as a Parcelable; any field may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagPage(
    val name: String?,
    @SerializedName("page_name")
    val pageName: String?,
    @SerializedName("tagpage_id")
    val tagPageId: String?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("make_id")
    val makeId: String?
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them; changing only one of the two
     * orders would put values into the wrong fields, such as a category id into makeId.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(), source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pageName)
        dest.writeString(tagPageId)
        dest.writeString(categoryId)
        dest.writeString(makeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagPage> = object : Parcelable.Creator<TagPage> {
            override fun createFromParcel(source: Parcel): TagPage = TagPage(source)
            override fun newArray(size: Int): Array<TagPage?> = arrayOfNulls(size)
        }
    }
}
