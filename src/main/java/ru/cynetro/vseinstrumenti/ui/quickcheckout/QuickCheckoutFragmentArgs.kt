/*
 * Packs the quick-checkout screen's arguments into a Bundle and rebuilds them from one, so they
 * can travel through the Navigation component as NavArgs. The two required values, from and
 * referrer, are stored as Parcelable or Serializable, depending on which interface their type
 * implements; that is checked at run time with isAssignableFrom. The seven optional values are
 * stored as plain strings. toBundle and fromBundle use the same keys, one per property name, so
 * fromBundle reads back exactly what toBundle wrote. fromBundle throws when a required key is
 * missing or holds null, while a missing optional key becomes null.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

/**
 * Only from and referrer have no default, so every caller must supply them; each of the seven
 * string fields defaults to null.
 */
data class QuickCheckoutFragmentArgs(
    val from: QuickCheckoutFrom,

    val referrer: ScreenType,

    val fromDetailed: String? = null,

    val productId: String? = null,

    val productDigitalId: String? = null,

    val promocodeName: String? = null,

    val sku: String? = null,

    val saleId: String? = null,

    val appliedCoupon: String? = null
) : NavArgs {
    /**
     * Each cast below runs only after the isAssignableFrom check just before it, which is why the
     * cast warning can be suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is written as
        // Parcelable. A type implementing neither makes toBundle throw rather than silently drop a
        // required value.
        if (Parcelable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java)) {
            result.putSerializable("from", this.from as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(QuickCheckoutFrom::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putSerializable("referrer", this.referrer as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString also stores a null value under its key. A null optional field therefore still
        // creates the key, and fromBundle reads it back as null, the same result as a missing key.
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("productId", this.productId)
        result.putString("productDigitalId", this.productDigitalId)
        result.putString("promocodeName", this.promocodeName)
        result.putString("sku", this.sku)
        result.putString("saleId", this.saleId)
        result.putString("appliedCoupon", this.appliedCoupon)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickCheckoutFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal Parcelable values
            // of this app's own classes, such as from and referrer.
            bundle.classLoader = QuickCheckoutFragmentArgs::class.java.classLoader
            val __from : QuickCheckoutFrom?
            if (bundle.containsKey("from")) {
                // This repeats the type check from toBundle, so a type that toBundle could not
                // have written is rejected here before the cast.
                if (Parcelable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java)) {
                    __from = bundle.get("from") as QuickCheckoutFrom?
                } else {
                    throw UnsupportedOperationException(QuickCheckoutFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but stored with a null value passes containsKey, so this
                // separate check rejects it with its own message.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val __referrer : ScreenType?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    __referrer = bundle.get("referrer") as ScreenType?
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__referrer == null) {
                    throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            }
            // Each optional string ends up null whether its key is absent or holds null. For
            // example, a bundle with only from and referrer yields an instance whose seven strings
            // are all null.
            val __fromDetailed : String?
            if (bundle.containsKey("fromDetailed")) {
                __fromDetailed = bundle.getString("fromDetailed")
            } else {
                __fromDetailed = null
            }
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
            } else {
                __productId = null
            }
            val __productDigitalId : String?
            if (bundle.containsKey("productDigitalId")) {
                __productDigitalId = bundle.getString("productDigitalId")
            } else {
                __productDigitalId = null
            }
            val __promocodeName : String?
            if (bundle.containsKey("promocodeName")) {
                __promocodeName = bundle.getString("promocodeName")
            } else {
                __promocodeName = null
            }
            val __sku : String?
            if (bundle.containsKey("sku")) {
                __sku = bundle.getString("sku")
            } else {
                __sku = null
            }
            val __saleId : String?
            if (bundle.containsKey("saleId")) {
                __saleId = bundle.getString("saleId")
            } else {
                __saleId = null
            }
            val __appliedCoupon : String?
            if (bundle.containsKey("appliedCoupon")) {
                __appliedCoupon = bundle.getString("appliedCoupon")
            } else {
                __appliedCoupon = null
            }
            // Values are passed by position in declaration order, so any reordering of the
            // constructor parameters must be matched here.
            return QuickCheckoutFragmentArgs(__from, __referrer, __fromDetailed, __productId,
                    __productDigitalId, __promocodeName, __sku, __saleId, __appliedCoupon)
        }
    }
}
