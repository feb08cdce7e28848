/*
 * Carries the products, comparison attribute blocks, analogs info and idea block of one comparison
 * collection, filled from JSON by Gson through the serialized names and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel share one hand-written
 * layout: for each field in declaration order an int presence flag, 0 for null and 1 otherwise,
 * then for lists an int size followed by each element, and for single objects the object itself.
 * The reader consumes these ints by position, so the two methods must change together.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CompareCollectionProducts(
    val products: List<Product>? = null,
    @SerializedName("compare_attributes")
    val attributeBlocks: List<AttributeBlock>? = null,
    @SerializedName("analogs_info")
    val analogsInfo: AnalogsInfo? = null,
    @SerializedName("idea_block")
    val ideaBlock: IdeaBlock? = null
) : Parcelable {

    class Creator : Parcelable.Creator<CompareCollectionProducts> {
        override fun createFromParcel(parcel: Parcel): CompareCollectionProducts = CompareCollectionProducts(
            parcel.readInt().let { flag ->
                if (flag == 0) null else mutableListOf<Product>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { flag ->
                if (flag == 0) null else mutableListOf<AttributeBlock>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // AttributeBlock is read through the parcelize-generated creator, while
                        // writeToParcel writes it through its own writeToParcel.
                        add(parcelableCreator<AttributeBlock>().createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { flag ->
                if (flag == 0) null else AnalogsInfo.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt().let { flag ->
                if (flag == 0) null else IdeaBlock.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<CompareCollectionProducts?> =
            kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareCollectionProducts> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        products.let { list ->
            if (list == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        attributeBlocks.let { list ->
            if (list == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        // The flag must come before the object so the reader knows whether AnalogsInfo data
        // follows.
        analogsInfo.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        ideaBlock.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
