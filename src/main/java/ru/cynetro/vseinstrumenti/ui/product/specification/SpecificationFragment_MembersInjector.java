package ru.cynetro.vseinstrumenti.ui.product.specification;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class SpecificationFragment_MembersInjector implements b_2 {
   /**
    * Writes the field directly, so viewModelFactory must not be private.
    */
   public static void injectViewModelFactory(SpecificationFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
