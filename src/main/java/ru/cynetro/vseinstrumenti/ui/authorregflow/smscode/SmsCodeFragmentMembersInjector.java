/*
 * A static helper that writes a ViewModelFactory straight into the fragment's non-private
 * viewModelFactory field, replacing any earlier value.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SmsCodeFragmentMembersInjector implements MembersInjector<SmsCodeFragment> {
  public static void injectViewModelFactory(SmsCodeFragment smsCodeFragment,
      ViewModelFactory viewModelFactory) {
    smsCodeFragment.viewModelFactory = viewModelFactory;
  }
}
