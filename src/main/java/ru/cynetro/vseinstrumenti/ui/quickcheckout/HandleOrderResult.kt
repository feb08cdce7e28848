/*
 * Handles the result of placing an order. On success it opens the thank-you screen with the order,
 * its list, informers, basket id, prepayment info and the coupon the fragment holds. On error it
 * prints the trace and hands the error to the fragment's user-error handling.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.data.remote.response.OrderResponse

import app.mvvm.LoadState

class HandleOrderResult(private val fragment: QuickCheckoutFragment) : (LoadState<OrderResponse>) -> Unit {
    override fun invoke(data: LoadState<OrderResponse>) {
        when (data) {
            is LoadState.SuccessState -> {
                data.data.let {
                    fragment.startThankYouScreen(
                        it.order,
                        it.orderList,
                        it.informers,
                        fragment.appliedCoupon,
                        it.order.basketId,
                        it.prepaymentInfo
                    )
                }
            }
            is LoadState.ErrorState -> {
                data.error.printStackTrace()
                fragment.processUserErrors(data.error)
            }
            else -> Unit
        }
    }
}
