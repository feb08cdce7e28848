/*
 * One-shot scroll listener that shows a coupon error message in the cart adapter once the list
 * stops scrolling.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import androidx.recyclerview.widget.RecyclerView

class CouponErrorScrollListener(
    private val fragment: NewCartFragment,
    private val message: String
) : RecyclerView.OnScrollListener() {

    /**
     * Reacts only to the idle state, so the error appears after scrolling settles.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Removing itself first makes this fire once per registration.
            fragment.binding.recyclerView.removeOnScrollListener(this)
            // The message is set on the ERROR state before the state is handed to the adapter.
            fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.ERROR.apply {
                setMessage(message)
            })
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
