/*
 * Holds the discussions screen's navigation arguments and rebuilds them from a Bundle. productId
 * is required, while productSku falls back to null and position to 0 when their keys are absent.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscussionsFragmentArgs(
    val productId: String,
    val productSku: String?,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscussionsFragmentArgs {
            bundle.classLoader = DiscussionsFragmentArgs::class.java.classLoader
            // A missing key and a present but null productId both fail with
            // IllegalArgumentException, each with its own message.
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return DiscussionsFragmentArgs(
                bundle.getString("productId")
                    ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value."),
                if (bundle.containsKey("productSku")) bundle.getString("productSku") else null,
                if (bundle.containsKey("position")) bundle.getInt("position") else 0
            )
        }
    }
}
