package ru.cynetro.vseinstrumenti.ui.base;

import app.mvvm.ErrorMapper;

import viewmodels.AssistedViewModelFactories;

/**
 * Writes BaseBottomSheetDialog fields directly. They must stay visible from this package, and null
 * is accepted.
 */
public abstract class BaseBottomSheetDialog_MembersInjector implements R7.b_2 {
  public static void injectAssistedViewModelFactoryFactory(BaseBottomSheetDialog instance,
      AssistedViewModelFactories assistedViewModelFactoryFactory) {
    instance.assistedViewModelFactoryFactory = assistedViewModelFactoryFactory;
  }

  public static void injectErrorParser(BaseBottomSheetDialog instance, ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }
}
