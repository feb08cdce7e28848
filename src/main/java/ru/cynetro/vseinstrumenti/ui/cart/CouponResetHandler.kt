/*
 * Handles removing a coupon. Loading locks the coupon field. Success clears the typed coupon text
 * and then hands the state to the cart state. An error shows a dialog and unlocks the field, and
 * Idle unlocks it as well.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import kotlin.NoWhenBranchMatchedException
import ru.cynetro.vseinstrumenti.R

internal class CouponResetHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        with(fragment) {
            when (p1) {
                is LoadState.SuccessState<*> -> {
                    cartAdapter.clearCouponText()
                    viewModel.getCartState().n(p1)
                }
                is LoadState.Loading -> cartAdapter.updateCouponState(CartAdapter.CouponState.LOCKED)
                is LoadState.ErrorState -> {
                    showErrorDialog(error = p1.error, dialogType = R.drawable.dialog_icon_hand, buttonDismissText = R.string.btn_ok)
                    cartAdapter.updateCouponState(CartAdapter.CouponState.UNLOCKED)
                }
                is LoadState.Idle -> cartAdapter.updateCouponState(CartAdapter.CouponState.UNLOCKED)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
