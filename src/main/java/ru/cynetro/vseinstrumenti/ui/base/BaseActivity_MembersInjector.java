/*
 * Static setters that write dependencies straight into BaseActivity's fields, one method per
 * field. Each assigns its argument without any check, so a null argument is stored as null. The
 * methods share no state and none reads another's field, so they can run in any order. Because
 * they assign the fields directly, those fields must stay visible from this package, and making
 * one private breaks this class. The class is abstract and declares no instance members, so only
 * its static methods are used.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import app.mvvm.ErrorMapper;
import app.mvvm.EventChannel;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;

public abstract class BaseActivity_MembersInjector implements dagger.MembersInjector {
  /**
   * Writes the field named analyticsManager, whose name differs from this method's.
   */
  public static void injectAnalytics(BaseActivity instance, AnalyticsManager analytics) {
    instance.analyticsManager = analytics;
  }

  public static void injectAppEventBus(BaseActivity instance, EventChannel appEventBus) {
    instance.appEventBus = appEventBus;
  }

  public static void injectAppUpdateManager(BaseActivity instance, com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  public static void injectAuthRepository(BaseActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectDatabaseStorage(BaseActivity instance, LocalDataSource databaseStorage) {
    instance.databaseStorage = databaseStorage;
  }

  public static void injectErrorParser(BaseActivity instance, ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }

  public static void injectMemoryStorage(BaseActivity instance, MemoryStorage memoryStorage) {
    instance.memoryStorage = memoryStorage;
  }

  public static void injectPerformanceManager(BaseActivity instance, TraceFactory performanceManager) {
    instance.performanceManager = performanceManager;
  }

  public static void injectPreferenceStorage(BaseActivity instance,
      PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }

  public static void injectRemoteConfigManager(BaseActivity instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * Stores a UserRepository in the field named appRepository.
   */
  public static void injectAppRepository(BaseActivity instance, UserRepository appRepository) {
    instance.appRepository = appRepository;
  }
}
