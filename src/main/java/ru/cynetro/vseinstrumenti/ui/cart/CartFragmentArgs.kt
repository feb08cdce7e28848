/*
 * Holds the cart screen's navigation arguments and turns them into a Bundle and back, using fixed
 * string keys. toBundle writes every field, and fromBundle reads them back. On reading, a missing
 * optional key becomes null, but a missing or null from value throws. Both sides must use the same
 * keys, so renaming a key on one side breaks the round trip.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

data class CartFragmentArgs(
    val from: ScreenType,
    val uniqueKey: String? = null,
    val uniqueButtonKey: String? = null,
    val fromDetailed: String? = null,
    val sharingHash: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().also {
        it.putString("uniqueKey", this.uniqueKey)
        it.putString("uniqueButtonKey", this.uniqueButtonKey)
        // The check on ScreenType runs when the code runs: a Parcelable type is stored with
        // putParcelable, otherwise a Serializable type is stored with putSerializable, and any
        // other type makes toBundle throw.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            it.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            it.putSerializable("from", this.from)
        } else {
            throw UnsupportedOperationException(ScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        it.putString("fromDetailed", this.fromDetailed)
        it.putString("sharingHash", this.sharingHash)
    }

    companion object {
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            // Sets the class loader the Bundle uses when it rebuilds the stored ScreenType value.
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            val __uniqueKey : String?
            if (bundle.containsKey("uniqueKey")) {
                __uniqueKey = bundle.getString("uniqueKey")
            } else {
                __uniqueKey = null
            }
            val __uniqueButtonKey : String?
            if (bundle.containsKey("uniqueButtonKey")) {
                __uniqueButtonKey = bundle.getString("uniqueButtonKey")
            } else {
                __uniqueButtonKey = null
            }
            // The from key is required, so a missing key throws. A missing optional key only
            // yields null.
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ScreenType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                throw UnsupportedOperationException(ScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null passes the containsKey check, so the null check
            // below is what rejects it.
            val __from = bundle.get("from") as ScreenType?
            if (__from == null) {
                throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            }
            val __fromDetailed : String?
            if (bundle.containsKey("fromDetailed")) {
                __fromDetailed = bundle.getString("fromDetailed")
            } else {
                __fromDetailed = null
            }
            val __sharingHash : String?
            if (bundle.containsKey("sharingHash")) {
                __sharingHash = bundle.getString("sharingHash")
            } else {
                __sharingHash = null
            }
            // The constructor takes from first, then the optional strings in the order they are
            // declared, which is not the order they were read in.
            return CartFragmentArgs(__from, __uniqueKey, __uniqueButtonKey, __fromDetailed,
                    __sharingHash)
        }
    }
}
