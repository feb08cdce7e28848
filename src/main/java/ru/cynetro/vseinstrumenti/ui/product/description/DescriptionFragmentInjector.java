/*
 * A static helper writes the fragment's viewModelFactory field directly, so the field must stay
 * visible to this package.
 */
package ru.cynetro.vseinstrumenti.ui.product.description;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class DescriptionFragmentInjector implements MembersInjector {
   public static void injectViewModelFactory(DescriptionFragment instanceF, ViewModelFactory viewModelFactory) {
      instanceF.viewModelFactory = viewModelFactory;
   }
}
