/*
 * Carries the sort and filter settings of a listing as a Parcelable so it can travel in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same constructor order.
 * Each nullable non-string field is preceded by an int marker, 0 for null and 1 for present, and
 * lists add their size after the marker. Sort types are written with writeParcelable, while the
 * other nested objects write themselves inline and are read back through their own CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class FiltersSettingsResult(
        val selectedSortType: String? = null,
        val sortTypes: List<SortTypeObject>? = listOf(),
        val appliedFilters: Boolean? = null,
        val manufacturerId: String? = null,
        val marketingInfo: String? = null,
        val specialSale: SpecialSale? = null,
        val actionCondition: ActionCondition? = null,
        val categories: List<SimpleCategory>? = listOf(),
        val fastFilters: List<FastCategory>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedSortType)
        // An empty list still writes marker 1 and size 0, so it comes back as an empty list rather
        // than null; two sort types write 1, 2, then the two entries.
        if (sortTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortTypes.size)
            // writeParcelable stores the class name with each entry, and readParcelable on the
            // read side needs that name to rebuild the entry.
            sortTypes.forEach { parcel.writeParcelable(it, flags) }
        }
        if (appliedFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes a second int, so true is stored as 1 then 1 and false as 1 then
            // 0.
            parcel.writeInt(if (appliedFilters) 1 else 0)
        }
        parcel.writeString(manufacturerId)
        parcel.writeString(marketingInfo)
        if (specialSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            specialSale.writeToParcel(parcel, flags)
        }
        if (actionCondition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionCondition.writeToParcel(parcel, flags)
        }
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, flags) }
        }
        if (fastFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fastFilters.size)
            fastFilters.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FiltersSettingsResult> {
        override fun createFromParcel(parcel: Parcel): FiltersSettingsResult {
            return FiltersSettingsResult(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<SortTypeObject>(size)
                        for (i in 0 until size) {
                            // The class loader passed here resolves the class name stored with
                            // each sort type.
                            list.add(parcel.readParcelable(FiltersSettingsResult::class.java.classLoader)!!)
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SpecialSale.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionCondition.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<SimpleCategory>(size)
                        for (i in 0 until size) {
                            list.add(SimpleCategory.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<FastCategory>(size)
                        for (i in 0 until size) {
                            list.add(FastCategory.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<FiltersSettingsResult?> {
            return arrayOfNulls(size)
        }
    }
}
