/*
 * Carries a total count and an optional list of MyDiscussion entries across an Android Parcel; the
 * private Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class MyDiscussions (
    val total: Int,
    val items: ArrayList<MyDiscussion>?
): Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { hasItems ->
            when (hasItems) {
                0 -> null
                else -> arrayListOf<MyDiscussion>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this.add(MyDiscussion.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(total)
            // A null list is written as a single 0; otherwise a 1, the size, then each item
            // follow, so [a, b] gives 1, 2, a, b and reading keeps null distinct from an empty
            // list.
            items?.let { items ->
                writeInt(1)
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MyDiscussions> {
        override fun createFromParcel(parcel: Parcel): MyDiscussions = MyDiscussions(parcel)

        override fun newArray(size: Int): Array<MyDiscussions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyDiscussions> = Creator()
    }
}
