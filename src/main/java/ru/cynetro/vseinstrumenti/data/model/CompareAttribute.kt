/*
 * Describes one compared attribute: its name, an optional type string, a difference flag and one
 * CompareAttributeItem per product. It is parcelled in a fixed order: name, type, the flag as an
 * int, then an item count followed by each item in that item's own format. CREATOR reads the
 * fields back in that same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompareAttribute(
    val name: String,
    @SerializedName("attribute_type")
    val attributeType: String?,
    @SerializedName("has_difference")
    val hasDifference: Boolean,
    val items: ArrayList<CompareAttributeItem>
) : Parcelable {

    /**
     * The type string is uppercased and looked up by enum name, so "color" and "Color" are both
     * looked up as "COLOR". A null string gives null, and so does any name with no matching
     * constant, because the lookup exception is caught.
     */
    val attribute: AttributeType?
        get() = attributeType?.let {
            try {
                AttributeType.valueOf(it.uppercase())
            }catch (e: IllegalArgumentException){
                null
            }
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompareAttribute> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CompareAttribute(
                    name = readString()!!,
                    attributeType = readString(),
                    hasDifference = readInt() != 0,
                    items = readInt().let { size ->
                        ArrayList<CompareAttributeItem>(size).apply {
                            repeat(size) {
                                add(CompareAttributeItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<out CompareAttribute?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(attributeType)
        // The reader treats any non-zero value as true, so 1 reads back as true and 0 reads back
        // as false.
        writeInt(if (hasDifference) 1 else 0)
        // Because items is non-null, no presence flag is written. The reader takes this int
        // directly as the list size.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

}
