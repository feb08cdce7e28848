/*
 * Writes the given ViewModelFactory directly into TwoFactorAuthFragment's non-private
 * viewModelFactory field. A null argument is stored as is, overwriting any earlier factory.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class TwoFactorAuthFragmentMembersInjector implements MembersInjector<TwoFactorAuthFragment> {
  public static void injectViewModelFactory(TwoFactorAuthFragment twoFactorAuthFragment,
      ViewModelFactory viewModelFactory) {
    twoFactorAuthFragment.viewModelFactory = viewModelFactory;
  }
}
