/*
 * Holds an agreement's guid, amount and overdue flag, parcels them by hand and builds random mock
 * instances. writeToParcel writes the guid string, then the Price through its own writeToParcel,
 * then overdue as 1 or 0. CREATOR reads them back in that same order. The mock helpers give
 * overdue agreements a negative amount.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Price
import util.randomString
import kotlin.random.Random

data class PostpayAgreement(
    @SerializedName("postpay_guid")
    val postpayGuid: String,
    val amount: Price,
    val overdue: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostpayAgreement> =
            object : Parcelable.Creator<PostpayAgreement> {
                override fun createFromParcel(source: Parcel): PostpayAgreement {
                    // The !! holds for parcels from writeToParcel, which writes the non-null guid.
                    // parcelableCreator reads Price from the same unprefixed body that
                    // amount.writeToParcel produced.
                    return PostpayAgreement(
                        source.readString()!!,
                        parcelableCreator<Price>().createFromParcel(source),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PostpayAgreement?> {
                    return arrayOfNulls(size)
                }
            }

        fun generateMock(overdue: Boolean): PostpayAgreement {
            val range = 1..999_999
            // The if-expression is the multiplier. A draw of 1500 becomes -1500 when overdue and
            // stays 1500 otherwise.
            val amount = range.random() * if (overdue) -1 else 1
            return PostpayAgreement(
                Random.randomString(4),
                Price.createRublePrice(amount),
                overdue
            )
        }

        fun generateMockList(size: Int = 5): List<PostpayAgreement>{
            return mutableListOf<PostpayAgreement>().apply {
                // Any size of 1 or less, including zero and negatives, falls back to five items,
                // so asking for one item gives five.
                val listSize = if (size <= 1) 5 else size
                (1..listSize).forEach {
                    // Each overdue flag is drawn on its own, so a list may have all, some or none
                    // overdue.
                    val overdue = Random.nextBoolean()
                    add(generateMock(overdue))
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postpayGuid)
        amount.writeToParcel(dest, flags)
        dest.writeInt(if (overdue) 1 else 0)
    }
}
