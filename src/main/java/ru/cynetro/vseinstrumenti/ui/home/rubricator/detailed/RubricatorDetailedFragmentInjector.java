/*
 * Declares the call the fragment component is cast to when injecting a RubricatorDetailedFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed;

public interface RubricatorDetailedFragmentInjector {
  void injectRubricatorDetailedFragment(RubricatorDetailedFragment rubricatorDetailedFragment);
}
