/*
 * Declares the call the fragment component is cast to when injecting an InfoFragment.
 */
package ru.cynetro.vseinstrumenti.ui.info;

public interface InfoFragmentInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
