/*
 * Groups an order's items and products with an optional status label and an optional info label,
 * and moves all four across a Parcel. Each field goes behind a 0/1 presence flag, labels and items
 * through their own writeToParcel, lists with their size first. The Parcel constructor reads them
 * back in exactly this order, so adding or reordering a field needs a matching change on both
 * sides. generateMock builds sample groups.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random
import kotlin.random.nextInt

data class CompactOrderProductsGroup(
    val status: CompactOrderLabel? = null,
    val info: CompactOrderLabel? = null,
    val items: List<CompactOrderItem>?,
    val products: List<CompactOrderItem>?,
) : Parcelable {

    /**
     * Kotlin evaluates these arguments top to bottom, which keeps the reads in step with the
     * writes: status, info, items, products.
     */
    constructor(parcel: Parcel) : this(
        status =
            parcel.readInt().let { x ->
                if (x == 0) {
                    null
                } else {
                    // The label's three strings follow directly after its flag, as writeToParcel
                    // placed them.
                    CompactOrderLabel.CREATOR.createFromParcel(parcel)
                }
            },
        info =
            parcel.readInt().let { x ->
                if (x == 0) {
                    null
                } else {
                    CompactOrderLabel.CREATOR.createFromParcel(parcel)
                }
            },
        items =
            parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val current = parcel.readInt()
                    ArrayList<CompactOrderItem>(current).apply { repeat(current) { add(CompactOrderItem.CREATOR.createFromParcel(parcel)) } }
                }
            },
        products =
            parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    // Each list is read into a new ArrayList, so after a round trip items and
                    // products are separate lists even when they were one object before.
                    val current = parcel.readInt()
                    ArrayList<CompactOrderItem>(current).apply { repeat(current) { add(CompactOrderItem.CREATOR.createFromParcel(parcel)) } }
                }
            },
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // status and info default to null, so a group built without labels writes two zero flags
        // here.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            products.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CompactOrderProductsGroup> {
                override fun createFromParcel(parcel: Parcel): CompactOrderProductsGroup = CompactOrderProductsGroup(parcel)

                override fun newArray(size: Int): Array<CompactOrderProductsGroup?> = arrayOfNulls(size)
            }

        /**
         * The seed only decides whether info is present and how many items there are; the labels
         * and items call generateMock without a seed, so their content varies between calls even
         * with the same seed.
         */
        fun generateMock(seed: Long? = null): CompactOrderProductsGroup {
            val rnd = if (seed == null) Random else Random(seed)

            // status is always set here, while info is present only when nextBoolean comes out
            // true.
            val status = CompactOrderLabel.generateMock()
            val info = if (rnd.nextBoolean()) CompactOrderLabel.generateMock() else null
            // amount is between 1 and 10 inclusive, since this range overload includes its end.
            val amount = rnd.nextInt(1..10)
            // The same list serves as both items and products.
            val items = (1..amount).map { CompactOrderItem.generateMock() }

            return CompactOrderProductsGroup(
                status = status,
                info = info,
                items = items,
                products = items,
            )
        }
    }
}
