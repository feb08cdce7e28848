/*
 * Models the blocks of a catalog article as a sealed hierarchy in which each subclass carries its
 * own payload. The base class derives the id, emptiness and anchor from whichever subclass it is.
 * GroupItem nests other items and has no id or anchor, and ProductsBlockItem takes its id from its
 * block. Only HeaderItem can be written to and restored from a Parcel, using a hand-written field
 * order that its constructor and writeToParcel must keep identical.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.vseinstrumenti.data.model.ArticleAnchor
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect

sealed class ArticleItem(val itemType: ItemType) {

    /**
     * Defaults to false; only HeaderItem and TextItem override it, taking the value from their
     * constructors.
     */
    open val isNested: Boolean = false

    val itemId: String? get() = when (this) {
        is HeaderItem -> this.id
        is ReadTimeItem -> this.id
        is TextItem -> this.id
        is ProductsBlockItem -> this.block.id
        is GroupItem -> null
    }

    /**
     * A ProductsBlockItem is empty when its product list is null or has no entries; a GroupItem is
     * empty only when it holds no items, even if every child is itself empty.
     */
    val isEmpty: Boolean
        get() = when (this) {
            is ReadTimeItem -> this.readTime.isEmpty()
            is HeaderItem -> this.text.isEmpty()
            is TextItem -> this.text.isEmpty()
            is ProductsBlockItem -> this.block.products.isNullOrEmpty()
            is GroupItem -> this.items.isEmpty()
        }

    /**
     * The anchor label is readTime for ReadTimeItem and text for HeaderItem and TextItem; an item
     * with isAnchor false yields null.
     */
    val articleAnchor: ArticleAnchor?
        get() = when (this) {
            is ReadTimeItem -> {
                if (this.isAnchor) ArticleAnchor(this.id, this.readTime)
                else null
            }
            is HeaderItem -> {
                if (this.isAnchor) ArticleAnchor(this.id, this.text)
                else null
            }
            is TextItem -> {
                if (this.isAnchor) ArticleAnchor(this.id, this.text)
                else null
            }
            is ProductsBlockItem -> null
            is GroupItem -> null
        }

    enum class ItemType {
        READ_TIME,
        HEADER,
        TEXT,
        GROUP,
        PRODUCTS_BLOCK
    }

    data class ReadTimeItem(
        val id: String,
        val readTime: String,
        val isAnchor: Boolean
    ) : ArticleItem(ItemType.READ_TIME)

    data class HeaderItem(
        val id: String,
        val text: String,
        val type: HeaderType,
        val isAnchor: Boolean,
        val redirect: Redirect?,
        override val isNested: Boolean
    ) : ArticleItem(ItemType.HEADER), Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them. Booleans come back as
         * nonzero ints, and a 0 flag before the redirect means null, so no Redirect data follows
         * it. The non-null assertions throw if a string is missing.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            HeaderType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(text)
            // Stored by constant name, so the constructor's valueOf throws
            // IllegalArgumentException if the name no longer matches a HeaderType constant.
            parcel.writeString(type.name)
            parcel.writeInt(if (isAnchor) 1 else 0)
            // The presence flag tells the constructor whether Redirect data follows; a null
            // redirect writes only 0, then the isNested int.
            if (redirect == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                redirect.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isNested) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HeaderItem> {
                override fun createFromParcel(parcel: Parcel): HeaderItem {
                    return HeaderItem(parcel)
                }

                override fun newArray(size: Int): Array<HeaderItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The itemType string differs from the constant name, and parceling uses the name, not
         * itemType.
         */
        enum class HeaderType(val itemType: String) {
            HEADER_1("header_1"),
            HEADER_2("header_2"),
            HEADER_3("header_3")
        }
    }

    data class TextItem(
        val id: String,
        val text: String,
        val type: TextType,
        val redirect: Redirect?,
        val isAnchor: Boolean,
        override val isNested: Boolean
    ) : ArticleItem(ItemType.TEXT) {

        enum class TextType(val itemType: String) {
            NORMAL("text"),
            SMALL("small_text")
        }
    }

    /**
     * Children may themselves be groups, and a group has no id.
     */
    data class GroupItem(
        val items: List<ArticleItem>
    ) : ArticleItem(ItemType.GROUP)

    data class ProductsBlockItem(val block: ProductsBlock) : ArticleItem(ItemType.PRODUCTS_BLOCK)
}
