package ru.cynetro.vseinstrumenti.ui.cart;

/**
 * Fills the injected fields of a CartFragment. Called once from Hilt_CartFragment.inject.
 */
public interface CartFragmentComponent {
  void inject(CartFragment fragment);
}
