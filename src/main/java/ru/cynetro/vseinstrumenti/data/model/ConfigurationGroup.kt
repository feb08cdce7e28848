/*
 * Groups configurations under an id and a name and flattens the group into a Parcel as two
 * strings, an item count, then each Configuration in order. The reader reads that count and hands
 * each item to Configuration.CREATOR, so both sides depend on Configuration keeping its own field
 * order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ConfigurationGroup(
    val id: String,
    val name: String,
    val items: List<Configuration>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // There is no null flag because items is non-null; an empty list is written as count 0.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ConfigurationGroup> {
        override fun createFromParcel(parcel: Parcel): ConfigurationGroup = ConfigurationGroup(
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<Configuration>().apply {
                val size = parcel.readInt()
                (0 until size).forEach { _ ->
                    add(Configuration.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<ConfigurationGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationGroup> = Creator()
    }
}
