package app.di2;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import bridge.NetworkBridge;
import comments.WriteCommentActivityInjector;
import okhttp3.OkHttpClient;
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.db.AppDatabase;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity;
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragment;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragment;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragment;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity;
import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity;
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragment;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragment;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardKeys;
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragment;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragment;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragment;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity;
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity;
import session.SessionStorage;
import tracking.AnalyticsTracker;
import update.ViewModelInjector;
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import web.WebViewActivityInjector;

public abstract class AppComponent2 {

    /**
     * Per-activity injection component. It keeps the singleton and activity-retained components it
     * was created with and fills the fields of each supported activity through the static member
     * injectors. Objects built with new here, AnalyticsManager and NetworkBridge, are never
     * cached, so every injected activity and fragment receives its own instance.
     */
    private static final class ActivityCImpl extends app.di2.AppComponent {
        /**
         * Self-reference handed to child builders, so view components created below point back at
         * this exact activity component.
         */
        private final ActivityCImpl activityCImpl = this;
        private final SingletonComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Fills the fields UpdateActivity inherits from BaseActivity before its own view-model
         * factory. The base block is the same eleven calls in every activity injector, so a new
         * BaseActivity field has to be added to each of them. Returns the same instance it was
         * given.
         */
        private UpdateActivity injectUpdateActivity2(UpdateActivity instance) {
            // A fresh AnalyticsManager for this activity. Fragments of the same activity receive
            // their own, not this one.
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            // The providers hand back untyped values. The cast makes a binding of the wrong type
            // fail with a ClassCastException here, at injection time, rather than later at first
            // use.
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            // Also a new NetworkBridge on each call, built only from the application context.
            BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, appComponent.createAddressRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, appComponent.createSyncRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (SessionStorage) appComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (AppDatabase) appComponent.appDatabaseProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            // Set after every base field, so it is the only step specific to this activity.
            ViewModelInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same base-activity block as above, followed by the two fields WebViewActivityInjector
         * sets: the HTTP client and the view-model factory.
         */
        private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, appComponent.createAddressRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, appComponent.createSyncRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (SessionStorage) appComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (AppDatabase) appComponent.appDatabaseProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            WebViewActivityInjector.injectHttpClient(instance, (OkHttpClient) appComponent.cityProvider.get());
            WebViewActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same base block. The only subclass step is the view-model factory, set through
         * WriteCommentActivityInjector.
         */
        private WriteCommentActivity injectWriteCommentActivity2(WriteCommentActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectFbServices(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, appComponent.createAddressRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, appComponent.createSyncRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (SessionStorage) appComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (AppDatabase) appComponent.appDatabaseProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            WriteCommentActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The public entry points only delegate. The private helpers return the instance, and that
         * return value is dropped here.
         */
        @Override
        public void injectUpdateActivity(UpdateActivity activity) {
            injectUpdateActivity2(activity);
        }

        @Override
        public void injectAddressesActivity(AddressesActivity activity) {
            injectAddressesActivity2(activity);
        }

        /**
         * A new builder on each call. It carries all three parent components, so a view component
         * can reach singleton, retained and activity-level objects.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder(appComponent, activityRetainedComponentImpl, activityCImpl);
        }

        /**
         * Builds a new AnalyticsManager on every call from the application context, preference
         * storage and remote config. Fragments call this through their activity component, so an
         * activity and each of its fragments hold separate AnalyticsManager objects, all built
         * from whatever the same providers return.
         */
        AnalyticsManager createAnalyticsTracker2() {
            return new AnalyticsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getContextModule(appComponent)),
                    (PreferenceStorage) appComponent.preferenceStorageProvider.get(),
                    (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
        }

        /**
         * Maps six view-model key names to feature-flag booleans. The isEnabled() calls run each
         * time this method runs, so the map shows the flags as they are at call time, not as they
         * were when the component was created. The expected size of 6 is only a sizing hint for
         * the builder, so keep it equal to the number of put calls when entries are added or
         * removed. A map keeps one value per key, so two entries with the same key name cannot
         * both take effect.
         */
        public Map getViewModelKeys() {
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(6)
                    .put(ru.cynetro.vseinstrumenti.ui.balance.BalanceKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.balance.BalanceFeatureFlags.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFeatureFlags.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.postpay.PostpayKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.postpay.PostpayFeatureFlags.isEnabled())
                    .put(ProductCardKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFeatures.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.BottomDialogKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.DefaultFeatureToggle.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.steponboarding.FeatureToggles.isEnabled()).build());
        }

        /**
         * Rebuilds the key map on every call, so each request sees the current flag values. The
         * entry-point provider receives only the singleton and retained components. This activity
         * component is not passed to it.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelFactoriesEntryPointProvider(appComponent, activityRetainedComponentImpl));
        }

        @Override
        public void injectMediaViewActivity(MediaViewActivity activity) {
            injectMediaViewActivity2(activity);
        }

        @Override
        public void injectAddressesMapActivity(AddressesMapActivity activity) {
            injectAddressesMapActivity2(activity);
        }

        @Override
        public void injectFiltersActivity(FiltersActivity activity) {
            injectFiltersActivity2(activity);
        }

        @Override
        public void injectPlayerActivity(PlayerActivity activity) {
            injectPlayerActivity2(activity);
        }

        @Override
        public void injectReviewServiceActivity(ReviewServiceActivity activity) {
            injectReviewServiceActivity2(activity);
        }

        @Override
        public void injectStepOnboardingActivity(StepOnboardingActivity activity) {
            injectStepOnboardingActivity2(activity);
        }

        /**
         * New instance on each call, built from the application context alone. Fragment injectors
         * reach it through their activity component, so each fragment gets its own bridge.
         */
        NetworkBridge createNetworkBridge() {
            return new NetworkBridge(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getContextModule(appComponent)));
        }

        @Override
        public void injectInformationActivity(InformationActivity activity) {
            injectInformationActivity2(activity);
        }

        @Override
        public void injectWebViewActivity(WebViewActivity activity) {
            injectWebViewActivity2(activity);
        }

        @Override
        public void injectAuthOrRegFlowActivity(AuthOrRegFlowActivity activity) {
            injectAuthOrRegFlowActivity2(activity);
        }

        @Override
        public void injectOrganizationActivity(OrganizationActivity activity) {
            injectOrganizationActivity2(activity);
        }

        @Override
        public void injectReportActivity(ReportActivity activity) {
            injectReportActivity2(activity);
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            injectSplashActivity2(activity);
        }

        @Override
        public void injectBaseActivity(BaseActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectFullListFiltersActivity(FullListFiltersActivity activity) {
            injectFullListFiltersActivity2(activity);
        }

        @Override
        public void injectOtherRecipientActivity(OtherRecipientActivity activity) {
            injectOtherRecipientActivity2(activity);
        }

        @Override
        public void injectRedesignFiltersActivity(RedesignFiltersActivity activity) {
            injectRedesignFiltersActivity2(activity);
        }

        @Override
        public void injectOnboardingActivity(OnboardingActivity activity) {
            injectOnboardingActivity2(activity);
        }

        @Override
        public void injectCustomerActivity(CustomerActivity activity) {
            injectCustomerActivity2(activity);
        }

        @Override
        public void injectWriteCommentActivity(WriteCommentActivity activity) {
            injectWriteCommentActivity2(activity);
        }

        @Override
        public void injectChangePhoneActivity(ChangePhoneActivity activity) {
            injectChangePhoneActivity2(activity);
        }

        @Override
        public void injectManufacturersFiltersActivity(ManufacturersFiltersActivity activity) {
            injectManufacturersFiltersActivity2(activity);
        }

        @Override
        public void injectHomeActivity(HomeActivity activity) {
            injectHomeActivity2(activity);
        }

        @Override
        public void injectInfoPageActivity(InfoPageActivity activity) {
            injectInfoPageActivity2(activity);
        }

        @Override
        public void injectDefermentPayActivity(DefermentPayActivity activity) {
            injectDefermentPayActivity2(activity);
        }

        @Override
        public void injectDetailedFilterActivity(DetailedFilterActivity activity) {
            injectDetailedFilterActivity2(activity);
        }
    }

    /**
     * Per-fragment injection component. Objects held by providers come from the application
     * component. AnalyticsManager and NetworkBridge come from the owning activity component's
     * factory methods, which create a new one on every call.
     */
    private static final class FragmentComponentImpl extends app.di2.ScreenComponent {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final SingletonComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Used only to build per-fragment AnalyticsManager and NetworkBridge instances. No state
         * is read from it.
         */
        private final ActivityCImpl activityComponent2;

        FragmentComponentImpl(SingletonComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityComponent2, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponent2 = activityComponent2;
        }

        /**
         * Every fragment injector starts with the same six BaseFragment calls and then sets the
         * subclass fields. A new BaseFragment field has to be added to each of them.
         */
        private FavoriteMakesFragment injectFavoriteMakesFragment2(FavoriteMakesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            // New AnalyticsManager for this fragment, separate from the one its activity holds.
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            FavoriteMakesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private SmsCodeFragment injectSmsCodeFragment2(SmsCodeFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SmsCodeFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Besides the view-model factory, FavoritesFragment gets a NetworkBridge as its
         * performance manager, created fresh for this fragment.
         */
        private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            FavoritesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            FavoritesFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            return instance;
        }

        private SpecialProductsFragment injectSpecialProductsFragment2(
                SpecialProductsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecialProductsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * GiftFragment gets no view-model factory here. After the base fields it only receives its
         * navigation helper.
         */
        private GiftFragment injectGiftFragment2(GiftFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            GiftFragmentMembersInjector.injectFragmentNavigation(instance, provideGiftHelper());
            return instance;
        }

        private SpecialProductsPageFragment injectSpecialProductsPageFragment2(
                SpecialProductsPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecialProductsPageFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * HistoryFragment needs three subclass fields: the view-model factory, a new NetworkBridge
         * as performance manager, and its navigation helper.
         */
        private HistoryFragment injectHistoryFragment2(HistoryFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            HistoryFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            HistoryFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            HistoryFragment_MembersInjector.injectFragmentNavigation(instance, provideHistoryHelper());
            return instance;
        }

        private SpecificationFragment injectSpecificationFragment2(SpecificationFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecificationFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same three subclass fields as HistoryFragment, with its own navigation helper.
         */
        private HolidayFragment injectHolidayFragment2(HolidayFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            HolidayFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            HolidayFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            HolidayFragment_MembersInjector.injectFragmentNavigation(instance, provideHolidayHelper());
            return instance;
        }

        private StreamFragment injectStreamFragment2(StreamFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            StreamFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private InfoFragment injectInfoFragment2(InfoFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            InfoFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private StreamsFragment injectStreamsFragment2(StreamsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            StreamsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private InfoPageFragment injectInfoPageFragment2(InfoPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            InfoPageFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The view-model factory is set through a setter named for this screen, but the value
         * comes from the same provider the other fragments use.
         */
        private SubscriptionsFragment injectSubscriptionsFragment2(SubscriptionsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SubscriptionsFragmentMembersInjector.injectSubscriptionsViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Fully qualified because this InfoPageFragment is the one in ui.info.page, while the
         * imported name refers to the one in ui.info. Without the package the two types would be
         * indistinguishable here.
         */
        private ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment injectPageInfoPageFragment2(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.info.InfoPageFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Like the subscriptions screen, the support screen uses its own named setter for the
         * shared view-model factory.
         */
        private SupportFragment injectSupportFragment2(SupportFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SupportFragmentMembersInjector.injectSupportViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private LandingB2BFragment injectLandingB2BFragment2(LandingB2BFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            LandingB2BFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }
    }
}
