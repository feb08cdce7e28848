package app.di2;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.work.WorkerParameters;
import account.AccountViewModel;
import ui.address.AddressSearchViewModel;
import cabinet.CabinetViewModel;
import comment.WriteCommentViewModel;
import app.di.ApiServiceProvider;
import di.AppModule;
import app.di.ConfigProvider;
import app.di.DataStoreProvider;
import app.di.DatabaseProvider;
import app.di.EndpointProviderProvider;
import app.di.GsonProvider;
import app.di.HttpClientProvider;
import app.di.MemoryStorageProvider;
import app.di.PreferenceStorageProvider;
import di.RemoteConfigProvider;
import app.di.ScopeProvider;
import app.di.SecureStorageProvider;
import app.di.StorageProvider;
import app.filter.CatalogFilterViewModel;
import kotlinx.coroutines.CoroutineScope;
import network.NetworkConfig;
import okhttp3.OkHttpClient;
import recipient.OrderContactViewModel;
import report.ReportViewModel;
import ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker;
import ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker;
import ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker;
import ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker;
import ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker;
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeViewModel;
import ru.cynetro.vseinstrumenti.ui.base.CitySharedViewModel;
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel2;
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordViewModel;
import ru.cynetro.vseinstrumenti.ui.chat.ChatViewModel;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutViewModel;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonSharedViewModel;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileViewModel;
import ru.cynetro.vseinstrumenti.ui.history.HistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayViewModel;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModel_Factory;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreViewModel;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorViewModel;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedViewModel;
import ru.cynetro.vseinstrumenti.ui.info.InfoViewModel;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesViewModel;
import ru.cynetro.vseinstrumenti.ui.news.NewsViewModel;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsViewModel;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingViewModel;
import ru.cynetro.vseinstrumenti.ui.order.OrderViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationListViewModel;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentViewModel;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeViewModel;
import ru.cynetro.vseinstrumenti.ui.product.description.ProductDescriptionViewModel;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewViewModel;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationViewModel;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.promo.PromoViewModel;
import ru.cynetro.vseinstrumenti.ui.promocode.PromoCodeViewModel;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutViewModel;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsViewModel;
import ru.cynetro.vseinstrumenti.ui.regions.RegionSelectViewModel;
import ru.cynetro.vseinstrumenti.ui.requests.RequestViewModel;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsViewModel;
import ru.cynetro.vseinstrumenti.ui.search.SearchViewModel;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationViewModel;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapViewModel;
import ru.cynetro.vseinstrumenti.ui.splash.SplashViewModel;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsViewModel;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsViewModel;
import ru.cynetro.vseinstrumenti.ui.support.SupportViewModel;
import ru.cynetro.vseinstrumenti.ui.tags.TagsViewModel;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouViewModel;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsViewModel;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveViewModel;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesViewModel;
import app.searchhistory.SearchHistoryViewModel;
import servicereview.ServiceReviewViewModel;
import settings.SettingsViewModel;
import dratadex.DrataDexViewModel;
import update.UpdateViewModel;
import app.phone.verification.PhoneVerificationViewModel;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import webview.WebViewViewModel;

/**
 * The only content here is the private nested AppComponent, which code outside AppComponent2
 * cannot refer to.
 */
public abstract class AppComponent2 {

    /**
     * Holds one provider field per binding plus the two modules that supply the context and module
     * arguments to the cases.
     */
    private static final class AppComponent extends FragmentComponent {
        /**
         * These provider fields are not final and are read only inside provide(), when a
         * dependency is actually requested. That lets providers refer to each other whatever order
         * the fields are assigned in. Every field a case reads must be set before that case first
         * runs, or the get() call on it throws a NullPointerException.
         */
        dagger.internal.Provider moreViewModelProvider;
        dagger.internal.Provider regionSelectViewModelProvider;
        dagger.internal.Provider drataDexViewModelProvider;
        dagger.internal.Provider historyViewModelProvider;
        dagger.internal.Provider infoViewModelProvider;
        dagger.internal.Provider rateUsViewModelProvider;
        dagger.internal.Provider productDescriptionViewModelProvider;
        dagger.internal.Provider specificationViewModelProvider;
        dagger.internal.Provider infoPageViewModelProvider;
        dagger.internal.Provider settingsViewModelProvider;
        dagger.internal.Provider editProfileViewModelProvider;
        dagger.internal.Provider changePasswordViewModelProvider;
        dagger.internal.Provider checkoutViewModelProvider;
        dagger.internal.Provider quickCheckoutViewModelProvider;
        dagger.internal.Provider searchViewModelProvider;
        dagger.internal.Provider reviewsViewModelProvider;
        dagger.internal.Provider writeReviewViewModelProvider;
        dagger.internal.Provider orderViewModelProvider;
        dagger.internal.Provider thankYouViewModelProvider;
        dagger.internal.Provider accountViewModelProvider;
        dagger.internal.Provider addressSearchViewModelProvider;
        dagger.internal.Provider secureStorageProvider;
        dagger.internal.Provider dataStoreProvider;
        dagger.internal.Provider preferenceStorageProvider;
        dagger.internal.Provider localDataSourceProvider;
        dagger.internal.Provider endpointProviderProvider;
        dagger.internal.Provider remoteConfigManagerProvider;
        dagger.internal.Provider networkConfigProvider;
        dagger.internal.Provider scopeProvider;
        dagger.internal.Provider okHttpClientProvider;
        dagger.internal.Provider getProductReviewWorkerFactoryProvider;
        dagger.internal.Provider getReceiptCodeWorkerFactoryProvider;
        dagger.internal.Provider initialPushTokenWorkerFactoryProvider;
        dagger.internal.Provider linkFingerprintWorkerFactoryProvider;
        dagger.internal.Provider migrateMindboxSdkWorkerFactoryProvider;
        dagger.internal.Provider pushSubscriptionsWorkerFactoryProvider;
        dagger.internal.Provider updateMindboxUuidWorkerFactoryProvider;
        dagger.internal.Provider memoryStorageProvider;
        dagger.internal.Provider storageProvider;
        dagger.internal.Provider splashViewModelProvider;
        dagger.internal.Provider catalogViewModelProvider;
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        /**
         * Both modules are final and fixed for the life of the component. Every case reaches them
         * through the static accessors on AppComponent.
         */
        private final AppModule appModule;

        /**
         * One class serves every binding of the component, and the id fixed at creation decides
         * which case of provide() runs. An id with no case is not rejected when the provider is
         * made. It fails only on first use, when provide() throws an AssertionError carrying the
         * id; for example, id 100 gives AssertionError(100).
         */
        private static final class SwitchingProvider implements dagger.internal.Provider {
            /**
             * Every case goes through this back reference to read the other provider fields and
             * the repository methods.
             */
            private final AppComponent component;
            /**
             * Fixed at construction. It selects the case of provide() for the whole life of this
             * provider.
             */
            private final int id;

            // Builds the dependency bound to this provider's id.
            private Object provide() {
                // The case numbers form a fixed contract with the ids the providers were created
                // with. Renumbering a case silently changes what a provider holding that id
                // returns, and the casts on get() results only catch a mismatch as a
                // ClassCastException at the point of use.
                switch (id) {
                    // Preference storage is the root that most other bindings read: the database,
                    // remote config, endpoint provider, HTTP client, every worker factory and many
                    // view models call preferenceStorageProvider.get(). This case must never come
                    // to depend, directly or through another field, on any of those, or the calls
                    // would loop back into each other without end.
                    case 0: {
                        // The data store is resolved with get() right here, so building preference
                        // storage also builds the data store. The secure storage provider is not
                        // called here; it is handed over through dagger.internal.DoubleCheck.lazy instead.
                        return PreferenceStorageProvider.providePreferenceStorage(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)),
                                GsonProvider.provideGson(AppComponent.appModule(component)),
                                dagger.internal.DoubleCheck.lazy(component.secureStorageProvider),
                                (DataStore) component.dataStoreProvider.get());
                    }
                    // Secure storage and the data store in case 2 need only the application
                    // context, taken through dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext from the context module at each use.
                    case 1: {
                        return SecureStorageProvider.provideSecureStorage(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)));
                    }
                    case 2: {
                        return DataStoreProvider.provideDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)));
                    }
                    case 3: {
                        // The factory object holds nothing itself. Each create call reaches back
                        // through componentOf for the repository and preference storage, so a
                        // worker gets what the component hands out at that moment, not what
                        // existed when the factory was built. Cases 11 to 16 follow the same
                        // pattern.
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public GetProductReviewWorker create(Context appContext, WorkerParameters params) {
                                return new GetProductReviewWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).userRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    // The API service needs the HTTP client and the endpoint provider, so the
                    // first request for it also pulls in everything case 5 reads.
                    case 4: {
                        // Gson is obtained by calling provideGson with the module at each use,
                        // here and in the other cases, rather than read from a provider field.
                        return ApiServiceProvider.provideApiService(AppComponent.appModule(component),
                                GsonProvider.provideGson(AppComponent.appModule(component)),
                                (OkHttpClient) component.okHttpClientProvider.get(),
                                (EndpointProvider) component.endpointProviderProvider.get());
                    }
                    // Requesting the HTTP client can build a chain of bindings on first use. It
                    // reads five provider fields, and the endpoint provider among them reads
                    // preference storage and the local data source in turn. The interceptor comes
                    // from networkInterceptor() on the component, not from a field.
                    case 5: {
                        return HttpClientProvider.provideHttpClient(AppComponent.appModule(component),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)),
                                component.networkInterceptor(),
                                (EndpointProvider) component.endpointProviderProvider.get(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                GsonProvider.provideGson(AppComponent.appModule(component)),
                                (NetworkConfig) component.networkConfigProvider.get(),
                                (CoroutineScope) component.scopeProvider.get());
                    }
                    // EndpointRepository is constructed with new on every run of this case and is
                    // written with its full package because it is not imported.
                    case 6: {
                        return EndpointProviderProvider.provideEndpointProvider(AppComponent.appModule(component),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                new ru.cynetro.vseinstrumenti.data.repo.EndpointRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // The database needs preference storage, so it cannot be one of the things
                    // case 0 depends on.
                    case 7: {
                        return DatabaseProvider.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)),
                                GsonProvider.provideGson(AppComponent.appModule(component)),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    // Remote config also reads preference storage and must likewise stay out of
                    // what case 0 depends on.
                    case 8: {
                        return RemoteConfigProvider.provideRemoteConfig(AppComponent.appModule(component),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    // Config, scope, and memory storage in case 17 take nothing from other
                    // provider fields, so they can be built at any point without pulling in other
                    // bindings.
                    case 9: {
                        return ConfigProvider.provideConfig(AppComponent.appModule(component));
                    }
                    case 10: {
                        return ScopeProvider.provideScope();
                    }
                    // Cases 3, 11 and 13 return an androidx.hilt.work.WorkerAssistedFactory, while 12 and 14 to 16 return the
                    // worker's own named factory type. Either way, create must keep taking the
                    // application Context and the WorkerParameters first, followed by the worker's
                    // own dependencies.
                    case 11: {
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public GetReceiptCodeWorker create(Context appContext, WorkerParameters params) {
                                return new GetReceiptCodeWorker(appContext, params,
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).ordersRepository());
                            }
                        };
                    }
                    case 12: {
                        return new InitialPushTokenWorker_AssistedFactory() {
                            @Override
                            public InitialPushTokenWorker create(Context appContext, WorkerParameters params) {
                                return new InitialPushTokenWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).authRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 13: {
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public LinkFingerprintWorker create(Context appContext, WorkerParameters params) {
                                return new LinkFingerprintWorker(appContext, params,
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).advertisingRepository());
                            }
                        };
                    }
                    case 14: {
                        return new MigrateMindboxSdkWorker_AssistedFactory() {
                            @Override
                            public MigrateMindboxSdkWorker create(Context appContext, WorkerParameters params) {
                                return new MigrateMindboxSdkWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).mindboxRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 15: {
                        return new PushSubscriptionsWorker_AssistedFactory() {
                            @Override
                            public PushSubscriptionsWorker create(Context appContext, WorkerParameters params) {
                                return new PushSubscriptionsWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).pushSubscriptionsRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 16: {
                        return new UpdateMindboxUuidWorker_AssistedFactory() {
                            @Override
                            public UpdateMindboxUuidWorker create(Context appContext, WorkerParameters params) {
                                return new UpdateMindboxUuidWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).mindboxRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 17: {
                        return MemoryStorageProvider.provideMemoryStorage();
                    }
                    // Storage needs only the module and the application context.
                    case 18: {
                        return StorageProvider.provideStorage(AppComponent.appModule(component),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.applicationContextModule(component)));
                    }
                    // The factory receives whatever viewModelProviders() returns at the moment
                    // this case runs. Cases 20 to 99 are the view models built by this provider
                    // class.
                    case 19: {
                        return new ViewModelFactory(component.viewModelProviders());
                    }
                    // Each view-model case from here to 99 creates a fresh instance on every run
                    // of provide(); nothing in this method reuses one built earlier. The casts
                    // assume each field was given a provider of the matching type.
                    case 20: {
                        return new SplashViewModel(component.authRepository(), component.userRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.comparisonRepository(),
                                (MemoryStorage) component.memoryStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(), component.ordersRepository(),
                                component.routingRepository());
                    }
                    case 21: {
                        return new CatalogViewModel(component.catalogRepository(), component.rubricatorRepository(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get());
                    }
                    case 22: {
                        return new MoreViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.ordersRepository(), component.authRepository(), component.moreRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 23: {
                        return new RegionSelectViewModel(component.regionsRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // Cases 24, 28, 29, 49, 70 and 97 build view models with no dependencies.
                    // Giving one a dependency means adding the argument in its case here.
                    case 24: {
                        return new DrataDexViewModel();
                    }
                    case 25: {
                        return new HistoryViewModel(component.ordersRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 26: {
                        return new InfoViewModel(component.infoRepository());
                    }
                    case 27: {
                        return new RateUsViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.advertisingRepository());
                    }
                    case 28: {
                        return new ProductDescriptionViewModel();
                    }
                    case 29: {
                        return new SpecificationViewModel();
                    }
                    case 30: {
                        return new InfoPageViewModel(component.infoRepository());
                    }
                    case 31: {
                        return new SettingsViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 32: {
                        return new EditProfileViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.userRepository(), (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 33: {
                        return new ChangePasswordViewModel(component.userRepository());
                    }
                    case 34: {
                        return new CheckoutViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.ordersRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.analyticsTracker());
                    }
                    case 35: {
                        return new QuickCheckoutViewModel(component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // The PagingViewModelDelegate is created with new inside the constructor call,
                    // so no two view models built here ever share a delegate instance. The same
                    // holds in every case below that passes one.
                    case 36: {
                        return new SearchViewModel(component.catalogRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.searchRepository(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                new PagingViewModelDelegate());
                    }
                    case 37: {
                        return new ReviewsViewModel(component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    case 38: {
                        return new WriteReviewViewModel(component.analyticsTracker(), component.reviewsRepository());
                    }
                    case 39: {
                        return new OrderViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 40: {
                        return new ThankYouViewModel(component.ordersRepository(), component.searchRepository(),
                                component.catalogRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 41: {
                        return new AccountViewModel(component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.userRepository());
                    }
                    case 42: {
                        return new AddressSearchViewModel(component.addressRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 43: {
                        return new RequestViewModel(component.catalogRepository(), component.requestsRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(), new PagingViewModelDelegate());
                    }
                    // MainViewModel is the only view model made through a factory method and then
                    // passed to injectMainViewModel before it is returned. Returning the
                    // newInstance result directly would skip whatever injectMainViewModel does to
                    // it. The local appComponent is the same object as component.
                    case 44: {
                        AppComponent appComponent = component;
                        return AppComponent.injectMainViewModel(appComponent,
                                MainViewModel_Factory.newInstance(appComponent.homeRepository(), component.searchRepository(),
                                        component.catalogRepository(), (LocalDataSource) component.localDataSourceProvider.get(),
                                        (PreferenceStorage) component.preferenceStorageProvider.get()));
                    }
                    case 45: {
                        return new PromoViewModel(component.promoRepository());
                    }
                    case 46: {
                        return new CatalogFilterViewModel(component.catalogRepository(), component.ordersRepository(),
                                component.reviewsRepository(), component.favoritesRepository());
                    }
                    case 47: {
                        return new MyAddressesViewModel(component.addressRepository());
                    }
                    case 48: {
                        return new SpecialProductsViewModel(component.homeRepository());
                    }
                    case 49: {
                        return new TagsViewModel();
                    }
                    case 50: {
                        return new RelatedProductsViewModel(component.catalogRepository(), component.comparisonRepository(),
                                new PagingViewModelDelegate());
                    }
                    case 51: {
                        return new DocumentsViewModel(component.catalogRepository());
                    }
                    case 52: {
                        return new PaymentViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 53: {
                        return new ManufacturersViewModel(component.manufacturerRepository(), new PagingViewModelDelegate());
                    }
                    // The organization list reads both the user and the orders repositories, while
                    // the details and add screens in cases 55 and 56 need only the user
                    // repository.
                    case 54: {
                        return new OrganizationListViewModel(component.userRepository(), component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 55: {
                        return new OrganizationDetailsViewModel(component.userRepository());
                    }
                    case 56: {
                        return new AddOrganizationViewModel(component.userRepository());
                    }
                    case 57: {
                        return new WriteCommentViewModel(component.discussionsRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 58: {
                        return new AddMediaViewModel(component.reviewsRepository());
                    }
                    case 59: {
                        return new DiscussionsViewModel(component.discussionsRepository(), new PagingViewModelDelegate());
                    }
                    case 60: {
                        return new WhatImproveViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.feedbackRepository(), (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 61: {
                        return new OnboardingViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 62: {
                        return new HolidayViewModel(component.holidayRepository());
                    }
                    case 63: {
                        return new SupportViewModel(component.supportRepository());
                    }
                    case 64: {
                        return new ComparisonSharedViewModel((MemoryStorage) component.memoryStorageProvider.get(),
                                component.comparisonRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                new PagingViewModelDelegate());
                    }
                    case 65: {
                        return new ChatViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 66: {
                        return new TreatmentsViewModel(component.treatmentsRepository(), new PagingViewModelDelegate());
                    }
                    case 67: {
                        return new SelectPaymentTypeViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 68: {
                        return new WorkTypeCategoriesViewModel(component.catalogRepository());
                    }
                    case 69: {
                        return new ShopsMapViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.regionsRepository(), component.catalogRepository(), component.cartRepository());
                    }
                    case 70: {
                        return new EnableLocationViewModel();
                    }
                    case 71: {
                        return new ServiceReviewViewModel(component.ordersRepository());
                    }
                    case 72: {
                        return new BuyPackViewModel(component.comparisonRepository(), component.favoritesRepository());
                    }
                    case 73: {
                        return new ProductsHistoryViewModel(component.ordersRepository(), new PagingViewModelDelegate());
                    }
                    case 74: {
                        return new DismissReviewViewModel(component.advertisingRepository());
                    }
                    // CartViewModel2 and CartViewModel in case 76 are separate bindings with
                    // different inputs. Only CartViewModel2 also reads the search, catalog and
                    // orders repositories and the local data source.
                    case 75: {
                        return new CartViewModel2(component.cartRepository(), component.searchRepository(),
                                component.catalogRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.ordersRepository(), (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 76: {
                        return new CartViewModel(component.cartRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 77: {
                        return new ReviewsAndDiscussionsViewModel(component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    // Two classes are named ReviewsViewModel. The imported one, used in case 37,
                    // comes from the product review package, so this one is written with its full
                    // package. Mixing them up compiles only if both constructors happen to take
                    // the same arguments.
                    case 78: {
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsViewModel(
                                component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    // This DiscussionsViewModel is a different class from the imported one used in
                    // case 59, and is spelled out in full for the same reason as case 78.
                    case 79: {
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsViewModel(
                                component.discussionsRepository(), new PagingViewModelDelegate());
                    }
                    case 80: {
                        return new SubscriptionsViewModel(component.userRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 81: {
                        return new MyNotificationsViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 82: {
                        return new NewsViewModel(component.newsRepository(), new PagingViewModelDelegate());
                    }
                    case 83: {
                        return new UpdateViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 84: {
                        return new OrderContactViewModel(component.ordersRepository());
                    }
                    case 85: {
                        return new ReportViewModel(component.reportRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(), component.analyticsTracker());
                    }
                    // The web view model reads okHttpClientProvider, the same field the API
                    // service in case 4 reads, so both go through one provider.
                    case 86: {
                        return new WebViewViewModel((OkHttpClient) component.okHttpClientProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 87: {
                        return new PhoneVerificationViewModel(component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 88: {
                        return new PromoCodeViewModel(component.promocodeRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 89: {
                        return new RubricatorViewModel(component.rubricatorRepository(), component.searchRepository());
                    }
                    case 90: {
                        return new RubricatorDetailedViewModel(component.rubricatorRepository(), component.searchRepository());
                    }
                    case 91: {
                        return new ViewedProductsViewModel(component.catalogRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), new PagingViewModelDelegate());
                    }
                    case 92: {
                        return new CitySharedViewModel(component.cityRepository());
                    }
                    case 93: {
                        return new StreamsViewModel(component.streamsRepository(), new PagingViewModelDelegate());
                    }
                    case 94: {
                        return new BuyAsJuridicalViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 95: {
                        return new CabinetViewModel(component.userRepository());
                    }
                    case 96: {
                        return new FavoriteMakesViewModel(component.favoritesRepository(),
                                (MemoryStorage) component.memoryStorageProvider.get());
                    }
                    case 97: {
                        return new SearchHistoryViewModel();
                    }
                    case 98: {
                        return new AuthOrRegViewModel((RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.authRepository(),
                                component.userRepository(), (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 99: {
                        return new SmsCodeViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.authRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // Reached only for an id outside 0 to 99. The error carries the id so the
                    // unknown number shows in the failure.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
