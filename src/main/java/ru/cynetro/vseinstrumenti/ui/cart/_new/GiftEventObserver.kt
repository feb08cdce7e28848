/*
 * Handles a gift event whose payload is a product id string by showing the gift's product screen,
 * or a snackbar when no id is given.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import androidx.navigation.fragment.findNavController
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.extensions.safeNavigate
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.product.ProductFragmentArgs

class GiftEventObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // Any payload that is neither a String nor null throws here.
        val giftEventId = it as String?
        if (giftEventId == null) {
            // A null id means the gift cannot be opened, so the "not in catalog" message is shown
            // instead.
            fragment.showSnackbar(fragment.binding.contentLayout, R.string.gift_not_in_catalog)
        } else {
            // The product screen is given CART as the source screen and GIFT as the detail, so it
            // can tell this entry point apart.
            fragment.findNavController().safeNavigate(
                R.id.action_global_nav_graph_product_ab,
                ProductFragmentArgs(
                    giftEventId,
                    fromScreenType = ScreenType.CART,
                    fromDetailed = FromDetailed.GIFT.type
                ).toBundle()
            )
        }
    }
}
