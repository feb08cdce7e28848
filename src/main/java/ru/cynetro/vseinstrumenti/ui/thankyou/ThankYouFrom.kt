/*
 * Names the three flows that can open the thank-you screen.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou

enum class ThankYouFrom {
    QUICK_CHECKOUT, CHECKOUT, CART
}
