package app.di2;

import android.app.Activity;
import android.app.Service;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import addresses.AddressesActivity_MembersInjector;
import addresses.AddressesMapActivity_MembersInjector;
import authflow.AuthOrRegFlowActivity_MembersInjector;
import changephone.ChangePhoneActivity_MembersInjector;
import common.SimpleViewModel;
import customer.CustomerActivity_MembersInjector;
import deferment.DefermentPayActivity_MembersInjector;
import modules.AppModule;
import app.mvvm.EventChannel;
import viewmodel.DaggerViewModelFactory;
import viewmodel.ProductViewModelFactory;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl;
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl_MembersInjector;
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorViewModel;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleViewModel;
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerViewModel;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsViewModel;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesViewModel;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BViewModel;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.JuridicalListViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.FragmentTagNames;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewModel;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerClassNames;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayClassNames;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceDestination;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionViewModel;
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaViewModel;
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardClassNames;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModelNames;

public abstract class AppComponent2 {

    /**
     * The application-wide component. Its provider fields are read by the service, retained,
     * view-model and activity components below, so they all share the bindings held here.
     */
    private static final class AppComponent extends SingletonComponent {
        dagger.internal.Provider productRepository;
        dagger.internal.Provider catalogViewRepository;
        dagger.internal.Provider apiService;
        dagger.internal.Provider authRepositoryProvider;
        dagger.internal.Provider catalogProvider;
        dagger.internal.Provider comparisonProvider;
        dagger.internal.Provider preferenceStorage;
        dagger.internal.Provider appDatabase;
        dagger.internal.Provider remoteConfigManager;
        dagger.internal.Provider analyticsProvider;
        dagger.internal.Provider rollbarProvider;
        dagger.internal.Provider myTrackerProvider;
        dagger.internal.Provider traceFactoryProvider;
        dagger.internal.Provider voteCallServiceProvider;
        dagger.internal.Provider ticketServiceProvider;
        dagger.internal.Provider memoryStorage;
        /**
         * The component keeps a reference to itself so nested providers can be handed the same
         * instance they resolve dependencies from.
         */
        private final AppComponent component = this;
        private final dagger.hilt.android.internal.modules.ApplicationContextModule dataModule;
        private final AppModule appComponentModule;

        /**
         * A single provider class dispatches on a numeric id instead of one class per binding. The
         * id is fixed at construction and decides what get() builds.
         */
        private static final class SwitchingProvider implements dagger.internal.Provider {
            private final AppComponent appComponent;
            private final int id;

            private Object createInSecondHundred() {
                switch (id) {
                    // Case ids in this switch must stay unique and inside 100 to 199. Otherwise
                    // the hundred check in get() will not route them here.
                    case 100:
                        // The results of get() are Objects and are cast to the constructor's
                        // parameter type. A binding of the wrong type fails with
                        // ClassCastException here, not at startup. LoginWithPassword, Registration
                        // and TwoFactor view models take the same four dependencies in the same
                        // order.
                        return new LoginWithPasswordViewModel((PreferenceStorage) appComponent.preferenceStorage.get(),
                                appComponent.authRepository(), appComponent.dataRepository(),
                                (LocalDataSource) appComponent.appDatabase.get());
                    case 101:
                        return new FavoritesViewModel(appComponent.favoritesRepository(), appComponent.promoRepository(),
                                appComponent.catalogRepository(), (PreferenceStorage) appComponent.preferenceStorage.get(),
                                (LocalDataSource) appComponent.appDatabase.get());
                    case 102:
                        return new RegistrationViewModel((PreferenceStorage) appComponent.preferenceStorage.get(),
                                appComponent.authRepository(), appComponent.dataRepository(),
                                (LocalDataSource) appComponent.appDatabase.get());
                    case 103:
                        return new ArticleViewModel(appComponent.articleRepository());
                    case 104:
                        return new ProductDeliveryOptionViewModel();
                    case 105:
                        return new SearchOrganizationViewModel(appComponent.dataRepository());
                    case 106:
                        return new TwoFactorViewModel((PreferenceStorage) appComponent.preferenceStorage.get(),
                                appComponent.authRepository(), appComponent.dataRepository(),
                                (LocalDataSource) appComponent.appDatabase.get());
                    case 107:
                        return new ActionsViewModel(appComponent.actionsRepository(), appComponent.promoRepository());
                    case 108:
                        return new OfferConsumablesViewModel(appComponent.cartRepository());
                    case 109:
                        return new EdmsRequestFormViewModel(appComponent.dataRepository());
                    case 110:
                        return new BarcodeScannerViewModel(appComponent.catalogRepository());
                    case 111:
                        return new PromocodesViewModel(appComponent.dataRepository(), appComponent.promoRepository());
                    case 112:
                        return new BarcodeSearchHistoryViewModel(appComponent.catalogRepository(),
                                (PreferenceStorage) appComponent.preferenceStorage.get());
                    case 113:
                        return new ConsumablesViewModel(appComponent.favoritesRepository(), appComponent.cartRepository());
                    case 114:
                        return new EditOrganizationViewModel(appComponent.dataRepository());
                    case 115:
                        return new PickMediaViewModel(appComponent.reviewsRepository());
                    case 116:
                        // SimpleViewModel takes no dependencies, so every get() for id 116 only
                        // allocates a new instance.
                        return new SimpleViewModel();
                    case 117:
                        return new LandingB2BViewModel(appComponent.landingRepository(),
                                (PreferenceStorage) appComponent.preferenceStorage.get());
                    case 118:
                        // Each get() for id 118 builds a new DaggerViewModelFactory over the map
                        // returned by viewModelProviders() at that moment.
                        return new DaggerViewModelFactory(appComponent.viewModelProviders());
                    case 119:
                        // ProductViewModel needs a SavedStateHandle that only exists when the
                        // caller asks for one, so it cannot be built directly in this switch. Each
                        // get() for id 119 returns a new factory object. Each create() call builds
                        // a new ProductViewModel and reads every dependency at that moment, not
                        // when the factory was made.
                        return new ProductViewModelFactory() {
                            @Override
                            public ProductViewModel create(SavedStateHandle savedStateHandle) {
                                // The constructor arguments are positional, with savedStateHandle
                                // second to last and the remote config manager last. Reordering
                                // them must follow the ProductViewModel constructor exactly,
                                // because several arguments are only distinguished by their casts.
                                return new ProductViewModel(SwitchingProvider.getAppComponent(SwitchingProvider.this).getAnalyticsTracker(),
                                        SwitchingProvider.getAppComponent(SwitchingProvider.this).catalogRepository(),
                                        SwitchingProvider.getAppComponent(SwitchingProvider.this).comparisonRepository(),
                                        SwitchingProvider.getAppComponent(SwitchingProvider.this).favoritesRepository(),
                                        (PreferenceStorage) SwitchingProvider.getAppComponent(SwitchingProvider.this).preferenceStorage.get(),
                                        SwitchingProvider.getAppComponent(SwitchingProvider.this).promoRepository(),
                                        SwitchingProvider.getAppComponent(SwitchingProvider.this).cartRepository(),
                                        (LocalDataSource) SwitchingProvider.getAppComponent(SwitchingProvider.this).appDatabase.get(),
                                        savedStateHandle,
                                        (RemoteConfigManager) SwitchingProvider.getAppComponent(SwitchingProvider.this).remoteConfigManager.get());
                            }
                        };
                    default:
                        // Only ids 100 to 119 are handled in this method. Any other id routed here
                        // by get() fails fast with the id in the AssertionError instead of
                        // returning null.
                        throw new AssertionError(id);
                }
            }

            @Override
            public Object get() {
                // Provider ids are grouped by hundreds, one factory method per group
                int hundred = id / 100;
                // Java integer division truncates toward zero. For example, 117 / 100 = 1 goes to
                // createInSecondHundred and 42 / 100 = 0 goes to createInFirstHundred. 250 / 100 =
                // 2 throws. A negative id such as -5 also gives 0 and falls through to
                // createInFirstHundred, so only ids of 200 and up are rejected here.
                if (hundred != 0) {
                    if (hundred != 1) {
                        throw new AssertionError(id);
                    }
                    return createInSecondHundred();
                }
                return createInFirstHundred();
            }
        }
    }

    /**
     * Injects members into services. The dependencies come only from the application component
     * passed in.
     */
    private static final class ServiceComponentImpl extends ServiceComponent {
        private final AppComponent appComponent;
        private final ServiceComponentImpl selfComponent = this;

        ServiceComponentImpl(AppComponent appComponent, Service serviceParam) {

            this.appComponent = appComponent;


        }

        /**
         * The repository and both storage fields are resolved from the application component when
         * injection runs, not when this component is built. The instance is returned so the call
         * can be chained.
         */
        private FirebasePushServiceImpl injectFirebasePushServiceImplMembers(FirebasePushServiceImpl instance) {
            FirebasePushServiceImpl_MembersInjector.injectAuthRepository(instance, appComponent.authRepository());
            FirebasePushServiceImpl_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorage.get());
            FirebasePushServiceImpl_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) appComponent.appDatabase.get());
            return instance;
        }

        @Override
        public void injectChatConnectivityService(ChatConnectivityService instance) {
        }

        @Override
        public void injectFirebasePushServiceImpl(FirebasePushServiceImpl instance) {
            // The returned instance is not needed because the members are set on the object passed
            // in.
            injectFirebasePushServiceImplMembers(instance);
        }

    }

    /**
     * Component that outlives a single activity instance. It hands out activity components through
     * a() and the object from lifecycleProvider through b().
     */
    private static final class ActivityRetainedComponentImpl extends AppBindings {
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl selfComponent = this;
        dagger.internal.Provider lifecycleProvider;

        ActivityRetainedComponentImpl(AppComponent appComponent, dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {

            this.appComponent = appComponent;

            initialize(activityRetainedModuleParam);

        }

        private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {
            // Id 0 is the only id the nested SwitchingProvider accepts. Any other id throws
            // AssertionError on get().
            this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponent, selfComponent, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Every call creates a new builder bound to this application component and this
            // retained component.
            return new AppComponent2.ActivityComponentBuilder(appComponent, selfComponent);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The object returned by get() must be a dagger.hilt.android.ActivityRetainedLifecycle, or this cast throws
            // ClassCastException.
            return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        private static final class SwitchingProvider implements dagger.internal.Provider {
            private final AppComponent appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(AppComponent appComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // This provider serves a single binding, so any id other than 0 is rejected.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Builds view models tied to one SavedStateHandle. They are looked up by the keys in a() and
     * created on demand by the nested SwitchingProvider.
     */
    private static final class ViewModelCImpl extends ViewComponent {
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        dagger.internal.Provider balanceViewModelProvider;
        private final ViewModelCImpl selfComponent = this;
        private final SavedStateHandle savedStateHandle;
        dagger.internal.Provider pdfViewModelProvider;
        dagger.internal.Provider postpayViewModelProvider;
        dagger.internal.Provider productCardViewModelProvider;
        dagger.internal.Provider juridicalListViewModelProvider;
        dagger.internal.Provider stepOnboardingViewModelProvider;


        ViewModelCImpl(AppComponent appComponent,
                       ActivityRetainedComponentImpl activityRetainedComponent, final SavedStateHandle savedStateHandleParam,
                       final dagger.hilt.android.ViewModelLifecycle lifecycleParam) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, lifecycleParam);


        }

        /**
         * Static accessor so the nested SwitchingProvider can read the handle passed to this
         * component's constructor.
         */
        static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
            return viewModelCImpl.savedStateHandle;
        }

        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final dagger.hilt.android.ViewModelLifecycle lifecycleParam) {
            // The ids 0 to 5 must match the cases in SwitchingProvider.get() below. A mismatched
            // id throws AssertionError only when the provider is first used. These providers are
            // used directly, and each case returns a new object, so every get() yields a fresh
            // view model.
            this.balanceViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 0);
            this.pdfViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 1);
            this.postpayViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 2);
            this.productCardViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 3);
            this.juridicalListViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 4);
            this.stepOnboardingViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 5);
        }


        @Override
        public Map getHiltViewModelMap() {
            // The values put in the map are the providers, not view models, so nothing is
            // constructed until a provider's get() is called. The size hint of 6 matches the six
            // put calls and should be raised when an entry is added. Each key must be distinct.
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(6).put(BalanceDestination.KEY, balanceViewModelProvider).put(PdfViewerClassNames.KEY, pdfViewModelProvider).put(PostpayClassNames.KEY, postpayViewModelProvider).put(ProductCardClassNames.KEY, productCardViewModelProvider).put(FragmentTagNames.KEY, juridicalListViewModelProvider).put(StepOnboardingViewModelNames.KEY, stepOnboardingViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // No entries are supplied for this map, so callers always receive an empty immutable
            // map.
            return ImmutableMap.of();
        }

        private static final class SwitchingProvider implements dagger.internal.Provider {
            private final AppComponent appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(AppComponent appComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ViewModelCImpl viewModelCImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:

                        return new BalanceViewModel((PreferenceStorage) appComponent.preferenceStorage.get(),
                                appComponent.orderRepository());

                    case 1:

                        return new PdfViewModel();

                    case 2:

                        return new PostpayContractViewModel(appComponent.orderRepository());

                    case 3:

                        return new ProductCardViewModel(appComponent.catalogRepository(),
                                appComponent.favoritesRepository(),
                                appComponent.comparisonRepository(),
                                appComponent.cartRepository(),
                                (LocalDataSource) appComponent.appDatabase.get(),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), appComponent.getAnalyticsTracker());

                    case 4:

                        return new JuridicalListViewModel(appComponent.dataRepository());

                    case 5:

                        return new StepOnboardingViewModel((PreferenceStorage) appComponent.preferenceStorage.get(),
                                appComponent.getAnalyticsTracker());

                    default:
                        // Only ids 0 to 5 are assigned in initialize(). Any other id is rejected
                        // with the id in the error.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Injects activities. Every method sets the BaseActivity members first, in the same order,
     * then the activity's own view model factory.
     */
    private static final class ActivityCImpl extends ActivityComponent {
        private final AppComponent applicationComponent;
        /**
         * Holds the activity-retained component this activity component was created from.
         */
        private final ActivityRetainedComponentImpl activityComponentHolder;
        private final ActivityCImpl selfComponent = this;



        ActivityCImpl(AppComponent applicationComponent,
                      ActivityRetainedComponentImpl activityComponentHolder, final Activity activityParam) {
            this.applicationComponent = applicationComponent;
            this.activityComponentHolder = activityComponentHolder;


        }

        /**
         * The base-class block is repeated verbatim in every inject method below. When a
         * BaseActivity member is added, every method must be updated together, or some activities
         * will be left with that member unset.
         */
        private AddressesActivity injectAddressesActivity2(AddressesActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            // The activity-specific factory is set after all BaseActivity members, from the same
            // application-wide view model factory provider.
            AddressesActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private AddressesMapActivity injectAddressesMapActivity(AddressesMapActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            AddressesMapActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private AuthOrRegFlowActivity injectAuthOrRegFlowActivity(AuthOrRegFlowActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            AuthOrRegFlowActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The same base-class list as the other methods, but with no view model factory, for
         * activities that need only the BaseActivity members.
         */
        private BaseActivity injectBaseActivity(BaseActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            return instance;
        }

        private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            ChangePhoneActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private CustomerActivity injectCustomerActivity(CustomerActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            CustomerActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private DefermentPayActivity injectDefermentPayActivity(DefermentPayActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            DefermentPayActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private DetailedFilterActivity injectDetailedFilterActivity(DetailedFilterActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManager.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorage.get());
            BaseActivity_MembersInjector.injectFbServices(instance, fbServices());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectDataRepository(instance, applicationComponent.dataRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorParser());
            BaseActivity_MembersInjector.injectSessionStorage(instance, (s5.b_2) applicationComponent.sessionStorageProvider.get());
            BaseActivity_MembersInjector.injectDatabase(instance, (LocalDataSource) applicationComponent.appDatabase.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorage.get());
            BaseActivity_MembersInjector.injectNavigator(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            DetailedFilterActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

    }

}
