/*
 * A static setter writes the injected ViewModelFactory directly into a SpecialProductsFragment
 * field; the abstract class keeps no state.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SpecialProductsFragmentMembersInjector
        implements MembersInjector<SpecialProductsFragment> {

  public static void injectViewModelFactory(
      SpecialProductsFragment specialProductsFragment, ViewModelFactory viewModelFactory) {
    specialProductsFragment.viewModelFactory = viewModelFactory;
  }
}
