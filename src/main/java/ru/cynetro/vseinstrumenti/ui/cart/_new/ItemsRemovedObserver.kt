package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.CartItem

class ItemsRemovedObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // Unchecked cast: erased generic types mean a pair with other element types only fails
        // when those elements are used.
        val (cartItems, isAuth) = it as Pair<List<CartItem>, Boolean>
        fragment.analyticsManager.sendCartItemsRemoved(
            cartItems = cartItems,
            screenType = fragment.fragmentScreenType,
            isAuthorised = isAuth
        )
        // The snackbar is shown after the analytics event is sent.
        fragment.showCartItemsRemovedSnackbar()
    }
}
