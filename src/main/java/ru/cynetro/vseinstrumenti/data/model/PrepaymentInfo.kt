/*
 * Describes a prepayment notice read from JSON. The expiry stays a raw string and is parsed again
 * on each read. Text may hold a {time} placeholder that callers fill with the minutes left.
 * Parcelable is written by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate

data class PrepaymentInfo(
    @SerializedName("canceled_info")
    val canceledInfo: String?,
    @SerializedName("expires_at")
    private val _expiresAt: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String
) : Parcelable {

    /**
     * Parsed again on every access. It is null when no raw expiry string is present.
     */
    val expiresAt: Date?
        get() = _expiresAt?.parseIsoDate()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces every {time} in the text. For example, "Pay within {time} min" with "15" gives "Pay
     * within 15 min". Returns null when text is null.
     */
    fun formatPrepaymentText(minutesLeft: String): String? {
        return text?.replace(TIME_PLACEHOLDER, minutesLeft)
    }

    /**
     * Returns null rather than false when no expiry is known. Otherwise it returns true once the
     * expiry is earlier than the current time.
     */
    fun isExpired(): Boolean? {
        return expiresAt?.let {
            it < Date()
        }
    }

    /**
     * False when text is null or lacks the placeholder.
     */
    fun isFormatable(): Boolean {
        return text?.contains(TIME_PLACEHOLDER) ?: false
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(canceledInfo)
        dest.writeString(_expiresAt)
        dest.writeString(text)
        dest.writeString(title)
    }

    companion object {
        private const val TIME_PLACEHOLDER = "{time}"

        @JvmField
        val CREATOR: Parcelable.Creator<PrepaymentInfo> =
                object : Parcelable.Creator<PrepaymentInfo> {
                    // Reads in the same order that writeToParcel writes. The title is forced
                    // non-null with !!, which throws if it is missing.
                    override fun createFromParcel(`in`: Parcel): PrepaymentInfo {
                        return PrepaymentInfo(
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<PrepaymentInfo?> {
                        return arrayOfNulls(size)
                    }
                }
    }

}
