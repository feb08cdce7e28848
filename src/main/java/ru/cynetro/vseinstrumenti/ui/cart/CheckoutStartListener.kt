/*
 * Starts checkout only when the cart state holds success data, passing the coupon value, the cart,
 * and any errors parsed from the delivery-changed error event.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.Errors

class CheckoutStartListener(private val fragment: CartFragment) : (Any?) -> Unit {
    override fun invoke(b: Any?) {
        with(fragment) {
            val willNearest = b as Boolean?
            viewModel.cartState.f()?.successData?.let {
                val willShowOnlyNearestDates =
                    viewModel.cartState.f()?.successData?.coupon?.value
                var errors: Errors? = null
                val onDeliveryChangedError = viewModel.deliveryChangedError.f()
                // Errors are parsed only when that event is marked handled and its content is an
                // ErrorState; in every other case errors stays null.
                if (onDeliveryChangedError?.isHandled == true) {
                    val errorData = onDeliveryChangedError.peekContent()
                    (errorData as? LoadState.ErrorState<*>)?.error?.let {
                        errors = errorParser.toErrors(it)
                    }
                }
                startCheckoutActivity(willShowOnlyNearestDates, it, errors)
            }
        }
    }
}
