/*
 * Holds one block of products, read from JSON by Gson, with `@SerializedName` mapping the
 * snake_case keys. The block is passed between Android components through a hand-written
 * `Parcelable`. `writeToParcel` and `Creator.createFromParcel` must handle the same fields in the
 * same order. Each nullable list, object, number or flag is written after a 0/1 presence marker.
 * `Product` items are read back with `Product.CREATOR`, and `Redirect` with parcelize's generated
 * creator.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * `createFromParcel` passes arguments by position, so reordering these parameters means reordering
 * the reads to match.
 */
data class ProductsBlock(
    val id: String,
    val title: String,
    val products: ArrayList<Product>?,
    val redirect: Redirect?,
    val ids: List<String>?,
    val total: Int?,
    @SerializedName("is_lazy") val isLazy: Boolean?,
    @SerializedName("is_need_tracking") val isNeedTracking: Boolean?,
    @SerializedName("is_viewing_products_block") val isViewingProductsBlock: Boolean?,
    @SerializedName("cached_count") val cachedCount: Int?,
    @SerializedName("advert_token") val advertToken: String? = null,
    @SerializedName("title_color") val titleColor:String?,
    val subtitle:String?,
    @SerializedName("subtitle_color") val subtitleColor:String?,
    @SerializedName("background_color") val backgroundColor:String?,
    @SerializedName("background_image") val backgroundImage:String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Writes a marker, then the count, then each product. For example, two products give 1, 2,
        // then both product payloads.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            products.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (redirect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redirect.writeToParcel(dest, flags)
        }
        // `writeStringList` records null itself, and `createStringArrayList` reads it back, so
        // this field has no separate marker.
        dest.writeStringList(ids)
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        // A Boolean takes two ints, the marker and then 1 or 0. For example, `false` writes 1, 0
        // and reads back as `0 != 0`, which is `false`.
        if (isLazy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLazy) 1 else 0)
        }
        if (isNeedTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNeedTracking) 1 else 0)
        }
        if (isViewingProductsBlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isViewingProductsBlock) 1 else 0)
        }
        if (cachedCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cachedCount)
        }
        // `writeString` carries null itself, so the strings from here on need no marker.
        dest.writeString(advertToken)
        dest.writeString(titleColor)
        dest.writeString(subtitle)
        dest.writeString(subtitleColor)
        dest.writeString(backgroundColor)
        dest.writeString(backgroundImage)
    }

    class Creator : Parcelable.Creator<ProductsBlock> {
        /**
         * `readString()!!` throws if `id` or `title` was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ProductsBlock {
            return ProductsBlock(
                parcel.readString()!!,
                parcel.readString()!!,
                when (parcel.readInt()) {
                    // Any nonzero marker counts as present, not only 1.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // The list is created with its capacity set to the written count, then
                        // filled by that many `Product` reads.
                        ArrayList<Product>(size).apply {
                            repeat(size) {
                                add(Product.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                when (parcel.readInt()) {
                    // When present, `Redirect` is rebuilt by parcelize's creator, which must match
                    // what `redirect.writeToParcel` wrote.
                    0 -> null
                    else -> parcelableCreator<Redirect>().createFromParcel(parcel)
                },
                parcel.createStringArrayList(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by the framework to allocate arrays of this type. The slots start out null.
         */
        override fun newArray(size: Int): Array<ProductsBlock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsBlock> = Creator()
    }
}
