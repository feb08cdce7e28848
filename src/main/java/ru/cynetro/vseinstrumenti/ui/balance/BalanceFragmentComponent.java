/*
 * Hilt_BalanceFragment casts its component to this to inject BalanceFragment.
 */
package ru.cynetro.vseinstrumenti.ui.balance;

public interface BalanceFragmentComponent {
  void injectBalanceFragment(BalanceFragment fragment);
}
