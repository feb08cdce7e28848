/*
 * Holds the promo screen's two required string arguments and rebuilds them from a navigation
 * Bundle. fromBundle checks promoId first and promoTitle second. It throws
 * IllegalArgumentException if a key is missing or maps to null, so a bundle missing both keys
 * reports promoId.
 */
package ru.cynetro.vseinstrumenti.ui.promo

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromoFragmentArgs(
        val promoId: String,
        val promoTitle: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = PromoFragmentArgs::class.java.classLoader
            val __promoId : String?
            if (bundle.containsKey("promoId")) {
                // containsKey is checked before getString so that a key stored with a null value
                // gets the "non-null" message, not the "missing" one.
                __promoId = bundle.getString("promoId")
                if (__promoId == null) {
                    throw IllegalArgumentException("Argument \"promoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promoId\" is missing and does not have an android:defaultValue")
            }
            val __promoTitle : String?
            if (bundle.containsKey("promoTitle")) {
                __promoTitle = bundle.getString("promoTitle")
                if (__promoTitle == null) {
                    throw IllegalArgumentException("Argument \"promoTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promoTitle\" is missing and does not have an android:defaultValue")
            }
            // The values are passed by position in constructor order: promoId, then promoTitle.
            return PromoFragmentArgs(__promoId, __promoTitle)
        }
    }
}
