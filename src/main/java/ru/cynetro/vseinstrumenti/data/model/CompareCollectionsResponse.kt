/*
 * Wraps the list of comparison collections and the ideas block that come back together, usable
 * both as a Parcelable and as an Emptyable. isEmpty looks only at collections, so a response
 * holding just an ideas block still counts as empty. The parcel layout is a flag, then size and
 * elements for collections, followed by a flag and then the object for the ideas block.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.mvvm.Emptyable

data class CompareCollectionsResponse(
    val collections: List<CompareCollection>?,
    @SerializedName("ideas_block")
    val ideasBlock: IdeasBlock?
) : Parcelable, Emptyable {

    override fun isEmpty(): Boolean =
        collections == null || collections.isEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null collections are written as a single 0 and read back as null, not as an empty list.
        collections.let { list ->
            if (list == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        ideasBlock.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CompareCollectionsResponse> {
        override fun createFromParcel(parcel: Parcel): CompareCollectionsResponse = CompareCollectionsResponse(
            parcel.readInt().let { flag ->
                if (flag == 0) null else mutableListOf<CompareCollection>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(CompareCollection.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { if (it == 0) null else IdeasBlock.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<CompareCollectionsResponse?> =
            kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareCollectionsResponse> = Creator()
    }
}
