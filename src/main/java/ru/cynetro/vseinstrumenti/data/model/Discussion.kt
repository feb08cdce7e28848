/*
 * Models a discussion entry that Gson maps from JSON, with an optional parent reference and nested
 * answers, and converts it to and from a Parcel. writeToParcel writes the plain fields first. It
 * then writes a flag and the parent, and finally a flag, a count and each answer in turn. Creator
 * must read these values in exactly that order. The companion exposes CREATOR for the Parcelable
 * framework and a DiffUtil callback that matches list items by id and redraws them when any field
 * differs.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class Discussion(
    val id: String,
    val type: String,
    @SerializedName("discussion_type") val discussionType: DiscussionType,
    @SerializedName("user_name")val userName: String?,
    val date: String,
    val comment: String?,
    val parent: DiscussionParent?,
    val answers: ArrayList<Discussion>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            // Stores the enum constant name, so renaming a constant changes what valueOf accepts
            // when reading.
            writeString(discussionType.name)
            writeString(userName)
            writeString(date)
            writeString(comment)
            // presence flag, then the parent itself
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parent.writeToParcel(this, flags)
            }
            // presence flag, then size and each answer
            if (answers == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            writeInt(answers.size)
            for (discussion in answers) {
                // Each answer writes its own parent and answers, so a reply tree is stored
                // depth-first.
                discussion.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Discussion> {
        override fun createFromParcel(source: Parcel): Discussion {
            return with(source) {
                // Kotlin evaluates arguments from left to right, so these reads must stay in the
                // same order as the writes in writeToParcel.
                Discussion(readString()!!,
                    readString()!!,
                    DiscussionType.valueOf(readString()!!),
                    readString(),
                    readString()!!,
                    readString(),
                    if (readInt() == 0) null else DiscussionParent.CREATOR.createFromParcel(this),
                    if (readInt() == 0) {
                        null
                    } else {
                        // For two answers, the stream here holds 1, then 2, then two full
                        // Discussion records.
                        val size = readInt()
                        val list = ArrayList<Discussion>(size)
                        repeat(size) {
                            list.add(Discussion.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Discussion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discussion> = Creator()

        val diffCallback =
            object : DiffUtil.ItemCallback<Discussion>() {
                override fun areItemsTheSame(
                    oldItem: Discussion, newItem: Discussion
                ): Boolean {
                    return oldItem.id == newItem.id
                }
                override fun areContentsTheSame(
                    oldItem: Discussion, newItem: Discussion
                ): Boolean {
                    // Data-class equality compares every field, including parent and each element
                    // of the answers list.
                    return oldItem == newItem
                }
            }

    }
}
