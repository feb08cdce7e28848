/*
 * Draws the bottom action bar of a product card and turns its clicks into view model calls or cart
 * changes. An out-of-stock product gets a subscribe-on-sale block; any other product gets the
 * action button container, whose primary action depends on the button type. The private helpers
 * read the product and cart count from the view model's current view state on every click, not
 * from the composable's parameters. When the sale's switcher has an initial value, quantity is
 * kept in the view model; otherwise it is sent to the cart using the cart item id.
 */
package ru.cynetro.vseinstrumenti.ui.productcard.components.actionbuttons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ActionButtonsContainer
import buttons.OutOfStockSubscribe
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.ui.cart.CartActions
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel

@Composable
fun showBottomBarButtons(productCardViewModel: ProductCardViewModel, product: ProductLight, memoryStorage: MemoryStorage, productCountInCart: Int, cartActions: CartActions) {
    val isSubscribed by productCardViewModel.isSubscribedForAvailability.collectAsState()

    // For an in-stock product, nothing is drawn when buttonToShow returns null or the button has
    // no type.
    if (!product.isOutOfStock()) {
        val button = buttonToShow(product)
        button?.buttonType()?.let { buttonType ->
            ActionButtonsContainer(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                product = product,
                productCountInCart = productCountInCart,
                isSubscribed = isSubscribed,
                onPrimaryClick = resolveActionForPrimaryButtonType(buttonType, productCardViewModel, cartActions),
                onShareAdmissionClick = { productCardViewModel.onReportAdmissionButtonClick() },
                onAddToCartCount = { quantity -> updateQuantity(quantity, productCardViewModel, cartActions) },
                onQuantityChanged = { quantity -> applyQuantityChange(quantity, productCardViewModel, cartActions) },
            )
        }
    } else {
        OutOfStockSubscribe(
            memoryStorage = memoryStorage,
            product = product,
            onSubscribeClick = { productCardViewModel.sendClickCallbackMeOnSale() },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}

/**
 * If the product is already in the cart (count above zero), only the share-opened-cart callback is
 * sent. Otherwise a product with packing opens the pack dialog, and one without is added straight
 * away with call-me turned off.
 */
private fun onPrimaryAction(productCardViewModel: ProductCardViewModel, cartActions: CartActions) {
    val product = productCardViewModel.viewState?.light

    val currentCountInCart = productCardViewModel.viewState?.countInCart

    if (currentCountInCart != null && currentCountInCart > 0) {
        productCardViewModel.sendClickCallbackOnShareOpenedCart()
        return
    }

    val packaging = product?.packing
    if (packaging != null) {
        showBuyPackDialog(productCardViewModel, cartActions)
    } else {
        addProductToCart(newIsCallMeActive = false, productCardViewModel, cartActions)
    }
}

private fun showBuyPackDialog(productCardViewModel: ProductCardViewModel, cartActions: CartActions) {
    val product = productCardViewModel.viewState?.light

    product?.let {
        // The sale price is used only when the view state asks for the special price and the
        // product has a sale.
        val showSpecialPrice = productCardViewModel.viewState?.showSpecialPrice == true &&
            it.sale != null

        productCardViewModel.sendPriceByCardAnalytics()

        // Because let is inline, this return leaves showBuyPackDialog entirely, after the
        // analytics event has already been sent.
        val pack = product.packing ?: return
        val price = if (showSpecialPrice) product.sale?.price else product.price
        val dialog = BuyPackBottomDialog.newInstance(
            price = price,
            priceForPack = pack.price,
            count = pack.quantity,
            pricePerItem = pack.itemPrice,
            stickerLabel = pack.saleText,
            showPackMultiplier = true,
            buttonText = product.getButtonTitle(),
        )
        // The dialog's boolean result becomes the call-me flag of the add-to-cart request.
        dialog.setOnActionEvent { newIsCallMeActive ->
            addProductToCart(newIsCallMeActive, productCardViewModel, cartActions)
        }

        productCardViewModel.showDialog(dialog)
    }
}

private fun addProductToCart(newIsCallMeActive: Boolean?, productCardViewModel: ProductCardViewModel, cartActions: CartActions) {
    val product = productCardViewModel.viewState?.light
    product?.let {
        // AVAILABLE only when the product has a sale with a switcher; no sale, or a sale without a
        // switcher, gives NONE.
        val callMeOnSaleAvailability = product.sale?.let {
            if (it.switcher != null) {
                AvailabilityOption.AVAILABLE
            } else {
                AvailabilityOption.NONE
            }
        } ?: AvailabilityOption.NONE
        // The sale id goes with the request only while the view state shows the special price;
        // otherwise it is null even if a sale exists.
        val saleId = product.sale?.let {
            if (productCardViewModel.viewState?.showSpecialPrice == true) {
                it.id
            } else {
                null
            }
        }
        productCardViewModel.sendPriceByCardAnalytics()

        // The transition is shown only when the sale has no switcher, and recalculation is always
        // requested.
        cartActions.addToCart(
            product = product.mapToProduct(),
            saleId = saleId,
            isCallMeActive = newIsCallMeActive,
            dataLayerLocationName = productCardViewModel.getDataLayerLocationName(),
            callMeOnSaleAvailability = callMeOnSaleAvailability,
            shouldShowTransition = it.sale?.switcher == null,
            shouldRecalculate = true,
        )
    }
}

private fun updateQuantity(countInCart: Int, productCardViewModel: ProductCardViewModel, cartActions: CartActions) {
    val product = productCardViewModel.viewState?.light
    // This needs the switcher's initial value, not just the switcher, so it can be false where
    // addProductToCart still reports AVAILABLE.
    val hasCallMe = product?.sale?.switcher?.initialValue != null

    if (hasCallMe) {
        productCardViewModel.updateCartProductsCount(countInCart)
    } else {
        addQuantityToCart(countInCart, productCardViewModel, cartActions)
    }
}

private fun addQuantityToCart(
    countInCart: Int,
    productCardViewModel: ProductCardViewModel,
    cartActions: CartActions,
) {
    val product = productCardViewModel.viewState?.light
    product?.let {
        // Nothing is sent when the product has no cart line.
        val cartProductId = productCardViewModel.getCartItemId()
        cartProductId?.let { id ->
            productCardViewModel.sendPriceByCardAnalytics()
            cartActions.changeProductQuantity(
                product = product.mapToProduct(),
                cartProductId = id,
                quantity = countInCart,
                dataLayerLocationName = productCardViewModel.getDataLayerLocationName(),
            )
        }
    }
}

private fun applyQuantityChange(
    quantity: Int,
    productCardViewModel: ProductCardViewModel,
    cartActions: CartActions,
) {
    val product = productCardViewModel.viewState?.light
    val hasCallMe = product?.sale?.switcher?.initialValue != null
    when {
        // For example, with call-me, a quantity of 3 is stored in the view model and 0 clears it.
        // Without call-me, even 0 is passed unchanged to the cart quantity change.
        hasCallMe && quantity >= 1 -> productCardViewModel.updateCartProductsCount(quantity)
        hasCallMe && quantity < 1 -> productCardViewModel.clearCartProductsCount()
        else -> addQuantityToCart(quantity, productCardViewModel, cartActions)
    }
}

/**
 * Each button type maps to a handler. Only CART is wrapped in a lambda, because it also needs
 * cartActions. The others are bound references to view model methods.
 */
private fun resolveActionForPrimaryButtonType(buttonType: CommerceType, productCardViewModel: ProductCardViewModel, cartActions: CartActions): () -> Unit {
    return when (buttonType) {
        CommerceType.AVAILABILITY -> productCardViewModel::onReportAdmissionButtonClick

        CommerceType.PURCHASE -> productCardViewModel::onPurchaseClick

        CommerceType.CART -> {
            { onPrimaryAction(productCardViewModel, cartActions) }
        }

        CommerceType.ANALOG -> productCardViewModel::onRequestAnalogClick
    }
}
