/*
 * Moves the order screen's navigation arguments into and out of a Bundle under the keys orderId,
 * uniqueKey and uniqueKeyButton. toBundle writes all three, null values included, and fromBundle
 * reads them back, so a round trip gives an equal instance.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderFragmentArgs(
    val orderId: String,
    val uniqueKey: String? = null,
    val uniqueKeyButton: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("uniqueKey", this.uniqueKey)
        result.putString("uniqueKeyButton", this.uniqueKeyButton)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderFragmentArgs {
            bundle.classLoader = OrderFragmentArgs::class.java.classLoader
            val __orderId: String
            // orderId is required: a missing key and a stored null both throw
            // IllegalArgumentException, and no default applies.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __uniqueKey: String?
            __uniqueKey = if (bundle.containsKey("uniqueKey")) {
                bundle.getString("uniqueKey")
            } else {
                null
            }
            val __uniqueKeyButton: String?
            __uniqueKeyButton = if (bundle.containsKey("uniqueKeyButton")) {
                bundle.getString("uniqueKeyButton")
            } else {
                null
            }
            return OrderFragmentArgs(__orderId, __uniqueKey, __uniqueKeyButton)
        }
    }
}
