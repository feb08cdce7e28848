/*
 * Passes each emitted value to the cart adapter as the promo code value; null passes through, and
 * a non-String payload fails the cast.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

class CouponMessageObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.newCartAdapter.setPromoCodeValue(it as String?)
    }
}
