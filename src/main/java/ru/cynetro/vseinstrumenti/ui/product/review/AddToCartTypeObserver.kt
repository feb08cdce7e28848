/*
 * Routes an add-to-cart tap on the reviews screen by the view model's commerce type. A usual
 * product is added to the cart, first offered as a pack, or the cart is opened if the product is
 * already there. Paid, info and request types go to the product view model, the purchase click or
 * request navigation.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType

class AddToCartTypeObserver(private val fragment: ReviewsFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The value must be a non-null AddToCartType or this cast throws.
        val type = value as AddToCartType
        when (fragment.viewModel.commerceType) {
            CommerceType.USUAL -> {
                if (!fragment.inCartValue) {
                    val pack = fragment.product.packing
                    // The pack dialog appears only for packing whose cart item id is null or
                    // empty. Without packing, or with the pack already in the cart, the plain
                    // product is added.
                    if (pack != null && pack.cartItemId.isNullOrEmpty()) {
                        pack.let {
                            val bottomDialog = BuyPackBottomDialog.create(
                                fragment.product.price,
                                it.price,
                                it.quantity,
                                it.itemPrice,
                                it.saleText,
                                buttonTitle = fragment.product.getButtonTitle()
                            )
                            bottomDialog.setOnActionEvent {
                                // The dialog's action value becomes inCart's third argument, with
                                // a null sale id.
                                fragment.inCart(fragment.productId, null, it)
                            }
                            fragment.showBottomDialog(bottomDialog)
                        }
                    } else {
                        fragment.inCart(fragment.productId)
                    }
                } else {
                    fragment.startCartActivity()
                }
            }
            CommerceType.PAID -> {
                fragment.productViewModel.emitSelectedProduct()
            }
            CommerceType.INFO -> {
                fragment.purchaseClick()
            }
            CommerceType.REQUEST -> {
                fragment.navigate(
                    fragment.fragmentNavigation.requestDirection(
                        RequestType.REPORT_ADMISSION,
                        fragment.productId,
                        RequestFrom.PRODUCT
                    )
                )
            }
            else -> {
                // Any other commerce type only hides the keyboard.
                fragment.hideKeyboard(fragment.binding.contentLayout)
            }
        }
    }
}
