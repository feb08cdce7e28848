/*
 * Opens a product screen for a gift's product id, or shows a generic error dialog when the id is
 * null. A stored preference flag picks the screen: when isABCartPage is true it opens the product
 * card screen, otherwise the product screen. Both screens get the id and the gift source tag as
 * arguments.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.product.ProductFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs

class GiftProductCallback(private val fragment: CartFragment) : (String?) -> Unit {
    override fun invoke(productId: String?) {
        if (productId == null) {
            fragment.showErrorDialog(
                errorText = fragment.getString(R.string.some_problem_wait),
                logoRes = R.drawable.ic_crying_face,
                buttonTextRes = 2132017738
            )
            // Once this returns, productId is smart-cast to non-null for both navigation branches
            // below.
            return
        }
        // Only this flag decides between the two destinations; the arguments built in each branch
        // carry the same values.
        if (fragment.preferenceStorage.isABCartPage) {
            fragment.findNavController().navigateWithArgsSafely(
                R.id.action_global_productCardFragment,
                args = ProductCardFragmentArgs(
                    productId = productId,
                    from = FromDetailed.GIFT.type
                ).toBundle()
            )
        }
        else {
            fragment.findNavController().navigateWithArgsSafely(
                R.id.action_global_productFragment,
                args = ProductFragmentArgs(
                    productId = productId,
                    from = FromDetailed.GIFT.type
                ).toBundle()
            )
        }
    }
}
