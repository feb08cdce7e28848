package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel

/*
 * The comparison table's calls in the form ComparisonFragment makes them, onto the members that do the work.
 */

/** A product into the cart with its sale and, chosen, the pack (the cart view model's section and shipToday). */
fun CartViewModel.addToCart(
    product: Product,
    saleId: String?,
    isPack: Boolean = false,
    isSuggestion: Boolean = false,
    fromWidget: Boolean = false,
    screenType: ScreenType,
    from: String? = null,
) = addToCart(product = product, section = saleId, shipToday = isPack, screen = screenType, typeNerecommendation = from)

/** A changed counter: the product's quantity from [count] to [packageQuantity]. */
fun CartViewModel.updateCartItem(product: Product, count: Int, packageQuantity: Int, screenType: ScreenType, from: String? = null) =
    updateCartItem(product, count, packageQuantity, screenType, from)

/** A nameplate with no action on a tap. */
fun NameplateView.bindNameplate(text: String?) = bindNameplate(text) {}
