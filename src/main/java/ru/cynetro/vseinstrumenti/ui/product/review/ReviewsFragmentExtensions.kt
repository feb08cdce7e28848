package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel

/**
 * The reviews screen's badge edit that drops the product's regular cart line and leaves its sale line
 * at [saleQuantity]: the removal, then the sale line's new quantity (0 keeps the line as it is).
 */
fun ProductViewModel.updateCart(cartItemId: String, saleCartItemId: String, saleQuantity: Int) {
    deleteFromCart(cartItemId)
    if (saleQuantity > 0) updateCartItem(saleCartItemId, saleQuantity)
}

/** One event per finished cart request of the product view model (the badge is then drawn again). */
fun ProductViewModel.getCartBlocksLive(): LiveData<Event<Any>> = MediatorLiveData<Event<Any>>().apply {
    addSource(cartUpdateLive) { state -> if (state is LoadState.SuccessState) value = Event(state.data) }
}
