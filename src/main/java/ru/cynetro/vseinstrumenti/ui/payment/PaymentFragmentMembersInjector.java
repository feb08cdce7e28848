/*
 * Holds the static setter Hilt uses to fill PaymentFragment's viewModelFactory, which it writes
 * directly, so the field cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.payment;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class PaymentFragmentMembersInjector implements MembersInjector {
   public static void injectViewModelFactory(PaymentFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
