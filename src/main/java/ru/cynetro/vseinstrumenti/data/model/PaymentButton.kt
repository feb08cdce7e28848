/*
 * Holds what a payment button needs: order id, title, amount and currency, shop name, purchase
 * description, contact email, source, hash and an optional list of PaymentItem. Gson maps it from
 * JSON, and it moves between components as a Parcelable. writeToParcel and the private constructor
 * must handle the fields in the same order. generateMock builds a sample with fixed text and a
 * random or seeded amount.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

data class PaymentButton(
    @SerializedName("order_id")
    val orderId: String,
    val title: String?,
    val amount: Int,
    val currency: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("purchase_description")
    val description: String,
    val email: String?,
    val from: String,
    val hash: String,
    val payments: List<PaymentItem>?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count is read first, then each element is built in sequence from the same
            // parcel.
            MutableList(parcel.readInt()) { PaymentItem.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(title)
        parcel.writeInt(amount)
        parcel.writeString(currency)
        parcel.writeString(shopName)
        parcel.writeString(description)
        parcel.writeString(email)
        parcel.writeString(from)
        parcel.writeString(hash)
        if (payments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            val size = payments.size
            parcel.writeInt(size)
            payments.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Passing a seed makes the amount repeatable across calls. Without one, the default Random
         * is used. The amount always falls in 1000 until 99999, upper bound excluded.
         */
        fun generateMock(seed: Long? = null): PaymentButton = PaymentButton(
            orderId = "",
            title = "Оплатить онлайн",
            amount = (seed?.let{ Random(it)} ?: Random).nextInt(1000, 99999),
            currency = "₽",
            shopName = "Test shop",
            description = "Purchase test description",
            email = "test@test.com",
            from = "test",
            hash = "test-hash",
            payments = mutableListOf()
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentButton> {
            override fun createFromParcel(parcel: Parcel): PaymentButton {
                return PaymentButton(parcel)
            }

            override fun newArray(size: Int): Array<PaymentButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
