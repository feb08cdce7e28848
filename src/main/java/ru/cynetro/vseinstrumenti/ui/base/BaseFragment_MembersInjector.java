/*
 * Static setters that write each dependency directly into a BaseFragment field, one field per
 * method, with no null checks and no guard against being called twice. This set also fills
 * memoryStorage. Because every setter writes a separate field, the calls can run in any order, but
 * a field stays unset until its own setter has run.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

import app.mvvm.ErrorMapper;
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories;
import dagger.MembersInjector;

public abstract class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * The ErrorMapper lands in the field called errorParser.
   */
  public static void injectErrorParser(BaseFragment instance, ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }

  public static void injectAnalyticsManager(BaseFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAssistedViewModelFactoryFactory(BaseFragment instance,
      AssistedViewModelFactories assistedViewModelFactoryFactory) {
    instance.assistedViewModelFactoryFactory = assistedViewModelFactoryFactory;
  }

  public static void injectPreferenceStorage(BaseFragment instance,
      PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }

  public static void injectRemoteConfigManager(BaseFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * The BaseFragmentNew setters have no counterpart for this field.
   */
  public static void injectMemoryStorage(BaseFragment instance, MemoryStorage memoryStorage) {
    instance.memoryStorage = memoryStorage;
  }
}
