package app.di2;

import com.google.common.collect.ImmutableMap;

import app.filter.CatalogFilterViewModel;

import java.util.Map;

import modules.AppModule;

import app.phone.verification.PhoneVerificationViewModel;

import ru.cynetro.vseinstrumenti.App;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.repo.LandingB2bRepository;
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository;
import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository;
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository;
import ru.cynetro.vseinstrumenti.data.repo.NewsRepository;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.data.repo.ProductRequestRepository;
import ru.cynetro.vseinstrumenti.data.repo.PromoPageRepository;
import ru.cynetro.vseinstrumenti.data.repo.PromoPopupRepository;
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository;
import ru.cynetro.vseinstrumenti.data.repo.RegionShopRepository;
import ru.cynetro.vseinstrumenti.data.repo.ReportRepository;
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository;
import ru.cynetro.vseinstrumenti.data.repo.RoutingRepository;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel2;
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.chat.ChatViewModel;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonSharedViewModel;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileViewModel;
import ru.cynetro.vseinstrumenti.ui.history.HistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayViewModel;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModelMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreViewModel;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorViewModel;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BViewModel;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingViewModel;
import ru.cynetro.vseinstrumenti.ui.order.OrderViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationListViewModel;
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewViewModel;
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutViewModel;
import ru.cynetro.vseinstrumenti.ui.regions.RegionSelectViewModel;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsViewModel;
import ru.cynetro.vseinstrumenti.ui.search.SearchViewModel;
import ru.cynetro.vseinstrumenti.ui.splash.SplashViewModel;
import ru.cynetro.vseinstrumenti.ui.support.SupportViewModel;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouViewModel;

/**
 * Holds only the static entry point; the object graph itself lives in the nested AppComponentImpl,
 * which is reached through Builder.build().
 */
public abstract class AppComponent2 {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder has a private constructor, so builder() is the only way to get one. The same Builder
   * can be built more than once.
   */
  public static final class Builder {
    /**
     * No setter assigns this field, so build() fills it with a new AppModule the first time. A
     * second build() on the same Builder reuses that same AppModule instance, because the field is
     * no longer null.
     */
    private AppModule networkModule;

    private dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule;

    private Builder() {
    }

    /**
     * Only appComponentModule can be supplied from outside. The argument goes through dagger.internal.Preconditions.checkNotNull
     * before it is stored. The builder is returned so calls can be chained.
     */
    public Builder setAppModule(dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule) {
      this.appComponentModule = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(appComponentModule);
      return this;
    }

    /**
     * appComponentModule has no default, unlike networkModule, and setAppModule is the only way it
     * gets a value. Call setAppModule before build().
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new AppModule();
      }
      // Runs after the networkModule default is filled in, so the only module passed to dagger.internal.Preconditions.checkBuilderRequirement
      // here is the one that came from setAppModule.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponentModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new AppComponentImpl(networkModule, appComponentModule);
    }
  }

  /**
   * Every provider field below starts null and is assigned once by initialize through initialize5.
   * Each field gets its own SwitchingProvider id, and ids 0 to 119 are each used exactly once. To
   * add a binding, add a field, assign it a new id in one of the initialize methods and, for a
   * view model, add its map entry.
   */
  private static final class AppComponentImpl extends AppComponent {
    dagger.internal.Provider listingViewModelProvider;
    dagger.internal.Provider cartViewModelProvider;
    dagger.internal.Provider historyViewModelProvider;
    dagger.internal.Provider reviewsAndDiscussionsViewModelProvider;
    dagger.internal.Provider infoViewModelProvider;
    dagger.internal.Provider reviewsTabViewModelProvider;
    dagger.internal.Provider rateUsViewModelProvider;
    dagger.internal.Provider discussionsTabViewModelProvider;
    dagger.internal.Provider descriptionViewModelProvider;
    dagger.internal.Provider subscriptionsViewModelProvider;
    dagger.internal.Provider specificationViewModelProvider;
    dagger.internal.Provider notificationsViewModelProvider;
    dagger.internal.Provider infoPageViewModelProvider;
    dagger.internal.Provider newsViewModelProvider;
    dagger.internal.Provider profileViewModelProvider;
    dagger.internal.Provider videoViewModelProvider;
    dagger.internal.Provider editProfileViewModelProvider;
    dagger.internal.Provider bonusViewModelProvider;
    dagger.internal.Provider changePasswordViewModelProvider;
    dagger.internal.Provider saleViewModelProvider;
    dagger.internal.Provider checkoutViewModelProvider;
    dagger.internal.Provider webViewViewModelProvider;
    dagger.internal.Provider quickCheckoutViewModelProvider;
    dagger.internal.Provider catalogFilterViewModelProvider;
    dagger.internal.Provider searchViewModelProvider;
    dagger.internal.Provider promocodeViewModelProvider;
    dagger.internal.Provider reviewsViewModelProvider;
    dagger.internal.Provider rubricatorViewModelProvider;
    dagger.internal.Provider writeReviewViewModelProvider;
    dagger.internal.Provider detailedRubricatorViewModelProvider;
    dagger.internal.Provider orderViewModelProvider;
    dagger.internal.Provider viewedProductsViewModelProvider;
    dagger.internal.Provider thankYouViewModelProvider;
    dagger.internal.Provider sharedViewModelProvider;
    dagger.internal.Provider settingsViewModelProvider;
    dagger.internal.Provider streamsViewModelProvider;
    dagger.internal.Provider brandsViewModelProvider;
    dagger.internal.Provider buyAsJuridicalViewModelProvider;
    dagger.internal.Provider requestsViewModelProvider;
    dagger.internal.Provider certificatesViewModelProvider;
    dagger.internal.Provider mainViewModelProvider;
    dagger.internal.Provider favoriteMakesViewModelProvider;
    dagger.internal.Provider promoViewModelProvider;
    dagger.internal.Provider storiesViewModelProvider;
    dagger.internal.Provider phoneVerificationViewModelProvider;
    dagger.internal.Provider authOrRegViewModelProvider;
    dagger.internal.Provider myAddressesViewModelProvider;
    dagger.internal.Provider smsCodeViewModelProvider;
    dagger.internal.Provider specialViewModelProvider;
    dagger.internal.Provider loginWithPasswordViewModelProvider;
    dagger.internal.Provider tagsViewModelProvider;
    dagger.internal.Provider favoritesViewModelProvider;
    dagger.internal.Provider relatedProductsViewModelProvider;
    dagger.internal.Provider registrationViewModelProvider;
    dagger.internal.Provider documentsViewModelProvider;
    dagger.internal.Provider articleViewModelProvider;
    dagger.internal.Provider paymentViewModelProvider;
    dagger.internal.Provider productDeliveryViewModelProvider;
    dagger.internal.Provider provideContextProvider;
    dagger.internal.Provider manufacturersViewModelProvider;
    dagger.internal.Provider organizationSearchViewModelProvider;
    dagger.internal.Provider providePreferenceDataStoreProvider;
    dagger.internal.Provider organizationListViewModelProvider;
    dagger.internal.Provider twoFactorViewModelProvider;
    dagger.internal.Provider preferenceStorageImplProvider;
    dagger.internal.Provider organizationDetailsViewModelProvider;
    dagger.internal.Provider actionsViewModelProvider;
    dagger.internal.Provider providesDatabaseProvider;
    dagger.internal.Provider addOrganizationViewModelProvider;
    dagger.internal.Provider offerConsumablesViewModelProvider;
    dagger.internal.Provider provideEnvironmentProvider;
    dagger.internal.Provider feedbackViewModelProvider;
    dagger.internal.Provider edmsFormViewModelProvider;
    dagger.internal.Provider remoteConfigManagerImplProvider;
    dagger.internal.Provider addMediaViewModelProvider;
    dagger.internal.Provider barcodeScannerViewModelProvider;
    dagger.internal.Provider provideAnalyticsProvider;
    dagger.internal.Provider discussionsViewModelProvider;
    dagger.internal.Provider promocodesViewModelProvider;
    dagger.internal.Provider provideFirebaseAnalyticsManagerProvider;
    dagger.internal.Provider whatImproveViewModelProvider;
    dagger.internal.Provider barcodeSearchHistoryViewModelProvider;
    dagger.internal.Provider provideFirebaseInteractorProvider;
    dagger.internal.Provider onboardingViewModelProvider;
    dagger.internal.Provider consumablesViewModelProvider;
    dagger.internal.Provider provideApiServiceProvider;
    dagger.internal.Provider holidayViewModelProvider;
    dagger.internal.Provider editOrganizationViewModelProvider;
    dagger.internal.Provider getProductReviewWorker_AssistedFactoryProvider;
    dagger.internal.Provider supportViewModelProvider;
    dagger.internal.Provider pickMediaViewModelProvider;
    dagger.internal.Provider getReceiptCodeWorker_AssistedFactoryProvider;
    dagger.internal.Provider comparisonSharedViewModelProvider;
    dagger.internal.Provider rentViewModelProvider;
    dagger.internal.Provider initialPushTokenWorker_AssistedFactoryProvider;
    dagger.internal.Provider chatViewModelProvider;
    dagger.internal.Provider landingB2BViewModelProvider;
    dagger.internal.Provider linkFingerprintWorker_AssistedFactoryProvider;
    dagger.internal.Provider treatmentsViewModelProvider;
    dagger.internal.Provider provideCompositeManagerProvider;
    dagger.internal.Provider migrateMindboxSdkWorker_AssistedFactoryProvider;
    dagger.internal.Provider selectPaymentTypeViewModelProvider;
    dagger.internal.Provider productViewModelFactoryProvider;
    dagger.internal.Provider pushSubscriptionsWorker_AssistedFactoryProvider;
    dagger.internal.Provider workTypeCategoriesViewModelProvider;
    dagger.internal.Provider bindViewModelFactoryProvider;
    dagger.internal.Provider updateMindboxUuidWorker_AssistedFactoryProvider;
    dagger.internal.Provider shopsMapViewModelProvider;
    dagger.internal.Provider memoryStorageProvider;
    dagger.internal.Provider selfDeliveryViewModelProvider;
    dagger.internal.Provider provideCompositeTrackerProvider;
    dagger.internal.Provider servicesViewModelProvider;
    dagger.internal.Provider splashViewModelProvider;
    dagger.internal.Provider buyPackViewModelProvider;
    dagger.internal.Provider catalogViewModelProvider;
    dagger.internal.Provider productsHistoryViewModelProvider;
    dagger.internal.Provider moreViewModelProvider;
    dagger.internal.Provider commonViewModelProvider;
    dagger.internal.Provider regionSelectViewModelProvider;
    dagger.internal.Provider cartViewModel2Provider;

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the initialize methods pass it to each SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule;

    private final AppModule networkModule;

    /**
     * The two module fields are assigned before any initialize call, so they are set by the time
     * any provider is created. All five initialize methods must run. A provider field missed by
     * all of them would stay null and fail on its first get().
     */
    AppComponentImpl(AppModule networkModuleParam, dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.appComponentModule = appComponentModuleParam;
      this.networkModule = networkModuleParam;
      initialize(networkModuleParam, appComponentModuleParam);
      initialize2(networkModuleParam, appComponentModuleParam);
      initialize3(networkModuleParam, appComponentModuleParam);
      initialize4(networkModuleParam, appComponentModuleParam);
      initialize5(networkModuleParam, appComponentModuleParam);
    }

    /**
     * Ids 26 to 50, all unwrapped view model providers.
     */
    private void initialize2(final AppModule networkModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.infoViewModelProvider = new SwitchingProvider(appComponentImpl, 26);
      this.rateUsViewModelProvider = new SwitchingProvider(appComponentImpl, 27);
      this.descriptionViewModelProvider = new SwitchingProvider(appComponentImpl, 28);
      this.specificationViewModelProvider = new SwitchingProvider(appComponentImpl, 29);
      this.infoPageViewModelProvider = new SwitchingProvider(appComponentImpl, 30);
      this.profileViewModelProvider = new SwitchingProvider(appComponentImpl, 31);
      this.editProfileViewModelProvider = new SwitchingProvider(appComponentImpl, 32);
      this.changePasswordViewModelProvider = new SwitchingProvider(appComponentImpl, 33);
      this.checkoutViewModelProvider = new SwitchingProvider(appComponentImpl, 34);
      this.quickCheckoutViewModelProvider = new SwitchingProvider(appComponentImpl, 35);
      this.searchViewModelProvider = new SwitchingProvider(appComponentImpl, 36);
      this.reviewsViewModelProvider = new SwitchingProvider(appComponentImpl, 37);
      this.writeReviewViewModelProvider = new SwitchingProvider(appComponentImpl, 38);
      this.orderViewModelProvider = new SwitchingProvider(appComponentImpl, 39);
      this.thankYouViewModelProvider = new SwitchingProvider(appComponentImpl, 40);
      this.settingsViewModelProvider = new SwitchingProvider(appComponentImpl, 41);
      this.brandsViewModelProvider = new SwitchingProvider(appComponentImpl, 42);
      this.requestsViewModelProvider = new SwitchingProvider(appComponentImpl, 43);
      this.mainViewModelProvider = new SwitchingProvider(appComponentImpl, 44);
      this.promoViewModelProvider = new SwitchingProvider(appComponentImpl, 45);
      this.phoneVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, 46);
      this.myAddressesViewModelProvider = new SwitchingProvider(appComponentImpl, 47);
      this.specialViewModelProvider = new SwitchingProvider(appComponentImpl, 48);
      this.tagsViewModelProvider = new SwitchingProvider(appComponentImpl, 49);
      this.relatedProductsViewModelProvider = new SwitchingProvider(appComponentImpl, 50);
    }

    /**
     * Ids 51 to 75, all unwrapped view model providers.
     */
    private void initialize3(final AppModule networkModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.documentsViewModelProvider = new SwitchingProvider(appComponentImpl, 51);
      this.paymentViewModelProvider = new SwitchingProvider(appComponentImpl, 52);
      this.manufacturersViewModelProvider = new SwitchingProvider(appComponentImpl, 53);
      this.organizationListViewModelProvider = new SwitchingProvider(appComponentImpl, 54);
      this.organizationDetailsViewModelProvider = new SwitchingProvider(appComponentImpl, 55);
      this.addOrganizationViewModelProvider = new SwitchingProvider(appComponentImpl, 56);
      this.feedbackViewModelProvider = new SwitchingProvider(appComponentImpl, 57);
      this.addMediaViewModelProvider = new SwitchingProvider(appComponentImpl, 58);
      this.discussionsViewModelProvider = new SwitchingProvider(appComponentImpl, 59);
      this.whatImproveViewModelProvider = new SwitchingProvider(appComponentImpl, 60);
      this.onboardingViewModelProvider = new SwitchingProvider(appComponentImpl, 61);
      this.holidayViewModelProvider = new SwitchingProvider(appComponentImpl, 62);
      this.supportViewModelProvider = new SwitchingProvider(appComponentImpl, 63);
      this.comparisonSharedViewModelProvider = new SwitchingProvider(appComponentImpl, 64);
      this.chatViewModelProvider = new SwitchingProvider(appComponentImpl, 65);
      this.treatmentsViewModelProvider = new SwitchingProvider(appComponentImpl, 66);
      this.selectPaymentTypeViewModelProvider = new SwitchingProvider(appComponentImpl, 67);
      this.workTypeCategoriesViewModelProvider = new SwitchingProvider(appComponentImpl, 68);
      this.shopsMapViewModelProvider = new SwitchingProvider(appComponentImpl, 69);
      this.selfDeliveryViewModelProvider = new SwitchingProvider(appComponentImpl, 70);
      this.servicesViewModelProvider = new SwitchingProvider(appComponentImpl, 71);
      this.buyPackViewModelProvider = new SwitchingProvider(appComponentImpl, 72);
      this.productsHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, 73);
      this.commonViewModelProvider = new SwitchingProvider(appComponentImpl, 74);
      this.cartViewModel2Provider = new SwitchingProvider(appComponentImpl, 75);
    }

    /**
     * Ids 76 to 100, all unwrapped view model providers.
     */
    private void initialize4(final AppModule networkModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.cartViewModelProvider = new SwitchingProvider(appComponentImpl, 76);
      this.reviewsAndDiscussionsViewModelProvider = new SwitchingProvider(appComponentImpl, 77);
      this.reviewsTabViewModelProvider = new SwitchingProvider(appComponentImpl, 78);
      this.discussionsTabViewModelProvider = new SwitchingProvider(appComponentImpl, 79);
      this.subscriptionsViewModelProvider = new SwitchingProvider(appComponentImpl, 80);
      this.notificationsViewModelProvider = new SwitchingProvider(appComponentImpl, 81);
      this.newsViewModelProvider = new SwitchingProvider(appComponentImpl, 82);
      this.videoViewModelProvider = new SwitchingProvider(appComponentImpl, 83);
      this.bonusViewModelProvider = new SwitchingProvider(appComponentImpl, 84);
      this.saleViewModelProvider = new SwitchingProvider(appComponentImpl, 85);
      this.webViewViewModelProvider = new SwitchingProvider(appComponentImpl, 86);
      this.catalogFilterViewModelProvider = new SwitchingProvider(appComponentImpl, 87);
      this.promocodeViewModelProvider = new SwitchingProvider(appComponentImpl, 88);
      this.rubricatorViewModelProvider = new SwitchingProvider(appComponentImpl, 89);
      this.detailedRubricatorViewModelProvider = new SwitchingProvider(appComponentImpl, 90);
      this.viewedProductsViewModelProvider = new SwitchingProvider(appComponentImpl, 91);
      this.sharedViewModelProvider = new SwitchingProvider(appComponentImpl, 92);
      this.streamsViewModelProvider = new SwitchingProvider(appComponentImpl, 93);
      this.buyAsJuridicalViewModelProvider = new SwitchingProvider(appComponentImpl, 94);
      this.certificatesViewModelProvider = new SwitchingProvider(appComponentImpl, 95);
      this.favoriteMakesViewModelProvider = new SwitchingProvider(appComponentImpl, 96);
      this.storiesViewModelProvider = new SwitchingProvider(appComponentImpl, 97);
      this.authOrRegViewModelProvider = new SwitchingProvider(appComponentImpl, 98);
      this.smsCodeViewModelProvider = new SwitchingProvider(appComponentImpl, 99);
      this.loginWithPasswordViewModelProvider = new SwitchingProvider(appComponentImpl, 100);
    }

    /**
     * Ids 101 to 117 are unwrapped view model providers. The last three fields use ids 19, 119 and
     * 118, so ids do not follow assignment order. The id passed is the only thing tying a field to
     * what its provider produces.
     */
    private void initialize5(final AppModule networkModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.favoritesViewModelProvider = new SwitchingProvider(appComponentImpl, 101);
      this.registrationViewModelProvider = new SwitchingProvider(appComponentImpl, 102);
      this.articleViewModelProvider = new SwitchingProvider(appComponentImpl, 103);
      this.productDeliveryViewModelProvider = new SwitchingProvider(appComponentImpl, 104);
      this.organizationSearchViewModelProvider = new SwitchingProvider(appComponentImpl, 105);
      this.twoFactorViewModelProvider = new SwitchingProvider(appComponentImpl, 106);
      this.actionsViewModelProvider = new SwitchingProvider(appComponentImpl, 107);
      this.offerConsumablesViewModelProvider = new SwitchingProvider(appComponentImpl, 108);
      this.edmsFormViewModelProvider = new SwitchingProvider(appComponentImpl, 109);
      this.barcodeScannerViewModelProvider = new SwitchingProvider(appComponentImpl, 110);
      this.promocodesViewModelProvider = new SwitchingProvider(appComponentImpl, 111);
      this.barcodeSearchHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, 112);
      this.consumablesViewModelProvider = new SwitchingProvider(appComponentImpl, 113);
      this.editOrganizationViewModelProvider = new SwitchingProvider(appComponentImpl, 114);
      this.pickMediaViewModelProvider = new SwitchingProvider(appComponentImpl, 115);
      this.rentViewModelProvider = new SwitchingProvider(appComponentImpl, 116);
      this.landingB2BViewModelProvider = new SwitchingProvider(appComponentImpl, 117);
      // Like the app-level bindings in initialize, this one is passed through dagger.internal.DoubleCheck.provider rather than
      // stored bare. Keep the same wrapping if the field is moved between initialize methods.
      this.provideCompositeManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      // Wrapped with dagger.internal.SingleCheck.provider, the same call used for the worker factory providers, and unlike the
      // plain view model providers.
      this.productViewModelFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 119));
      this.bindViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 118));
    }

    /**
     * Sets four members on an App that already exists and returns that same instance. Each
     * provider is read at call time, so the fields must already be assigned.
     */
    private App injectApp(App app) {
      AppMembersInjector.injectPreferenceStorage(app, (PreferenceStorage) preferenceStorageImplProvider.get());
      AppMembersInjector.injectWorkerFactory(app, workerFactory());
      AppMembersInjector.injectMemoryStorage(app, (MemoryStorage) memoryStorageProvider.get());
      AppMembersInjector.injectRemoteConfigManager(app, (RemoteConfigManager) remoteConfigManagerImplProvider.get());
      return app;
    }

    /**
     * Sets the analytics manager on a MainViewModel that has already been constructed. The same
     * instance is returned so the call can be used inline.
     */
    private MainViewModel injectMainViewModel(MainViewModel mainViewModel) {
      MainViewModelMembersInjector.injectAnalyticsManager(mainViewModel, analyticsManager());
      return mainViewModel;
    }

    /**
     * These static accessors give other classes in this package the private module fields and
     * MainViewModel member injection, without widening the fields themselves.
     */
    static AppModule accessNetworkModule(AppComponentImpl impl) {
      return impl.networkModule;
    }

    static dagger.hilt.android.internal.modules.ApplicationContextModule accessAppComponentModule(AppComponentImpl impl) {
      return impl.appComponentModule;
    }

    static MainViewModel accessInjectMainViewModel(AppComponentImpl impl, MainViewModel mainViewModel) {
      return impl.injectMainViewModel(mainViewModel);
    }

    /**
     * The app-level bindings (ids 0 to 19) go through dagger.internal.DoubleCheck.provider, and the seven worker factories
     * (ids 3 and 11 to 16) go through dagger.internal.SingleCheck.provider. The view model providers (20 onward) are stored
     * bare. Keep a binding's wrapper when changing it.
     */
    private void initialize(final AppModule networkModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModuleParam) {
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.providePreferenceDataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.preferenceStorageImplProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.providesDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      this.provideEnvironmentProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.remoteConfigManagerImplProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      this.provideAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      this.provideFirebaseAnalyticsManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      this.provideFirebaseInteractorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      this.provideApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      // The seven worker factory fields here are the values of workerFactoryMap. Their ids are 3
      // and 11 to 16.
      this.getProductReviewWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.getReceiptCodeWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      this.initialPushTokenWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      this.linkFingerprintWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      this.migrateMindboxSdkWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      this.pushSubscriptionsWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      this.updateMindboxUuidWorker_AssistedFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      this.memoryStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      this.provideCompositeTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      // View model providers start at id 20 and run through 117 with no gaps: 98 ids, matching the
      // 98 entries in viewModelProviderMap.
      this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, 20);
      this.catalogViewModelProvider = new SwitchingProvider(appComponentImpl, 21);
      this.moreViewModelProvider = new SwitchingProvider(appComponentImpl, 22);
      this.regionSelectViewModelProvider = new SwitchingProvider(appComponentImpl, 23);
      this.listingViewModelProvider = new SwitchingProvider(appComponentImpl, 24);
      this.historyViewModelProvider = new SwitchingProvider(appComponentImpl, 25);
    }

    /**
     * Each repository method builds a new repository on every call, and nothing here caches it.
     * Only the dependencies are read from the shared provider fields.
     */
    LandingB2bRepository landingB2bRepository() {
      return new LandingB2bRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Needs both the ApiService and the RemoteConfigManager provider fields.
     */
    MainPageRepository mainPageRepository() {
      return new MainPageRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get());
    }

    ManufacturerRepository manufacturerRepository() {
      return new ManufacturerRepository((ApiService) provideApiServiceProvider.get());
    }

    // Single entry keyed by the product view model class.
    Map productViewModelFactoryMap() {
      return ImmutableMap.of(ProductViewModel.class, productViewModelFactoryProvider);
    }

    // View model providers keyed by view model class.
    Map viewModelProviderMap() {
      // Keys are Class objects, so a lookup must use the exact view model class. A subclass or
      // superclass finds nothing.
      return ImmutableMap.builderWithExpectedSize(98).put(SplashViewModel.class, splashViewModelProvider)
          .put(CatalogViewModel.class, catalogViewModelProvider).put(MoreViewModel.class, moreViewModelProvider)
          .put(RegionSelectViewModel.class, regionSelectViewModelProvider)
          .put(listing.ListingViewModel.class, listingViewModelProvider)
          .put(HistoryViewModel.class, historyViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.InfoViewModel.class, infoViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.rateus.RateUsViewModel.class, rateUsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.description.DescriptionViewModel.class, descriptionViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationViewModel.class, specificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel.class, infoPageViewModelProvider)
          .put(profile.ProfileViewModel.class, profileViewModelProvider)
          .put(EditProfileViewModel.class, editProfileViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordViewModel.class, changePasswordViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.checkout.CheckoutViewModel.class, checkoutViewModelProvider)
          .put(QuickCheckoutViewModel.class, quickCheckoutViewModelProvider)
          .put(SearchViewModel.class, searchViewModelProvider)
          .put(ReviewsViewModel.class, reviewsViewModelProvider)
          .put(WriteReviewViewModel.class, writeReviewViewModelProvider)
          .put(OrderViewModel.class, orderViewModelProvider).put(ThankYouViewModel.class, thankYouViewModelProvider)
          .put(settings.SettingsViewModel.class, settingsViewModelProvider)
          .put(brands.BrandsViewModel.class, brandsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.requests.RequestsViewModel.class, requestsViewModelProvider)
          .put(MainViewModel.class, mainViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.promo.PromoViewModel.class, promoViewModelProvider)
          .put(PhoneVerificationViewModel.class, phoneVerificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesViewModel.class, myAddressesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialViewModel.class, specialViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.tags.TagsViewModel.class, tagsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel.class, relatedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsViewModel.class, documentsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.payment.PaymentViewModel.class, paymentViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel.class, manufacturersViewModelProvider)
          .put(OrganizationListViewModel.class, organizationListViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsViewModel.class, organizationDetailsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationViewModel.class, addOrganizationViewModelProvider)
          .put(feedback.FeedbackViewModel.class, feedbackViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaViewModel.class, addMediaViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel.class, discussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveViewModel.class, whatImproveViewModelProvider)
          .put(OnboardingViewModel.class, onboardingViewModelProvider)
          .put(HolidayViewModel.class, holidayViewModelProvider)
          .put(SupportViewModel.class, supportViewModelProvider)
          .put(ComparisonSharedViewModel.class, comparisonSharedViewModelProvider)
          .put(ChatViewModel.class, chatViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsViewModel.class, treatmentsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeViewModel.class, selectPaymentTypeViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesViewModel.class, workTypeCategoriesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapViewModel.class, shopsMapViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryViewModel.class, selfDeliveryViewModelProvider)
          .put(services.ServicesViewModel.class, servicesViewModelProvider)
          .put(BuyPackViewModel.class, buyPackViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryViewModel.class, productsHistoryViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.base.CommonViewModel.class, commonViewModelProvider)
          .put(CartViewModel2.class, cartViewModel2Provider).put(CartViewModel.class, cartViewModelProvider)
          .put(ReviewsAndDiscussionsViewModel.class, reviewsAndDiscussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsTabViewModel.class, reviewsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsTabViewModel.class, discussionsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsViewModel.class, subscriptionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.notifications.NotificationsViewModel.class, notificationsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.news.NewsViewModel.class, newsViewModelProvider)
          .put(video.VideoViewModel.class, videoViewModelProvider)
          .put(bonus.BonusViewModel.class, bonusViewModelProvider)
          .put(sale.SaleViewModel.class, saleViewModelProvider)
          .put(webview.WebViewViewModel.class, webViewViewModelProvider)
          .put(CatalogFilterViewModel.class, catalogFilterViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.promocode.PromocodeViewModel.class, promocodeViewModelProvider)
          .put(RubricatorViewModel.class, rubricatorViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.DetailedRubricatorViewModel.class, detailedRubricatorViewModelProvider)
          .put(ViewedProductsViewModel.class, viewedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.base.SharedViewModel.class, sharedViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.streams.StreamsViewModel.class, streamsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalViewModel.class, buyAsJuridicalViewModelProvider)
          .put(certificates.CertificatesViewModel.class, certificatesViewModelProvider)
          .put(FavoriteMakesViewModel.class, favoriteMakesViewModelProvider)
          .put(stories.StoriesViewModel.class, storiesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel.class, authOrRegViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeViewModel.class, smsCodeViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordViewModel.class, loginWithPasswordViewModelProvider)
          .put(FavoritesViewModel.class, favoritesViewModelProvider)
          .put(RegistrationViewModel.class, registrationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleViewModel.class, articleViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryViewModel.class, productDeliveryViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationSearchViewModel.class, organizationSearchViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorViewModel.class, twoFactorViewModelProvider)
          .put(ActionsViewModel.class, actionsViewModelProvider)
          .put(OfferConsumablesViewModel.class, offerConsumablesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsFormViewModel.class, edmsFormViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerViewModel.class, barcodeScannerViewModelProvider)
          .put(PromocodesViewModel.class, promocodesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryViewModel.class, barcodeSearchHistoryViewModelProvider)
          .put(ConsumablesViewModel.class, consumablesViewModelProvider)
          .put(EditOrganizationViewModel.class, editOrganizationViewModelProvider)
          .put(PickMediaViewModel.class, pickMediaViewModelProvider)
          .put(rent.RentViewModel.class, rentViewModelProvider)
          .put(LandingB2BViewModel.class, landingB2BViewModelProvider).build();
    }

    // Worker factories keyed by the worker's class name.
    Map workerFactoryMap() {
      return ImmutableMap.builderWithExpectedSize(7)
          .put("ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker", getProductReviewWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker", getReceiptCodeWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker", initialPushTokenWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker", linkFingerprintWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker", migrateMindboxSdkWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker", pushSubscriptionsWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker", updateMindboxUuidWorker_AssistedFactoryProvider).build();
    }

    MindboxRepository mindboxRepository() {
      return new MindboxRepository((ApiService) provideApiServiceProvider.get());
    }

    NewsRepository newsRepository() {
      return new NewsRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Takes three dependencies: the ApiService, RemoteConfigManager and PreferenceStorage provider
     * fields, in that constructor order.
     */
    OrdersRepository ordersRepository() {
      return new OrdersRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get(),
          (PreferenceStorage) preferenceStorageImplProvider.get());
    }

    ProductRequestRepository productRequestRepository() {
      return new ProductRequestRepository((ApiService) provideApiServiceProvider.get());
    }

    PromoPageRepository promoPageRepository() {
      return new PromoPageRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * The only repository here that also reads the database provider. Its constructor order is
     * ApiService, PreferenceStorage, then AppDatabase.
     */
    PromoPopupRepository promoPopupRepository() {
      return new PromoPopupRepository((ApiService) provideApiServiceProvider.get(),
          (PreferenceStorage) preferenceStorageImplProvider.get(),
          (ru.cynetro.vseinstrumenti.data.db.AppDatabase) providesDatabaseProvider.get());
    }

    RecommendationRepository recommendationRepository() {
      return new RecommendationRepository((ApiService) provideApiServiceProvider.get());
    }

    RegionShopRepository regionShopRepository() {
      return new RegionShopRepository((ApiService) provideApiServiceProvider.get());
    }

    ReportRepository reportRepository() {
      return new ReportRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Like MainPageRepository, this pairs the ApiService with the RemoteConfigManager provider
     * field.
     */
    ReviewsRepository reviewsRepository() {
      return new ReviewsRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get());
    }

    RoutingRepository routingRepository() {
      return new RoutingRepository((ApiService) provideApiServiceProvider.get());
    }
  }
}
