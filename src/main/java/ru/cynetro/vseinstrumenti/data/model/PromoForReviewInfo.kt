/*
 * Carries a list of codes together with a description and a link, passed through a `Parcel`. The
 * writer puts a 0/1 marker for the code list, then the count and each `Code`, then the description
 * and link. The creator reads them back in that same order, using `Code.CREATOR` for each item.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

class PromoForReviewInfo(
    val codes: List<Code>?,
    val description: String,
    val link: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (codes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(codes.size)
            codes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(description)
        dest.writeString(link)
    }

    class Creator : Parcelable.Creator<PromoForReviewInfo> {
        override fun createFromParcel(parcel: Parcel): PromoForReviewInfo {
            // The list is rebuilt with its capacity set to the count. `readString()!!` throws if
            // the description or link was written as null.
            return PromoForReviewInfo(when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<Code>(size).apply {
                        repeat(size) {
                            add(Code.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoForReviewInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoForReviewInfo> = Creator()
    }
}
