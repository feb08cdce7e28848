/*
 * Assigns a fragment's viewModelFactory directly from a static helper, so that field cannot be
 * private to the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ProductDeliveryOptionFragmentInjector implements MembersInjector {
   public static void injectViewModelFactory(ProductDeliveryOptionFragment instanceF, ViewModelFactory viewModelFactory) {
      instanceF.viewModelFactory = viewModelFactory;
   }
}
