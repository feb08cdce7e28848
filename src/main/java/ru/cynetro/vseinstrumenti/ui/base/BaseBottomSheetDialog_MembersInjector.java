/*
 * Static setters that assign BaseBottomSheetDialog's view-model factory holder and error mapper
 * fields directly, unchecked and in any order.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import app.mvvm.ErrorMapper;

import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories;

public abstract class BaseBottomSheetDialog_MembersInjector implements dagger.MembersInjector {
  /**
   * The field keeps the doubled name assistedViewModelFactoryFactory.
   */
  public static void injectAssistedViewModelFactoryFactory(BaseBottomSheetDialog instance,
      AssistedViewModelFactories assistedViewModelFactoryFactory) {
    instance.assistedViewModelFactoryFactory = assistedViewModelFactoryFactory;
  }

  public static void injectErrorParser(BaseBottomSheetDialog instance, ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }
}
