/*
 * Stores three injected dependencies, the navigation actions, the view-model factory and the
 * memory storage, directly into ProductCardFragment's fields, with one static setter per field.
 * Each setter only assigns the reference and checks nothing.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ProductCardFragment_MembersInjector implements dagger.MembersInjector {
   public static void injectFragmentNavigation(ProductCardFragment instance, ProductCardActions fragmentNavigation) {
      instance.fragmentNavigation = fragmentNavigation;
   }

   public static void injectViewModelFactory(ProductCardFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }

   public static void injectMemoryStorage(ProductCardFragment instance, MemoryStorage memoryStorage) {
      instance.memoryStorage = memoryStorage;
   }
}
