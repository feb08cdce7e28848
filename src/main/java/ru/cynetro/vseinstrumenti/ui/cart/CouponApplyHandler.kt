/*
 * Drives the coupon field and the progress overlay while a promo code is applied. Loading locks
 * the field and Idle unlocks it. Success records a successful promo-code use for the returned cart
 * and hands the state to the cart state. An error either stays inline on the field or opens a
 * dialog and unlocks it. Analytics records a failed use only for errors other than 10004, and only
 * when a loaded cart exists.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import kotlin.NoWhenBranchMatchedException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.extensions.setVisible

internal class CouponApplyHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        with(fragment) {
            binding.frameLayoutProgress.setVisible(p1 is LoadState.Loading)
            when (p1) {
                is LoadState.SuccessState<*> -> {
                    val cart = p1.data as Cart
                    analyticsManager.trackCartPromocodeUse(cartAdapter.getCouponText().orEmpty(), true, null, cart)
                    viewModel.getCartState().n(p1)
                }

                is LoadState.Loading -> cartAdapter.updateCouponState(CartAdapter.CouponState.LOCKED)

                is LoadState.ErrorState -> {
                    var couponError: String? = null
                    val errors = errorParser.toErrors(p1.error)
                    val error = errors.firstOrNull()
                    // Code 10004 always gets the fixed already-used text and skips analytics.
                    // Every other code takes the message built from the parsed error.
                    if (error?.code == 10004) {
                        couponError = resources.getString(R.string.cart_coupon_error_already_used)
                    } else {
                        couponError = getErrorMessage(error)
                        // the message is only kept while a loaded cart is present
                        val cart = viewModel.getCartState().f()?.successData
                        if (cart != null) {
                            analyticsManager.trackCartPromocodeUse(cartAdapter.getCouponText().orEmpty(), false, couponError, cart)
                        } else {
                            // With no loaded cart the message is dropped. A code 176 error then
                            // shows the ERROR state with a null message.
                            couponError = null
                        }
                    }
                    // Only codes 10004 and 176 are shown inline on the coupon field. Every other
                    // error opens a dialog instead and unlocks the field.
                    if (error?.code == 10004 || error?.code == 176) {
                        // apply writes message onto CouponState.ERROR itself. The value stays on
                        // that single instance until the next error assigns it again.
                        cartAdapter.updateCouponState(CartAdapter.CouponState.ERROR.apply { message = couponError })
                    } else {
                        showErrorDialog(error = p1.error, dialogType = R.drawable.dialog_icon_hand, buttonDismissText = R.string.btn_ok)
                        cartAdapter.updateCouponState(CartAdapter.CouponState.UNLOCKED)
                    }
                }

                is LoadState.Idle -> cartAdapter.updateCouponState(CartAdapter.CouponState.UNLOCKED)

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
