/*
 * Holds a total count and an optional list of Discussion entries, and converts them to and from a
 * Parcel. writeToParcel writes the total, then a presence flag, then the size and each entry
 * through its own writeToParcel. Creator reads the same sequence and hands each entry to
 * Discussion.CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class Discussions(
    val total: Int,
    val items: ArrayList<Discussion>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(total)
            // presence flag, then size and each item
            if (items == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            writeInt(items.size)
            for (discussion in items) {
                discussion.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Discussions> {
        override fun createFromParcel(source: Parcel): Discussions {
            return with(source) {
                Discussions(
                    readInt(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // Each item is a full Discussion, so reading one may recurse through its
                        // parent and answers before the next item starts.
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

        override fun newArray(size: Int): Array<Discussions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discussions> = Creator()
    }
}
