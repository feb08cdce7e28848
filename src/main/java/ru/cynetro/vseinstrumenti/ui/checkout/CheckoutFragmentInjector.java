/*
 * Declares the single call through which a CheckoutFragment receives its dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.checkout;

public interface CheckoutFragmentInjector {

    void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
