/*
 * Describes one payment option parsed from JSON and passes it between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle fields in exactly the same order.
 * Each nullable nested object and the nullable Boolean is preceded by an int flag, 0 for null and
 * 1 for present, so the reader knows whether to read on.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentItem(
    val id: String,
    val type: String?,
    val title: String?,
    val informer: PaymentInformer?,
    val image: String?,
    val alert: PaymentAlert?,
    @SerializedName("pay_type")
    val paymentType: PaymentType,
    @SerializedName("pay_url")
    val paymentUrl: String?,
    @SerializedName("selected_by_default")
    val selectedByDefault: Boolean?
) : Parcelable {
    /**
     * Throws if id or the type name was written as null, and enumValueOf throws on a name that is
     * no PaymentType constant. The nested Creators read straight after their flag. The last field
     * takes a flag and then a value, so true is written as 1, 1 and null as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else PaymentInformer.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else PaymentAlert.createFromParcel(parcel) },
        enumValueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        informer.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(image)
        alert.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Written by constant name, not by JSON value, because the constructor rebuilds it with
        // enumValueOf.
        parcel.writeString(paymentType.name)
        parcel.writeString(paymentUrl)
        selectedByDefault.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class PaymentType {
        @SerializedName("web")
        WEB,

        @SerializedName("evtatia")
        EVTATIA
    }

    companion object CREATOR : Parcelable.Creator<PaymentItem> {
        override fun createFromParcel(parcel: Parcel): PaymentItem {
            return PaymentItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentItem?> {
            return arrayOfNulls(size)
        }
    }
}
