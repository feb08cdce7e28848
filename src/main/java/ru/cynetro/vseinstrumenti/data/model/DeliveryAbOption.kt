/*
 * Carries one delivery option, as parsed by Gson, so it can be passed between Android components
 * as a Parcelable. writeToParcel hands off to writeFields, and CREATOR reads the same fields back
 * in exactly that order. A change to either side must be mirrored in the other, or later fields
 * are read from the wrong positions. toDeliveryOption copies everything into a DeliveryOption and
 * reuses the type as its id.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryAbOption(
    val type: DeliveryType,
    val description: String,
    val informer: DeliveryInformer?,
    @SerializedName("available_today") val availableToday: Boolean?,
    val date: String?,
    val color: String?,
    val total: String?

) : Parcelable {

    /**
     * Both id and type receive the same DeliveryType, so options of the same type get equal ids.
     */
    fun toDeliveryOption() = DeliveryOption(
        id = type,
        type = type,
        description = description,
        informer = informer,
        availableToday = availableToday,
        date = date,
        color = color,
        total = total
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFields(flags)
    }

    private fun Parcel.writeFields(flags: Int) {
        // The enum travels as its constant name, and createFromParcel turns it back with valueOf.
        writeString(type.name)
        writeString(description)
        writeParcelable(informer, flags)
        // Nullable Boolean: presence flag, then the value
        writeInt(availableToday?.let { 1 } ?: 0)
        // For false this writes 1 then 0; for true it writes 1 then 1; for null only the single 0
        // flag is written.
        availableToday?.also { writeInt(if (it) 1 else 0) }
        writeString(date)
        writeString(color)
        writeString(total)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAbOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryAbOption {
            return with(parcel) {
                DeliveryAbOption(
                    type = readString().let { DeliveryType.valueOf(it) },
                    description = readString(),
                    informer = readParcelable(DeliveryAbOption::class.java.classLoader),
                    availableToday = when {
                        // The first int is the presence flag; only when it is nonzero is a second
                        // int read, and that int is the value.
                        readInt() == 0 -> null
                        else -> readInt() != 0
                    },
                    date = readString(),
                    color = readString(),
                    total = readString()

                )
            }
        }

        override fun newArray(size: Int): Array<DeliveryAbOption?> {
            return arrayOfNulls(size)
        }
    }

}
