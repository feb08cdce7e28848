/*
 * Summarises an order's totals: item count, a ready-made weight label, the price and the final
 * price. The parcel layout is one int, one string, then two Price objects written inline, and
 * createFromParcel reads them back in exactly that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderTotal(
    val quantity: Int,
    @SerializedName("weight_text")
    val weightText: String,
    val price: Price,
    @SerializedName("final_price")
    val finalPrice: Price
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        parcel.writeString(weightText)
        // Both prices are non-null, so they are written without a flag or class name. The reader
        // must rebuild them with Price's creator, price first and then finalPrice.
        price.writeToParcel(parcel, flags)
        finalPrice.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<OrderTotal> {
        override fun createFromParcel(parcel: Parcel): OrderTotal {
            return OrderTotal(
                parcel.readInt(),
                parcel.readString()!!,
                parcelableCreator<Price>().createFromParcel(parcel),
                parcelableCreator<Price>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderTotal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotal> = Creator()
    }
}
