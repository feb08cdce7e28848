/*
 * Holds the navigation arguments for the self-delivery map screen and rebuilds them from a Bundle.
 * fromBundle reads the optional productId and selectedShop, each null when its key is absent. It
 * then reads the required from value and throws IllegalArgumentException if that key is missing or
 * holds null.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom

data class SelfDeliveryMapFragmentArgs(
    val from: SelfDeliveryFrom,
    val productId: String? = null,
    val selectedShop: DrataDex? = null
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfDeliveryMapFragmentArgs {

            // Lets the bundle unmarshal the Parcelable DrataDex with this class's loader.
            bundle.classLoader = SelfDeliveryMapFragmentArgs::class.java.classLoader
            // An absent key and a stored null both give a null productId.
            val productId: String? = if (bundle.containsKey("productId")) {
                bundle.getString("productId")
            } else {
                null
            }
            val selectedShop: DrataDex? = if (bundle.containsKey("selectedShop")) {
                // Throws UnsupportedOperationException unless DrataDex is Parcelable or
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(DrataDex::class.java) ||
                    Serializable::class.java.isAssignableFrom(DrataDex::class.java)
                ) {
                    // The nullable cast turns a stored null into null, while a value of another
                    // type throws ClassCastException.
                    bundle.get("selectedShop") as DrataDex?
                } else {
                    throw UnsupportedOperationException(
                        DrataDex::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            } else {
                val from: SelfDeliveryFrom?
                if (Parcelable::class.java.isAssignableFrom(SelfDeliveryFrom::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelfDeliveryFrom::class.java)
                ) {
                    from = bundle.get("from") as SelfDeliveryFrom?
                } else {
                    throw UnsupportedOperationException(
                        SelfDeliveryFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The key can be present with a null value; that case is rejected here, separately
                // from the missing-key case.
                if (from == null) {
                    throw java.lang.IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                } else {
                    return SelfDeliveryMapFragmentArgs(
                        from,
                        productId,
                        selectedShop
                    )
                }
            }
        }
    }
}
