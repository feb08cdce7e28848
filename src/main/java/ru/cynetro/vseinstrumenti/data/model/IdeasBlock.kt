/*
 * Holds a titled block of ideas with a loading state and a product list, and converts it to and
 * from an Android Parcel. The field order and markers in writeToParcel must mirror the Parcel
 * constructor exactly, or every later read lands on the wrong bytes. CREATOR is the hook the
 * platform uses to rebuild instances.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class IdeasBlock(
    val title: String,
    val ideas: List<Idea>,
    val ideaBlockState: SkeletonBlockState? = SkeletonBlockState.LOADING,
    val products: List<Product>? = emptyList()
) : Parcelable {

    /**
     * Constructor arguments are evaluated left to right, so the reads consume the parcel in the
     * same order writeToParcel wrote the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<Idea>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Idea.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().let {
            if (it == 0) null else
                SkeletonBlockState.valueOf(parcel.readString()!!)
        },
        if (parcel.readInt() == 0) null else
            ArrayList<Product>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(Product.CREATOR.createFromParcel(parcel))
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The ideas list is non-null, so only a count is written with no presence flag; the reader
        // likewise reads the count directly, and the two sides must agree.
        parcel.writeInt(ideas.size)
        ideas.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (ideaBlockState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(ideaBlockState.name)
        }
        // Null and empty lists stay distinct: null writes 0, an empty list writes 1 then a count
        // of 0.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IdeasBlock> {
            override fun createFromParcel(parcel: Parcel): IdeasBlock = IdeasBlock(parcel)

            override fun newArray(size: Int): Array<IdeasBlock?> = arrayOfNulls(size)
        }
    }
}
