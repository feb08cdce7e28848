/*
 * Models an address read from JSON, with mutable porch, floor and flat details, and turns it into
 * display strings. Parcelable support is written by hand: writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Each nullable field that is not
 * a string is preceded by an int flag, 0 for null and 1 for present.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.R

data class Address(
    val id: String? = null,
    @SerializedName("postal_code") val postalCode: String? = "",
    val code: String? = "",
    @SerializedName("full_address") val fullAddress: String? = "",
    val warnings: List<AddressFieldError>? = null,
    var porch: String? = null,
    var floor: String? = null,
    var flat: String? = null,
    var isMyAddress: Boolean? = false,
    val geo: Geo? = null,
    @SerializedName("fias_id") val fiasId: String? = null,
    @SerializedName("areg_id") val aregId: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) {
                    // Flag 0 means warnings was null. Otherwise a count follows, then each
                    // AddressFieldError in turn, so a written empty list comes back as an empty
                    // list, not null.
                    when (readInt()) {
                        0 -> null
                        else -> {
                            val size: Int = parcel.readInt()
                            ArrayList<AddressFieldError>(size).apply {
                                for (i in 0 until size) add(AddressFieldError.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) {
                    // Two ints encode the nullable Boolean: the presence flag, then 1 for true or
                    // 0 for false. For example, false is written as 1 then 0.
                    when (readInt()) {
                        0 -> null
                        else -> readInt() != 0
                    }
                },
                with(parcel) {
                    when (readInt()) {
                        0 -> null
                        else -> Geo.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    /**
     * Returns a copy with porch, floor and flat replaced together. Any argument left out becomes
     * null rather than keeping the old value.
     */
    fun cloneWithNewFieldValues(
        newFloor: String? = null,
        newFlat: String? = null,
        newPorch: String? = null
    ): Address =
        copy(porch = newPorch, floor = newFloor, flat = newFlat)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(postalCode)
        parcel.writeString(code)
        parcel.writeString(fullAddress)
        with(parcel) {
            if (warnings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(warnings.size)
                warnings.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        parcel.writeString(porch)
        parcel.writeString(floor)
        parcel.writeString(flat)
        with(parcel) {
            if (isMyAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // This is written after the presence flag, and createFromParcel reads any nonzero
                // value as true.
                writeInt(if (isMyAddress == true) 1 else 0)
            }
        }
        with(parcel) {
            if (geo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                geo.writeToParcel(this, flags)
            }
        }
        parcel.writeString(fiasId)
        parcel.writeString(aregId)
    }

    /**
     * Joins fullAddress, when it is non-empty, with an empty entry that is added when warnings is
     * non-empty. With neither, the result is an empty string.
     */
    fun mapToFriendlyString(): String {
        val allInformation = mutableListOf<String>()

        if (!fullAddress.isNullOrEmpty()) {
            allInformation.add(fullAddress!!)
        }

        if (!warnings.isNullOrEmpty()) {
            allInformation.add("")
        }

        return allInformation.joinToString(separator = ", ")
    }

    fun detailedString(resources: Resources): String {

        // Each detail is formatted through its string resource only when it is not blank, so blank
        // fields drop out of the list.
        val flatString = if (!flat.isNullOrBlank()) resources.getString(R.string.flat, flat) else null
        val porchString = if (!porch.isNullOrBlank()) resources.getString(R.string.porch, porch) else null
        val floorString = if (!floor.isNullOrBlank()) resources.getString(R.string.floor, floor) else null

        // listOfNotNull drops a null fullAddress, but an empty one stays as an empty entry. For
        // example, with only flat "5" set, the result is fullAddress followed by the flat string,
        // joined by ", ".
        return listOfNotNull(fullAddress, flatString, porchString, floorString).joinToString(", ")
    }
}
