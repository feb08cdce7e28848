/*
 * Changes one product's cart quantity from the consumables modal. Decrement, increment and remove
 * each work out a target quantity and call updateProductQuantity, which sends it to
 * CartRepository. On success it emits an increase or decrease event with a CartSummary and stores
 * the quantity from the response. Progress goes to updateStates, and quantity, starting at 1, is
 * the baseline for each comparison.
 */
package ru.cynetro.vseinstrumenti.ui.offer

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.cart.CartSummary
import utils.bindProgress

class OfferConsumablesViewModel(
    private val cartRepository: CartRepository
) : BaseViewModel() {

    val errors = MutableLiveData<Event<Unit>>()

    val increaseEvents = MutableLiveData<Event<CartSummary>>()
    val decreaseEvents = MutableLiveData<Event<CartSummary>>()

    val updateStates = MutableLiveData<ProgressResource>()

    var quantity = 1

    private var currentInteractor: SingleInteractor? = null

    fun decrementQuantity(product: Product) {
        // Quantity cannot go below 1 here: at 1, 1 - 1 = 0 fails the check and an error event is
        // sent with no request.
        if (this.quantity - 1 > 0) {
            updateProductQuantity(product, this.quantity - 1)
        } else {
            sendEvent(errors)
        }
    }

    fun incrementQuantity(product: Product) {
        updateProductQuantity(product, this.quantity + 1)
    }

    fun removeProduct(product: Product) {
        // Sends 0 directly, skipping the minimum check of decrementQuantity.
        updateProductQuantity(product, 0)
    }

    fun updateProductQuantity(product: Product, quantity: Int) {
        // The block below runs only when the request succeeds; on failure quantity and events stay
        // unchanged.
        val updateSingle = cartRepository.updateInCart(productId = product.id, quantity = quantity)
            .doOnSuccess { providedQuantity ->
                val cartSummary = CartSummary(
                    product = product,
                    oldQuantity = this.quantity,
                    newQuantity = quantity,
                    analyticsSourceType = ScreenType.PRODUCT_OFFERS,
                    fromDetailed = FromDetailed.CONSUMABLES_MODAL.toString()
                )

                // Requesting the current quantity gives no event and no update. Example: quantity
                // 3, remove sends 0, 0 < 3 posts a decrease event.
                if (quantity != this.quantity) {
                    if (quantity > this.quantity) {
                        // postValue is used because LiveData allows it from any thread.
                        increaseEvents.postValue(Event(cartSummary))
                    } else {
                        decreaseEvents.postValue(Event(cartSummary))
                    }
                    // Takes the quantity from the response, which may differ from the one
                    // requested.
                    this.quantity = providedQuantity.quantity
                }
            }
        // Progress is bound before the single is wrapped and run, and the interactor is kept in
        // currentInteractor.
        SingleInteractor(updateSingle.bindProgress(updateStates)).apply {
            currentInteractor = this
            runInteractor(this)
        }
    }
}
