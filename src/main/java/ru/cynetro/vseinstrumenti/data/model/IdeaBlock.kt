/*
 * Holds a named block with an id, a loading state and a product list, and converts it to and from
 * an Android Parcel. writeToParcel and the Parcel constructor must stay in step: both handle name,
 * id, a presence flag plus the state's enum name, then a presence flag, a count and each Product.
 * CREATOR is the hook the platform uses to rebuild instances.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class IdeaBlock(
    val name: String,
    val id: String,
    val ideaBlockState: SkeletonBlockState? = SkeletonBlockState.LOADING,
    val products: List<Product>? = emptyList()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            // A 0 flag means the state was null when written; otherwise the next string is the
            // constant's name, and valueOf throws if it matches no constant.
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
        parcel.writeString(name)
        parcel.writeString(id)
        if (ideaBlockState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(ideaBlockState.name)
        }
        // Example: two products are written as 1, 2, then each Product's fields; a null list is
        // written as just 0, which reads back as null rather than empty.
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
        val CREATOR = object : Parcelable.Creator<IdeaBlock> {
            override fun createFromParcel(parcel: Parcel): IdeaBlock = IdeaBlock(parcel)

            override fun newArray(size: Int): Array<IdeaBlock?> = arrayOfNulls(size)
        }
    }
}
