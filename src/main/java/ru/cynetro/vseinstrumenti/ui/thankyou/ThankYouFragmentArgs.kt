/*
 * Rebuilds the thank-you screen's navigation arguments from a Bundle, checking each key before it
 * reads it. The keys receipt, informers and from are required, and a missing key throws
 * IllegalArgumentException. A receipt or from stored as null also throws, while informers may hold
 * null. The keys settings, appliedCoupon and prepaymentInfo are optional and become null when
 * absent. The result is a data class that callers read directly through NavArgs.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt

/**
 * Holds the parsed arguments. Because informers is an Array, the generated equals and hashCode
 * compare it by reference, not by content.
 */
data class ThankYouFragmentArgs(
    val receipt: OrderReceipt,
    val informers: Array<OrderInformer>?,
    val from: ThankYouFrom,
    val settings: OrderSettingsMetaData?,
    val appliedCoupon: String?,
    val prepaymentInfo: PrepaymentInfo?
) : NavArgs {

    companion object {
        /**
         * Keys are read in the order receipt, informers, settings, from, appliedCoupon,
         * prepaymentInfo. When several required keys are missing, the exception names the first
         * one in that order: a bundle lacking both informers and from reports informers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThankYouFragmentArgs {
            // Parcelable values in a bundle are unmarshalled lazily on first access. Setting the
            // app's class loader first lets the framework find model classes such as OrderReceipt
            // when they are read.
            bundle.classLoader = ThankYouFragmentArgs::class.java.classLoader
            val receipt: OrderReceipt?
            if (bundle.containsKey("receipt")) {
                // The Parcelable/Serializable test checks the declared class, not the stored
                // value, so it gives the same answer for every bundle. The cast below throws
                // ClassCastException if the stored object has another type.
                if (Parcelable::class.java.isAssignableFrom(OrderReceipt::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderReceipt::class.java)
                ) {
                    receipt = bundle.get("receipt") as OrderReceipt?
                } else {
                    throw UnsupportedOperationException(OrderReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still an error, because receipt is
                // non-null in the constructor.
                if (receipt == null) {
                    throw IllegalArgumentException("Argument \"receipt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receipt\" is missing and does not have an android:defaultValue")
            }

            val informers: Array<OrderInformer>?
            if (bundle.containsKey("informers")) {
                // Unlike receipt, this key must exist but its value may be null, which leaves
                // informers null. Each element is cast to OrderInformer, so any other Parcelable
                // in the array throws ClassCastException.
                informers = bundle.getParcelableArray("informers")?.map { it as OrderInformer }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"informers\" is missing and does not have an android:defaultValue")
            }

            val settings: OrderSettingsMetaData?
            if (bundle.containsKey("settings")) {
                if (Parcelable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java)
                ) {
                    settings = bundle.get("settings") as OrderSettingsMetaData?
                } else {
                    throw UnsupportedOperationException(OrderSettingsMetaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent settings key falls back to null instead of throwing, which makes this
                // argument optional.
                settings = null
            }

            val from: ThankYouFrom?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(ThankYouFrom::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThankYouFrom::class.java)
                ) {
                    from = bundle.get("from") as ThankYouFrom?
                } else {
                    throw UnsupportedOperationException(ThankYouFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }

            // Optional: the value is null when the key is absent or when it holds no string.
            val appliedCoupon = if (bundle.containsKey("appliedCoupon")) bundle.getString("appliedCoupon") else null

            val prepaymentInfo: PrepaymentInfo?
            if (bundle.containsKey("prepaymentInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PrepaymentInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(PrepaymentInfo::class.java)
                ) {
                    prepaymentInfo = bundle.get("prepaymentInfo") as PrepaymentInfo?
                } else {
                    throw UnsupportedOperationException(PrepaymentInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                prepaymentInfo = null
            }

            // The null checks above smart-cast receipt and from to non-null types, which lets them
            // fill the constructor's non-null parameters.
            return ThankYouFragmentArgs(
                receipt,
                informers,
                from = from,
                settings = settings,
                appliedCoupon = appliedCoupon,
                prepaymentInfo = prepaymentInfo
            )
        }
    }
}
