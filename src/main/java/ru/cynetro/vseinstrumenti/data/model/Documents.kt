/*
 * Holds a total count and an optional list of Document entries, and converts them to and from a
 * Parcel. writeToParcel writes the total, then a presence flag, then the size and each Document
 * through its own writeToParcel. Creator reads the same sequence and hands each entry to
 * Document.CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class Documents(
    val total: Int,
    val items: ArrayList<Document>?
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
            for (document in items) {
                document.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Documents> {
        override fun createFromParcel(source: Parcel): Documents {
            return with(source) {
                Documents(
                    readInt(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // The size is read only when the flag is 1, and it sets how many Document
                        // records follow.
                        val size = readInt()
                        val list = ArrayList<Document>(size)
                        repeat(size) {
                            list.add(Document.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Documents?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Documents> = Creator()
    }
}
