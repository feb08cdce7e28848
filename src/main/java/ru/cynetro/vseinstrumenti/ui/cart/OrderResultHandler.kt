/*
 * Handles the result of placing an order. The progress overlay is visible only during Loading.
 * Success opens the thank-you screen with the order data and the cart's coupon. An error prints
 * its stack trace and goes to the fragment's order error display.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.View
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.OrderResponse

internal class OrderResultHandler(private val fragment: CartFragment) :
    Function1<LoadState<*>?, Unit>  {
    override fun invoke(p1: LoadState<*>?) {
        val progressLayout = fragment.binding.frameLayoutProgress
        progressLayout.visibility = if (p1 is LoadState.Loading) View.VISIBLE else View.GONE
        // The coupon is read from the current cart state before branching. It is null when no
        // loaded cart, coupon or coupon value exists.
        val coupon = fragment.viewModel.getCartState().f()?.successData?.coupon?.value
        if (p1 is LoadState.SuccessState<*>) {
            val orderResponse = p1.data as OrderResponse
            fragment.startThankYouActivity(orderResponse.order,
                orderResponse.orderList,
                orderResponse.informers,
                coupon,
                orderResponse.prepaymentInfo)
        } else if (p1 is LoadState.ErrorState) {
            p1.error?.printStackTrace()
            fragment.showOrderError(p1.error)
        }
    }
}
