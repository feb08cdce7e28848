package ru.cynetro.vseinstrumenti.ui.product.relatedproducts

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the related-products screen, read from the keys that
 * NavGraphDirections.relatedProductsAction writes: the block's redirect id (syncId), the product
 * and the block title (name). A missing key reads as null.
 */
data class RelatedProductsArgs(
    val syncId: String?,
    val productId: String?,
    val name: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RelatedProductsArgs =
            RelatedProductsArgs(bundle.getString("redirectId"), bundle.getString("productId"), bundle.getString("title"))
    }
}
