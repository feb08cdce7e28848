/*
 * Models one group of ordered products with optional status and info labels and two optional
 * product lists, turns it into its compact counterpart, and lets it be sent through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel share one field order: status, info, items,
 * products. Each field is preceded by a presence flag, and each list is also preceded by its size,
 * so the two sides must stay in step. generateMock builds sample groups whose one list fills both
 * list fields.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random
import kotlin.random.nextInt

data class OrderProductsGroup(
    val status: CompactOrderLabel?,
    val info: CompactOrderLabel?,
    val items: List<OrderProduct>?,
    val products: List<OrderProduct>?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Converts each product of the chosen list to a compact item. For example, null items plus two
     * products gives a compact list of two. An absent or empty source gives null in both compact
     * list slots, and otherwise the same list instance fills both.
     */
    fun toCompactProductsGroup(): CompactOrderProductsGroup {
        val list = ArrayList<CompactOrderItem>()
        // items take precedence; products is used only when items is absent
        val itemsOrProducts = items ?: products

        itemsOrProducts?.forEach { list.add(it.toCompactOrderItem()) }

        return CompactOrderProductsGroup(
            this.status,
            this.info,
            if (list.isEmpty()) null else list,
            if (list.isEmpty()) null else list
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Flag 1 followed by the contents, or flag 0 alone, lets the reader tell null from
            // present; reordering these blocks breaks decoding.
            if (status == null) writeInt(0) else {
                writeInt(1)
                status.writeToParcel(this, flags)
            }
            if (info == null) writeInt(0) else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            if (items == null) writeInt(0) else {
                writeInt(1)
                // The size comes before the elements so the reader knows how many OrderProduct
                // records to consume.
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (products == null) writeInt(0) else {
                writeInt(1)
                writeInt(products.size)
                products.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductsGroup> = object : Parcelable.Creator<OrderProductsGroup> {
            override fun createFromParcel(source: Parcel): OrderProductsGroup {
                // Any nonzero flag is read as present, and the value then comes from the following
                // bytes.
                val status = if (source.readInt() == 0) null else CompactOrderLabel.CREATOR.createFromParcel(source)
                val info = if (source.readInt() == 0) null else CompactOrderLabel.CREATOR.createFromParcel(source)
                val items = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // The size read from the parcel sets the initial capacity, and repeat reads
                    // exactly that many products.
                    val list = ArrayList<OrderProduct>(size)
                    repeat(size) { list.add(OrderProduct.CREATOR.createFromParcel(source)) }
                    list
                }
                val products = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<OrderProduct>(size)
                    repeat(size) { list.add(OrderProduct.CREATOR.createFromParcel(source)) }
                    list
                }
                return OrderProductsGroup(status, info, items, products)
            }

            override fun newArray(size: Int): Array<OrderProductsGroup?> = arrayOfNulls(size)

        }

        /**
         * The seed controls only whether info is present and how many items are made; the label
         * and product mocks are created without it.
         */
        fun generateMock(seed: Long? = null): OrderProductsGroup {
            val random = if (seed == null) Random else Random(seed)
            val status = CompactOrderLabel.generateMock()
            val info = if (random.nextBoolean()) CompactOrderLabel.generateMock() else null
            val items = ArrayList<OrderProduct>()

            // nextInt(1..3) is inclusive, so 1.rangeTo(n) adds one to three products; the same
            // list then fills both items and products.
            1.rangeTo(random.nextInt(1..3)).forEach { items.add(OrderProduct.generateMock()) }
            return OrderProductsGroup(status, info, items, items)
        }
    }
}
