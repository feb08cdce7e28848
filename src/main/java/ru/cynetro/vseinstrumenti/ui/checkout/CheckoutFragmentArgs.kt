/*
 * Holds the checkout screen's navigation arguments and converts them to and from a Bundle.
 * toBundle writes every field under a fixed key. fromBundle reads them back, filling defaults for
 * absent optional keys, and fails only when orderErrors is missing or a value's class cannot be
 * stored. A Bundle with just orderErrors mapped to null gives orderErrors null, withPackingItem
 * false, cart null, from ScreenType.CART and both strings null.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.remote.response.Errors

data class CheckoutFragmentArgs(
    val orderErrors: Errors?,
    val withPackingItem: Boolean,
    val cart: Cart?,
    val from: ScreenType,
    val appliedCoupon: String?,
    val promocodeName: String?
) : NavArgs {
    /** The keys that fromBundle reads; orderErrors is always written, as fromBundle requires it. */
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("orderErrors", orderErrors)
        putBoolean("withPackingItem", withPackingItem)
        putParcelable("cart", cart)
        putSerializable("from", from)
        putString("appliedCoupon", appliedCoupon)
        putString("promocodeName", promocodeName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            // Sets the class loader so that classes defined in the app can be rebuilt when values
            // are read from the Bundle.
            bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
            val `__withPackingItem`: Boolean
            if (bundle.containsKey("withPackingItem")) {
                `__withPackingItem` = bundle.getBoolean("withPackingItem")
            } else {
                `__withPackingItem` = false
            }
            val `__cart`: Cart?
            if (bundle.containsKey("cart")) {
                if (Parcelable::class.java.isAssignableFrom(Cart::class.java) ||
                    Serializable::class.java.isAssignableFrom(Cart::class.java)
                ) {
                    `__cart` = bundle.get("cart") as Cart?
                } else {
                    throw UnsupportedOperationException(Cart::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                `__cart` = null
            }
            val `__from`: ScreenType
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ScreenType::class.java)
                ) {
                    // A present but null from is rejected, while an absent one falls back to CART.
                    // cart, by contrast, accepts a stored null.
                    `__from` = bundle.get("from") as ScreenType?
                        ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                `__from` = ScreenType.CART
            }
            // A present key holding null still yields null, so absent and null strings read the
            // same.
            val `__appliedCoupon` = if (bundle.containsKey("appliedCoupon")) bundle.getString("appliedCoupon") else null
            val `__promocodeName` = if (bundle.containsKey("promocodeName")) bundle.getString("promocodeName") else null
            // orderErrors is checked last, after the optional values have been read, so any
            // exception from those reads comes first. Only the key's presence is required; its
            // value may be null.
            if (!bundle.containsKey("orderErrors")) {
                throw IllegalArgumentException("Required argument \"orderErrors\" is missing and does not have an android:defaultValue")
            } else {
                val `__orderErrors`: Errors?
                if (Parcelable::class.java.isAssignableFrom(Errors::class.java) ||
                    Serializable::class.java.isAssignableFrom(Errors::class.java)
                ) {
                    `__orderErrors` = bundle.get("orderErrors") as Errors?
                } else {
                    throw UnsupportedOperationException(Errors::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The values are read in a different order from the constructor's, so they are
                // passed by position matching the declaration order.
                return CheckoutFragmentArgs(`__orderErrors`, `__withPackingItem`, `__cart`, `__from`, `__appliedCoupon`,
                    `__promocodeName`)
            }
        }
    }
}
