/*
 * Static setters, one per dependency, that each write the given object straight into the matching
 * BaseFragmentNew field, which must therefore be visible within the package. None of them checks
 * for null or for an earlier value, so a second call simply overwrites the field. Each setter
 * touches a different field, so they can be called in any order.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

import app.mvvm.ErrorMapper;
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories;
import dagger.MembersInjector;

public abstract class BaseFragmentNew_MembersInjector implements MembersInjector<BaseFragmentNew> {
  public static void injectPreferenceStorage(BaseFragmentNew instance,
      PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }

  public static void injectRemoteConfigManager(BaseFragmentNew instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * The ErrorMapper is stored in the field named errorParser, not in a field named after its type.
   */
  public static void injectErrorParser(BaseFragmentNew instance, ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }

  public static void injectAnalyticsManager(BaseFragmentNew instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The parameter name repeats "Factory"; it holds one AssistedViewModelFactories object.
   */
  public static void injectAssistedViewModelFactoryFactory(BaseFragmentNew instance,
      AssistedViewModelFactories assistedViewModelFactoryFactory) {
    instance.assistedViewModelFactoryFactory = assistedViewModelFactoryFactory;
  }
}
