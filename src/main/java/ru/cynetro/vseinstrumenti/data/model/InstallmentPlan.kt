/*
 * Holds an installment plan that Gson reads from JSON, mapping short_info to shortInfo, and passes
 * it between Android components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. The nullable price and parts are each preceded by
 * an int flag, 0 for null and 1 for present, and parts also writes its size before its items.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstallmentPlan(
    val id: String,
    val price: Price?,
    val title: String?,
    @SerializedName("short_info")
    val shortInfo: String?,
    val logo: String?,
    val parts: List<InstallmentParts>?,
    val info: List<String>?
): Parcelable {
    /**
     * A null id in the parcel throws here, because readString()!! has no fallback.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A leading flag marks whether the price is present
        if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading flag marks whether the list is present, then its size and items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<InstallmentParts>().createFromParcel(parcel) },
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Price writes its fields inline rather than through writeParcelable, which is why the
            // reader calls Price's creator directly.
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(shortInfo)
        parcel.writeString(logo)
        if (parts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two parts write 1, then 2, then each part's fields in order.
            parcel.writeInt(parts.size)
            for (part in parts) {
                part.writeToParcel(parcel, flags)
            }
        }
        // writeStringList paired with createStringArrayList restores a null list as null.
        parcel.writeStringList(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentPlan> {
        override fun createFromParcel(parcel: Parcel): InstallmentPlan {
            return InstallmentPlan(parcel)
        }

        override fun newArray(size: Int): Array<InstallmentPlan?> {
            return arrayOfNulls(size)
        }
    }
}
