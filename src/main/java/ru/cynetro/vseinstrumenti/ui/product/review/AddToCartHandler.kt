/*
 * Reacts to an add-to-cart action on the reviews screen by branching on the ordinal of the view
 * model's commerce type. Ordinal 1 adds the product, offers a pack purchase through a bottom
 * dialog, or opens the cart when the product is already in it. Ordinals 2 to 4 refresh the
 * product, start a purchase, or navigate to a request screen, and any other value only hides the
 * keyboard.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.model.buttonTitle
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType

class AddToCartHandler(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be an AddToCartType or this cast throws ClassCastException.
        val addToCartType = p1 as AddToCartType
        // A null commerce type maps to -1 and so falls through to the else branch.
        when (fragment.viewModel.commerceType?.ordinal ?: -1) {
            1 -> {
                if (!fragment.inCartValue) {
                    val productPack = fragment.product.packing

                    // With no pack data, or when the pack already has a non-empty cart item id,
                    // the item goes straight to the cart; only a pack without a cart item id gets
                    // the dialog.
                    if (productPack == null || productPack.cartItemId.isNullOrEmpty().not()) {
                        fragment.inCart(fragment.productId, fragment.product.sale?.id)
                    } else {
                        productPack?.let {
                            val productPrice = fragment.product.sale?.price ?: fragment.product.price
                            val buyPackBottomDialog = BuyPackBottomDialog.create(
                                productPrice,
                                it.price,
                                it.quantity,
                                it.itemPrice,
                                it.saleText,
                                buttonTitle = fragment.product.buttonTitle
                            )

                            buyPackBottomDialog.setOnActionEvent(ReviewsFragment.SaleAddToCartListener(fragment))
                            fragment.showBottomDialog(buyPackBottomDialog)
                        }
                    }
                } else {
                    fragment.startCartActivity()
                }
            }

            2 -> {
                fragment.productViewModel.refreshProduct()
            }

            3 -> {
                fragment.purchaseClick(fragment.product.sale)
            }

            4 -> {
                fragment.navigate(
                    fragment.fragmentNavigation.requestDirection(
                        RequestType.REPORT_ADMISSION,
                        fragment.productId,
                        RequestFrom.PRODUCT
                    )
                )
            }

            else -> fragment.hideKeyboard(fragment.binding.contentLayout)
        }
    }

}
