/*
 * Component contract that Hilt_HistoryFragment.inject() casts to and hands the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.history;

public interface HistoryFragmentInjector {
  void inject(HistoryFragment historyFragment);
}
