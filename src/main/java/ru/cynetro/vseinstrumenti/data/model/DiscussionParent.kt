/*
 * Holds a discussion's parent by id, type and user name, and writes those three strings to a
 * Parcel in a fixed order that Creator reads back. Discussion embeds these strings right after its
 * own presence flag and decodes them through this CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DiscussionParent(
    val id: String,
    val type: String,
    @SerializedName("user_name") val userName: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            writeString(userName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiscussionParent> {
        override fun createFromParcel(source: Parcel): DiscussionParent {
            return with(source) {
                // Every field is non-null, so each read asserts with !!, which throws if a slot
                // holds null.
                DiscussionParent(
                    readString()!!, readString()!!, readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<DiscussionParent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionParent> = Creator()
    }
}
