/*
 * Groups several OrderProductsGroup values under an optional title, converts them to the compact
 * form, parcels them, and builds sample data. Its parcel format nests each group's own format
 * after a title, a presence flag and a count, and CREATOR reads them back in that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random
import kotlin.random.nextInt

data class OrderProductsGroupWithDates(
    val title: String?,
    val items: List<OrderProductsGroup>?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Unlike OrderProductsGroup, this always returns a list: null or empty items give an empty
     * compact list rather than null.
     */
    fun toCompactOrderProductsGroupWithDate(): CompactOrderProductsGroupWithDates {

        val itemsCompact = ArrayList<CompactOrderProductsGroup>()
        items?.forEach { itemsCompact.add(it.toCompactProductsGroup()) }

        return CompactOrderProductsGroupWithDates(
            this.title,
            itemsCompact
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeString accepts null, and readString is the first read in CREATOR, so the title
            // must stay first.
            writeString(title)
            // After flag 1 and the count, each group writes its own flagged fields inline.
            if (items == null) writeInt(0) else {
                writeInt(1)
                writeInt(items.size)
                items.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductsGroupWithDates> =
            object : Parcelable.Creator<OrderProductsGroupWithDates> {
                override fun createFromParcel(source: Parcel): OrderProductsGroupWithDates {
                    val title = source.readString()
                    val items = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        val list = ArrayList<OrderProductsGroup>(size)
                        repeat(size) { list.add(OrderProductsGroup.CREATOR.createFromParcel(source)) }
                        list
                    }
                    return OrderProductsGroupWithDates(title, items)
                }

                override fun newArray(size: Int): Array<OrderProductsGroupWithDates?> =
                    arrayOfNulls(size)
            }

        fun generateMock(
            seed: Long? = null,
            title: String? = null
        ): OrderProductsGroupWithDates {

            // With a seed, the same group count and per-group seeds follow, so the top-level
            // random choices repeat.
            val random = if (seed == null) Random else Random(seed)
            val items = ArrayList<OrderProductsGroup>()

            // Each group gets its seed from this random, making one to three groups; a null title
            // falls back to the default text.
            1.rangeTo(random.nextInt(1..3)).forEach {
                items.add(OrderProductsGroup.generateMock(random.nextLong()))
            }

            return OrderProductsGroupWithDates(
                title ?: "Заберите сегодня",
                items
            )
        }
    }
}
