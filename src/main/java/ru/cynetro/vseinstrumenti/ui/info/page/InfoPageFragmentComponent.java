/*
 * Contract through which the fragment base requests field injection of an InfoPageFragment.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

public interface InfoPageFragmentComponent {
  void inject(InfoPageFragment infoPageFragment);
}
