/*
 * Injection entry point that fills CartAuthPriceBottomDialog's fields;
 * Hilt_CartAuthPriceBottomDialog calls it.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

public interface CartAuthPriceBottomDialogComponent {
  void inject(CartAuthPriceBottomDialog fragment);
}
