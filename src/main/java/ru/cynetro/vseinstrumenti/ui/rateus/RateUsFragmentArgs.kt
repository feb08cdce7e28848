/*
 * Holds the rate-us screen's navigation arguments and converts them to and from a Bundle keyed by
 * field name. toBundle writes every field; fromBundle falls back to defaults for the optional keys
 * and throws when `from` is absent or null. RateUsFrom is an enum and Java enums are Serializable,
 * so the Serializable branch is the one that stores and reads it.
 */
package ru.cynetro.vseinstrumenti.ui.rateus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * A lastMessageTime of -1 means no time was supplied; RateUsFragment substitutes the current time.
 */
data class RateUsFragmentArgs(
    val from: RateUsFrom,
    val operatorId: String? = null,
    val operatorName: String? = null,
    val lastMessageTime: Long = -1L
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("operatorId", operatorId)
        result.putString("operatorName", operatorName)
        result.putLong("lastMessageTime", lastMessageTime)
        // The Parcelable check comes first; an enum fails it and falls through to putSerializable.
        if (Parcelable::class.java.isAssignableFrom(RateUsFrom::class.java)) {
            result.putParcelable("from", from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RateUsFrom::class.java)) {
            result.putSerializable("from", from as Serializable)
        } else {
            throw UnsupportedOperationException(
                RateUsFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateUsFragmentArgs {
            // Sets the class loader used to resolve the stored `from` value.
            bundle.setClassLoader(RateUsFragmentArgs::class.java.classLoader)
            val operatorId: String? = if (bundle.containsKey("operatorId")) bundle.getString("operatorId") else null
            val operatorName: String? = if (bundle.containsKey("operatorName")) bundle.getString("operatorName") else null
            // A missing key yields -1, the same default as the constructor.
            val lastMessageTime: Long =
                if (bundle.containsKey("lastMessageTime")) bundle.getLong("lastMessageTime") else -1L
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(RateUsFrom::class.java) &&
                !Serializable::class.java.isAssignableFrom(RateUsFrom::class.java)
            ) {
                throw UnsupportedOperationException(
                    RateUsFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A present key holding null passes the containsKey check and is rejected here
            // instead.
            val from = bundle.get("from") as RateUsFrom?
            if (from == null) {
                throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            }
            return RateUsFragmentArgs(from, operatorId, operatorName, lastMessageTime)
        }
    }
}
