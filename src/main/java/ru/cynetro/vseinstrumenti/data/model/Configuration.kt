/*
 * Describes one named configuration with a raw state string and an optional product id, and turns
 * the raw state into a State through getState. writeToParcel stores the raw string rather than the
 * enum, and Creator restores it, in name, state, productId order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Configuration(
    val name: String,
    private val state: String? = null,
    @SerializedName("product_id")
    val productId: String? = null
) : Parcelable {
    // Blank or unrecognised raw states map to UNKNOWN
    fun getState(): State =
        when {
            state.isNullOrBlank() -> State.UNKNOWN
            else -> try {
                // uppercase() does not depend on the locale, so "available_in_other" becomes
                // AVAILABLE_IN_OTHER and matches by constant name; the type strings are never
                // consulted.
                State.valueOf(state.uppercase())
            } catch (e: IllegalArgumentException) {
                State.UNKNOWN
            }
        }

    enum class State(val type: String) {
        ACTIVE("active"),
        AVAILABLE("available"),
        AVAILABLE_IN_OTHER("available_in_other"),
        UNAVAILABLE("unavailable"),
        UNKNOWN("unknown")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(productId)
    }

    class Creator : Parcelable.Creator<Configuration> {
        /**
         * name must be non-null in the parcel, while state and productId may be null.
         */
        override fun createFromParcel(parcel: Parcel): Configuration = Configuration(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Configuration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configuration> = Creator()
    }
}
