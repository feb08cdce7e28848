/*
 * Holds an order's payment types and payment button, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must agree step
 * for step. Each nullable field is preceded by an int flag: 0 means null and 1 means present. A
 * present list is followed by its size and then its items, and a present button by its own parcel
 * body.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.OrderPaymentType
import ru.cynetro.vseinstrumenti.data.model.PaymentButton

/**
 * Both fields default to null. Null and an empty list stay distinct after parcelling because the
 * flag is written apart from the size.
 */
data class PayOrderResponse(
    @SerializedName("payment_types")
    val paymentTypes: ArrayList<OrderPaymentType>? = null,
    @SerializedName("payment_button")
    val paymentButton: PaymentButton? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayOrderResponse> =
            object : Parcelable.Creator<PayOrderResponse> {
                override fun createFromParcel(source: Parcel): PayOrderResponse {
                    // A presence flag precedes the list size and its items
                    val paymentTypes = if (source.readInt() == 0) {
                        null
                    } else {
                        // The size is read only after a flag of 1, so flag 1 with size 0 gives an
                        // empty list, not null.
                        val size = source.readInt()
                        val list = ArrayList<OrderPaymentType?>(size)
                        repeat(size) {
                            // This class's loader is used to resolve the item class that
                            // writeParcelable recorded before each item.
                            list.add(source.readParcelable(PayOrderResponse::class.java.classLoader))
                        }
                        // readParcelable returns a nullable value, so the list is built with
                        // nullable elements; this cast checks nothing at run time.
                        @Suppress("UNCHECKED_CAST")
                        list as ArrayList<OrderPaymentType>
                    }

                    return PayOrderResponse(
                        paymentTypes,
                        if (source.readInt() == 0) null else PaymentButton.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<PayOrderResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (paymentTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentTypes.size)
            paymentTypes.forEach {
                // writeParcelable prefixes each item with its class name, which readParcelable
                // consumes on read.
                dest.writeParcelable(it, flags)
            }
        }
        if (paymentButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The button body has no class-name prefix, so it must be read back through
            // PaymentButton.CREATOR, not readParcelable.
            paymentButton.writeToParcel(dest, flags)
        }
    }
}
