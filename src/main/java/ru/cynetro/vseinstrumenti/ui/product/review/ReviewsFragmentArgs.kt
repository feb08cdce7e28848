package ru.cynetro.vseinstrumenti.ui.product.review

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.vseinstrumenti.data.model.ProductLight

/**
 * Arguments of the reviews screen, under the keys that ProductAbFragmentDirections' reviews action
 * writes. The product is required; a missing switcher value reads as NULL (no price switcher).
 */
data class ReviewsFragmentArgs(
    val product: ProductLight,
    val inCart: Boolean,
    val priceSwitcherIsSale: SwitcherSaleValue,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ReviewsFragmentArgs {
            bundle.setClassLoader(ReviewsFragmentArgs::class.java.classLoader)
            val product = bundle.getParcelable<ProductLight>("product")
                ?: throw IllegalArgumentException("Required argument \"product\" is missing or null")
            return ReviewsFragmentArgs(
                product,
                bundle.getBoolean("inCart"),
                bundle.getSerializable("priceSwitcherIsSale") as? SwitcherSaleValue ?: SwitcherSaleValue.NULL,
                bundle.getInt("position")
            )
        }
    }
}
