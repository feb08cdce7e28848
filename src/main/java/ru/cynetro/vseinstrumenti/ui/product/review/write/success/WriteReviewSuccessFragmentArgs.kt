/*
 * Converts the success screen's arguments to and from a Bundle under the keys withPromo,
 * successMessage and productsForReview. fromBundle requires every key to be present and throws
 * IllegalArgumentException if one is missing. successMessage must also be non-null. The product
 * array may be null. toBundle writes the same keys, so a value it produces reads back through
 * fromBundle.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write.success

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.vseinstrumenti.data.model.ProductForReview

data class WriteReviewSuccessFragmentArgs(
    val withPromo: Boolean,
    val successMessage: String,
    val productsForReview: Array<ProductForReview>?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WriteReviewSuccessFragmentArgs {
            // Sets the class loader so the ProductForReview parcelables in the array can be
            // unmarshalled.
            bundle.setClassLoader(WriteReviewSuccessFragmentArgs::class.java.classLoader)
            val __withPromo: Boolean
            if (bundle.containsKey("withPromo")) {
                __withPromo = bundle.getBoolean("withPromo")
            } else {
                throw IllegalArgumentException("Required argument \"withPromo\" is missing and does not have an android:defaultValue")
            }
            val __successMessage: String?
            if (bundle.containsKey("successMessage")) {
                __successMessage = bundle.getString("successMessage")
                // A key that is present but holds null is rejected as well, because the property
                // is a non-null String.
                if (__successMessage == null) {
                    throw IllegalArgumentException("Argument \"successMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"successMessage\" is missing and does not have an android:defaultValue")
            }
            val __productsForReview: Array<ProductForReview>?
            if (bundle.containsKey("productsForReview")) {
                val bundleProductsForReview = bundle.getParcelableArray("productsForReview")
                // Copies the untyped Parcelable array into a typed array one element at a time;
                // any element that is not a ProductForReview throws ClassCastException.
                __productsForReview = bundleProductsForReview?.let { bundleData -> Array(bundleData.size) { bundleData[it] as ProductForReview } }
            } else {
                throw IllegalArgumentException("Required argument \"productsForReview\" is missing and does not have an android:defaultValue")
            }
            return WriteReviewSuccessFragmentArgs(__withPromo, __successMessage, __productsForReview)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("withPromo", this.withPromo)
        __result.putString("successMessage", this.successMessage)
        // A null array is still written under the key, so fromBundle finds the key and reads the
        // value back as null.
        __result.putParcelableArray("productsForReview", this.productsForReview)
        return __result
    }
}
