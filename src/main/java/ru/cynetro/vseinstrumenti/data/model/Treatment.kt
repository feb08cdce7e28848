/*
 * Holds one treatment record that Gson fills from the JSON keys shown. It travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order. The nested status is written and read through TreatmentStatus's own parcel methods.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Treatment(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String?,
    @SerializedName("number") val number: String,
    @SerializedName("date") val date: Date,
    @SerializedName("claim_type") val claimType: String?,
    @SerializedName("status") val status: TreatmentStatus,
    @SerializedName("order_number") val orderNumber: String?,
    @SerializedName("return_order_numbers") val returnOrderNumbers: List<String>?,
    @SerializedName("manager_name") val managerName: String?

) : Parcelable{
    /**
     * Reads fields in the exact order writeToParcel writes them. If id or number comes back null,
     * the !! throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString(),
        TreatmentStatus.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(number)
        // The date is written as a Serializable and read back by casting to Date.
        parcel.writeSerializable(date)
        parcel.writeString(claimType)
        // The status is written inline with no type marker, so the constructor reads it back
        // through TreatmentStatus.CREATOR.
        status.writeToParcel(parcel, flags)
        parcel.writeString(orderNumber)
        parcel.writeStringList(returnOrderNumbers)
        parcel.writeString(managerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Treatment> {
        override fun createFromParcel(parcel: Parcel): Treatment {
            return Treatment(parcel)
        }

        override fun newArray(size: Int): Array<Treatment?> {
            return arrayOfNulls(size)
        }
    }
}
