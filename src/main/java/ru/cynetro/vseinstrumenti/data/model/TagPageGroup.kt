/*
 * Groups tag pages or simple categories under a name, parsed by Gson and parcelled by hand; the
 * writer and the reader must keep the same order: three strings, then the tagPages list, then the
 * categories list.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagPageGroup(
    val id: String?,
    val type: String?,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("tagpages")
    val tagPages: List<TagPage>?,
    val categories: List<SimpleCategory>?
) : Parcelable {
    /**
     * True only when type is exactly "category" and the categories list has at least one item;
     * type "category" with an empty or null list gives false.
     */
    val isCategory: Boolean
        get() = !categories.isNullOrEmpty() && type == "category"

    // Each list is stored as a presence flag, then its size and its items
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) {
            null
        } else {
            // A written list of 3 pages reads as flag 1, size 3, then three TagPage records, each
            // read in the layout that TagPage.writeToParcel produces.
            source.readInt().let { size ->
                ArrayList<TagPage>(size).apply {
                    repeat(size) { add(TagPage.CREATOR.createFromParcel(source)) }
                }
            }
        },
        if (source.readInt() == 0) {
            null
        } else {
            source.readInt().let { size ->
                ArrayList<SimpleCategory>(size).apply {
                    repeat(size) { add(SimpleCategory.CREATOR.createFromParcel(source)) }
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(groupName)
        if (tagPages == null) {
            dest.writeInt(0)
        } else {
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list, not
            // null.
            dest.writeInt(1)
            dest.writeInt(tagPages.size)
            for (page in tagPages) {
                page.writeToParcel(dest, flags)
            }
        }
        if (categories == null) {
            dest.writeInt(0)
            // Returning early skips nothing, because categories is the last field written.
            return
        }
        dest.writeInt(1)
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagPageGroup> = object : Parcelable.Creator<TagPageGroup> {
            override fun createFromParcel(source: Parcel): TagPageGroup = TagPageGroup(source)
            override fun newArray(size: Int): Array<TagPageGroup?> = arrayOfNulls(size)
        }
    }
}
