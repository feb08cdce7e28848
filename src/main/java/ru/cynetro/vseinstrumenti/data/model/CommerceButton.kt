/*
 * Models a commerce button that Gson reads from JSON and that is passed between Android components
 * as a Parcelable. The shown title prefers a non-blank delivery date over the button title. The
 * raw type string is mapped onto CommerceType, and an unknown string gives null. Parceling writes
 * and reads the four strings in the same field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommerceButton(
    @SerializedName("button_type")
    val type: String? = null,
    @SerializedName("button_title")
    val buttonTitle: String,
    @SerializedName("button_added_title")
    val buttonAddedTitle: String?,
    @SerializedName("delivery_date")
    val deliveryDate: String? = null
) : Parcelable {

    val titleForButton: String
        get() {
            // A null, empty or whitespace-only deliveryDate falls back to buttonTitle.
            return if (!deliveryDate.isNullOrBlank()) {
                deliveryDate
            } else {
                buttonTitle
            }
        }

    /**
     * A null or unrecognised type yields null, and filterButtons uses that to drop the button.
     */
    fun buttonType(): CommerceType? {
        return when {
            (type == CommerceType.PURCHASE.type) -> CommerceType.PURCHASE
            (type == CommerceType.CART.type) -> CommerceType.CART
            (type == CommerceType.ANALOG.type) -> CommerceType.ANALOG
            (type == CommerceType.AVAILABILITY.type) -> CommerceType.AVAILABILITY
            else -> null
        }
    }

    companion object CREATOR : Parcelable.Creator<CommerceButton> {
        private const val stable = 0

        /**
         * Reads follow writeToParcel's order, and the !! on buttonTitle throws if a null was
         * written there.
         */
        override fun createFromParcel(parcel: Parcel) =
            CommerceButton(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CommerceButton?> = arrayOfNulls(size)
    }

    override fun describeContents() = stable

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(type)
        writeString(buttonTitle)
        writeString(buttonAddedTitle)
        writeString(deliveryDate)
    }
}
