/*
 * Sets SpecificationFragment's viewModelFactory field directly; the static method takes the
 * fragment and the factory to store.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class SpecificationFragment_MembersInjector implements MembersInjector {
   public static void injectViewModelFactory(SpecificationFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
