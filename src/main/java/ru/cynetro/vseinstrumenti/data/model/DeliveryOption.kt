/*
 * Holds one delivery choice as read from JSON by Gson, maps it to a DeliveryAbOption, and carries
 * it through a Parcel. writeToParcel and createFromParcel must handle the fields in the same
 * order. The nullable id and availableToday are each preceded by an int flag, 0 for null and 1 for
 * a value that follows.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryOption(
    val id: DeliveryType?,
    val type: DeliveryType,
    val description: String,
    val informer: DeliveryInformer?,
    @SerializedName("available_today") val availableToday: Boolean?,
    val date: String?,
    val color: String?,
    val total: String?
) : Parcelable {

    /**
     * The target's type prefers id over type: id PICKUP with type SELF gives PICKUP, and a null id
     * falls back to type.
     */
    fun toDeliveryAbOption() = DeliveryAbOption(
        type = id ?: type,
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
        // The reader looks at this flag first and reads a name only when it is non-zero.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are stored by constant name and restored with valueOf, so writer and reader
            // need the same constant names.
            dest.writeString(id.name)
        }
        dest.writeString(type.name)
        dest.writeString(description)
        dest.writeParcelable(informer, flags)
        // A nullable Boolean takes two ints: null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (availableToday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (availableToday) 1 else 0)
        }
        dest.writeString(date)
        dest.writeString(color)
        dest.writeString(total)
    }

    /**
     * The companion is itself named CREATOR, so it serves as the Parcelable creator without a
     * separate object.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryOption {
            return DeliveryOption(
                id = if (parcel.readInt() == 0) null else {
                    DeliveryType.valueOf(parcel.readString()!!)
                },
                type = parcel.readString()?.let { DeliveryType.valueOf(it) }!!,
                description = parcel.readString()!!,
                informer = parcel.readParcelable(DeliveryOption::class.java.classLoader),
                availableToday = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                date = parcel.readString(),
                color = parcel.readString(),
                total = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryOption?> {
            return arrayOfNulls(size)
        }
    }
}
