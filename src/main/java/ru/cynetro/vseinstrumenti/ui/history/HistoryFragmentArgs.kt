/*
 * Reads the history screen's navigation arguments from a Bundle, defaulting each absent key
 * instead of failing.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.OrderType

data class HistoryFragmentArgs(
    val orderType: OrderType,
    val uniqueKey: String?,
    val uniqueKeyButton: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
            // Points the bundle at this app's class loader so a parcelled OrderType can be
            // unmarshalled.
            bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
            val __orderType : OrderType?
            if (bundle.containsKey("orderType")) {
                // Guards the cast below, since the generic get can only return an OrderType stored
                // as Parcelable or Serializable. Otherwise UnsupportedOperationException is
                // thrown.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __orderType = bundle.get("orderType") as OrderType?
                    if (__orderType == null) {
                        throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __orderType = OrderType.ALL
            }
            val __uniqueKey : String?
            if (bundle.containsKey("uniqueKey")) {
                // Even when the key is present, getString returns null if the stored value is null
                // or is not a String.
                __uniqueKey = bundle.getString("uniqueKey")
            } else {
                __uniqueKey = null
            }
            val __uniqueKeyButton : String?
            if (bundle.containsKey("uniqueKeyButton")) {
                __uniqueKeyButton = bundle.getString("uniqueKeyButton")
            } else {
                __uniqueKeyButton = null
            }
            return HistoryFragmentArgs(__orderType, __uniqueKey, __uniqueKeyButton)
        }
    }
}
