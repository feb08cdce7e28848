package ru.cynetro.vseinstrumenti.ui.cart;

import ru.cynetro.vseinstrumenti.ui.cart._new.NewCartFragment;

/**
 * Fills the injected fields of the cart screen (NewCartFragment). Called once from Hilt_CartFragment.inject.
 */
public interface CartFragmentComponent {
  void inject(NewCartFragment fragment);
}
