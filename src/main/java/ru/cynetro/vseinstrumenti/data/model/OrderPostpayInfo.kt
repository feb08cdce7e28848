/*
 * Holds an order's post-payment state, which Gson reads from the overdue, postpay_guid and
 * postpay_due_date keys and Android passes between components through a hand-written Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: overdue as an int
 * flag, then the guid string, then the due date as a Serializable.
 */
package ru.cynetro.vseinstrumenti.data.model

import util.randomString

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

import kotlin.random.Random

data class OrderPostpayInfo(
    @SerializedName("overdue")
    val overdue: Boolean,
    @SerializedName("postpay_guid")
    val postpayGuid: String,
    @SerializedName("postpay_due_date")
    val postpayDueDate: OffsetDateTime?,
) : Parcelable {

    companion object {
        /**
         * Builds a random instance for previews or tests. The due date is set to the current time
         * only when the mock is not overdue and stays null otherwise.
         */
        fun generateMock(): OrderPostpayInfo {
            val seed = Random.Default
            val isOverdue = seed.nextBoolean()
            return OrderPostpayInfo(
                overdue = isOverdue,
                postpayGuid = seed.randomString(10),
                postpayDueDate = if (isOverdue.not()) OffsetDateTime.now() else null
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderPostpayInfo> {
            override fun createFromParcel(parcel: Parcel): OrderPostpayInfo {
                // Reads fields in write order; a null guid string would throw at the non-null
                // assertion.
                return OrderPostpayInfo(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readSerializable() as OffsetDateTime?
                )
            }

            override fun newArray(size: Int): Array<OrderPostpayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (overdue) 1 else 0)
        dest.writeString(postpayGuid)
        dest.writeSerializable(postpayDueDate)
    }
}
