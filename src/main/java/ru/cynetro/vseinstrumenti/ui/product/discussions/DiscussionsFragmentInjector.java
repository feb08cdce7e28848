/*
 * Because the static helper sets the fragment's viewModelFactory field directly, that field must
 * be visible to this package.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class DiscussionsFragmentInjector implements MembersInjector {
   public static void injectViewModelFactory(DiscussionsFragment instanceF, ViewModelFactory viewModelFactory) {
      instanceF.viewModelFactory = viewModelFactory;
   }
}
