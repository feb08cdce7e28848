/*
 * A static setter assigns the injected ViewModelFactory straight to SpecialProductsPageFragment's
 * field, which must therefore be visible within this package.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SpecialProductsPageFragmentMembersInjector
        implements MembersInjector<SpecialProductsPageFragment> {

  public static void injectViewModelFactory(
      SpecialProductsPageFragment specialProductsPageFragment, ViewModelFactory viewModelFactory) {
    specialProductsPageFragment.viewModelFactory = viewModelFactory;
  }
}
