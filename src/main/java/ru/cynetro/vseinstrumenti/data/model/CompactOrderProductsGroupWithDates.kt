/*
 * Holds a title and an optional list of CompactOrderProductsGroup, moves it through Android
 * Parcels, and builds random sample instances. writeToParcel and CREATOR.createFromParcel must
 * mirror each other exactly: the title string, then a presence flag, then a count followed by each
 * group in the group's own parcel format. generateMock pairs a fixed title with one to three mock
 * groups.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random
import kotlin.random.nextInt

data class CompactOrderProductsGroupWithDates(
    val title: String?,
    val items: ArrayList<CompactOrderProductsGroup>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompactOrderProductsGroupWithDates> =
            object : Parcelable.Creator<CompactOrderProductsGroupWithDates> {
                override fun newArray(size: Int): Array<CompactOrderProductsGroupWithDates?> = arrayOfNulls(size)

                override fun createFromParcel(source: Parcel): CompactOrderProductsGroupWithDates =
                    CompactOrderProductsGroupWithDates(
                        title = source.readString(),
                        // a leading 0 marks a missing list
                        items = if (source.readInt() == 0) {
                            null
                        } else {
                            // This count sizes the list and sets how many nested reads follow, so
                            // it must match the size that writeToParcel wrote, or every later read
                            // is shifted.
                            val size = source.readInt()
                            ArrayList<CompactOrderProductsGroup>(size).apply {
                                repeat(size) {
                                    add(CompactOrderProductsGroup.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    )
            }

        fun generateMock(seed: Long? = null): CompactOrderProductsGroupWithDates {
            // With a seed, the group count is repeatable, but the seed is not passed on to the
            // groups.
            val rng = if (seed == null) Random.Default else Random(seed)

            return CompactOrderProductsGroupWithDates(
                title = "Заберите сегодня",
                items = arrayListOf<CompactOrderProductsGroup>().apply {
                    // The range is inclusive, so the list holds 1, 2 or 3 groups.
                    repeat(rng.nextInt(1..3)) {
                        add(CompactOrderProductsGroup.generateMock())
                    }
                }
            )
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            if (items == null) {
                writeInt(0)
                // Returning here writes no count, which matches the reader: it stops after reading
                // the 0 flag.
                return
            }
            writeInt(1)
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
