/*
 * Injection entry point for BuyAsJuridicalFragment, called once from
 * Hilt_BuyAsJuridicalFragment.inject.
 */
package ru.cynetro.vseinstrumenti.ui.buyasjuridical;

public interface BuyAsJuridicalFragmentComponent {
  void inject(BuyAsJuridicalFragment fragment);
}
