/*
 * Converts a screen's arguments between a Bundle and a typed value. fromBundle requires a non-null
 * productName but treats productId as optional. toBundle writes both back under the same keys.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShowAnalogsFragmentArgs(
        val productName: String,
        val productId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowAnalogsFragmentArgs {
            bundle.setClassLoader(ShowAnalogsFragmentArgs::class.java.classLoader)
            return ShowAnalogsFragmentArgs(
                    productId = if (bundle.containsKey("productId")) {
                        // A missing key and a stored null both yield a null productId.
                        bundle.getString("productId")
                    } else null,
                    productName = if (bundle.containsKey("productName")) {
                        // Rejects an explicitly stored null as well as a missing key.
                        bundle.getString("productName")
                                ?: throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
                    } else {
                        throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
                    })
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // A null productId is still written as a key, and fromBundle reads it back as null.
        result.putString("productId", this.productId)
        result.putString("productName", this.productName)
        return result
    }
}
