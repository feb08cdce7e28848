/*
 * Carries two optional string ids and converts them to and from a Bundle under the keys productId
 * and collectionId.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.os.Bundle
import androidx.navigation.NavArgs

data class ComparisonFragmentArgs(
    val productId: String? = null,
    val collectionId: String? = null
) : NavArgs {
    /**
     * Null ids are still written, so both keys are always present in the produced bundle.
     */
    fun toBundle() = Bundle().also { bundle ->
        bundle.putString("productId", productId)
        bundle.putString("collectionId", collectionId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = bundle.run {
            classLoader = ComparisonFragmentArgs::class.java.classLoader
            // A missing key and a key stored with null both give null.
            val productId = if (containsKey("productId")) {
                getString("productId")
            } else {
                null
            }
            val collectionId = if (containsKey("collectionId")) {
                getString("collectionId")
            } else {
                null
            }
            ComparisonFragmentArgs(productId, collectionId)
        }
    }
}
