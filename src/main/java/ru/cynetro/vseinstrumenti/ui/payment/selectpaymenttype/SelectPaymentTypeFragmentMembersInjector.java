/*
 * Static setters Hilt uses to assign SelectPaymentTypeFragment's viewModelFactory and
 * yandexCheckout fields. Each writes one field directly with no null check, so both fields must be
 * reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import yandexcheckout.YandexCheckoutLauncher;

import dagger.MembersInjector;

public abstract class SelectPaymentTypeFragmentMembersInjector implements MembersInjector {
   public static void injectViewModelFactory(SelectPaymentTypeFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }

   public static void injectYandexCheckout(SelectPaymentTypeFragment fragment, YandexCheckoutLauncher yandexCheckout) {
      fragment.yandexCheckout = yandexCheckout;
   }
}
