package app.di2;

import filter.FiltersActivityInjector;
import fullfilter.FullListFiltersActivityInjector;
import home.HomeActivityInjector;
import manufacturers.ManufacturersFiltersActivityInjector;
import media.MediaViewActivityInjector;
import recipient.OtherRecipientInjections;
import player.PlayerActivityInjector;
import report.ReportActivityInjector;
import reviewservice.ReviewServiceActivityInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity;
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivityInjector;
import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivityMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity;
import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivityMembersInjector;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivityMembersInjector;

public abstract class AppComponent2 {

  /**
   * Fills the injectable members of each activity listed below, drawing every shared dependency
   * from applicationComponent. Each inject method sets the same eleven base-class members in the
   * same order and then, for most activities, one view model factory. A member added to the base
   * activity has to be added to every method here, or that activity keeps the field unset.
   */
  private static final class ActivityCImpl extends app.di2.AppComponent {

    /**
     * Every dependency below is read through this field, either from a provider field with get()
     * or from a method such as dataRepository(). Each dependency uses the same form in every
     * method, so a change to how one is obtained has to be repeated in all of them.
     */
    private final ApplicationComponentImpl applicationComponent;

    /**
     * Base members go in first and the activity's own factory last, the order every method in this
     * class keeps. The method returns the same instance it was given, so a caller can use the
     * result inline.
     */
    private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
      // Analytics and the FbServices member are the only two built through local methods,
      // createAnalyticsTracker2() and createNetworkBridge(). These are called once per inject call
      // rather than read from a provider field.
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      // The FbServices member receives the result of createNetworkBridge(). The two names differ,
      // so trace this dependency by the inject call rather than by the name.
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      // The database member is filled from localDataSourceProvider. As with FbServices, the member
      // name and the provider name differ.
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      // The factory comes from the same viewModelFactoryProvider used for every activity in this
      // class; only the static injector class changes per activity.
      FiltersActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same sequence as injectFiltersActivity. Only the last step differs, going through
     * FullListFiltersActivityInjector.
     */
    private FullListFiltersActivity injectFullListFiltersActivity(FullListFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      FullListFiltersActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence as the other methods, followed by the factory through
     * HomeActivityInjector.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      HomeActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, but the factory step uses a differently named setter.
     */
    private InfoPageActivity injectInfoPageActivity(InfoPageActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      // Here the member is set through injectFactory rather than injectViewModelFactory. It still
      // receives the same viewModelFactoryProvider value as the other activities.
      InfoPageActivityInjector.injectFactory(instance, applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the base-class members are set. No view model factory is injected for
     * InformationActivity, so this method ends after the navigator.
     */
    private InformationActivity injectInformationActivity(InformationActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ManufacturersFiltersActivityInjector.
     */
    private ManufacturersFiltersActivity injectManufacturersFiltersActivity(
        ManufacturersFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      ManufacturersFiltersActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through MediaViewActivityInjector.
     */
    private MediaViewActivity injectMediaViewActivity(MediaViewActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      MediaViewActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through OnboardingActivityMembersInjector, whose name
     * follows a different pattern from the other injector classes.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      OnboardingActivityMembersInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Like injectInformationActivity, this sets only the base-class members and injects no view
     * model factory.
     */
    private OrganizationActivity injectOrganizationActivity(OrganizationActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      return instance;
    }

    /**
     * Same base sequence. The factory goes through OtherRecipientInjections, which sits in the
     * recipient package rather than next to the activity.
     */
    private OtherRecipientActivity injectOtherRecipientActivity(OtherRecipientActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      OtherRecipientInjections.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through PlayerActivityInjector.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      PlayerActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence. The factory injector here, RedesignFiltersActivity_MembersInjector, is
     * imported from the activity's own package, unlike the injectors for most other activities.
     */
    private RedesignFiltersActivity injectRedesignFiltersActivity(RedesignFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      RedesignFiltersActivity_MembersInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ReportActivityInjector.
     */
    private ReportActivity injectReportActivity(ReportActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      ReportActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ReviewServiceActivityInjector.
     */
    private ReviewServiceActivity injectReviewServiceActivity(ReviewServiceActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      ReviewServiceActivityInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through SplashActivityMembersInjector. The method name
     * carries a trailing 2 that the activity type does not.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      SplashActivityMembersInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through StepOnboardingActivityMembersInjector. As with
     * the splash method, the name ends in 2 while the activity type does not.
     */
    private StepOnboardingActivity injectStepOnboardingActivity2(StepOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectPreferencesRepository(instance,
          applicationComponent.preferencesRepository());
      BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
      BaseActivity_MembersInjector.injectSessionStorage(instance, applicationComponent.sessionStorageProvider.get());
      BaseActivity_MembersInjector.injectDatabase(instance, applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, applicationComponent.navigatorProvider.get());
      StepOnboardingActivityMembersInjector.injectViewModelFactory(instance,
          applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

  }
}
