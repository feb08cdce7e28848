package app.di2;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragment;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragment;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordFragment;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordMembersInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment;
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet.CategoriesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragment;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialogMembersInjector;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragment;
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragment;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragment;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragmentInjector;

/**
 * Holder for the nested screen component. It is abstract and has no members of its own, so it is
 * never instantiated directly.
 */
public abstract class AppComponent2 {
    /**
     * Per-screen component. Each inject method takes an already-constructed screen, assigns its
     * dependency fields through the matching static injector helpers, and returns that same
     * instance so a caller can inject and use it in one expression. Nothing here creates the
     * screen itself.
     */
    private static final class FragmentComponentImpl extends ScreenComponent {

        /**
         * Source of every app-wide dependency used below: both view-model factories, preference
         * storage, memory storage, remote config, and the value passed as the error parser. Each
         * value is fetched again on every injection rather than cached in this class.
         */
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityComponent;
        /**
         * Source of the analytics tracker and the network bridge. Its factory methods are called
         * once per injection, so whatever they return is never stored or reused by this component.
         */
        private final ActivityCImpl activityComponent2;
        /**
         * Product card uses the BaseFragmentNew injector, which has no memory-storage setter.
         * Memory storage is therefore assigned through the product card's own injector on the last
         * line. Dropping that line would leave the field unset even though the base calls all run.
         */
        private ProductCardFragment injectProductCard(ProductCardFragment productCardFragment) {
            // The provider result is cast at the call site. A binding of the wrong type fails with
            // ClassCastException here, at injection time, and not when the screen later uses the
            // field.
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(productCardFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(productCardFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(productCardFragment, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(productCardFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(productCardFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            // Navigation comes from this component's product-card helper. Unlike the cart,
            // checkout and catalog screens, this screen gets no performance manager.
            ProductCardFragment_MembersInjector.injectFragmentNavigation(productCardFragment, provideProductCardHelper());
            ProductCardFragment_MembersInjector.injectViewModelFactory(productCardFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            ProductCardFragment_MembersInjector.injectMemoryStorage(productCardFragment, (MemoryStorage) appComponent.memoryStorage.get());
            return productCardFragment;
        }

        /**
         * Standard BaseFragment screen: six base members, then only the screen's view-model
         * factory. Most methods below follow this same shape, so a new base dependency has to be
         * added to every one of them.
         */
        private AddOrganizationFragment injectAddOrganization(AddOrganizationFragment addOrganizationFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(addOrganizationFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(addOrganizationFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            // The error-parser slot receives whatever createCityInteractor returns. The same call
            // fills this slot in every method of this class, so a change to it affects all screens
            // at once.
            BaseFragment_MembersInjector.injectErrorParser(addOrganizationFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(addOrganizationFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(addOrganizationFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(addOrganizationFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            AddOrganizationFragmentMembersInjector.injectViewModelFactory(addOrganizationFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return addOrganizationFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ProductDeliveryOptionFragment injectProductDeliveryOption(ProductDeliveryOptionFragment productDeliveryOptionFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(productDeliveryOptionFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(productDeliveryOptionFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(productDeliveryOptionFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(productDeliveryOptionFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(productDeliveryOptionFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(productDeliveryOptionFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ProductDeliveryOptionFragmentInjector.injectViewModelFactory(productDeliveryOptionFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return productDeliveryOptionFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ArticleFragment injectArticle(ArticleFragment articleFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(articleFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(articleFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(articleFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(articleFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(articleFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(articleFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ArticleFragmentMembersInjector.injectViewModelFactory(articleFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return articleFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ProductsHistoryFragment injectProductsHistory(ProductsHistoryFragment productsHistoryFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(productsHistoryFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(productsHistoryFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(productsHistoryFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(productsHistoryFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(productsHistoryFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(productsHistoryFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ProductsHistoryFragmentMembersInjector.injectViewModelFactory(productsHistoryFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return productsHistoryFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private AuthOrRegFragment injectAuthOrReg(AuthOrRegFragment authOrRegFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(authOrRegFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(authOrRegFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(authOrRegFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(authOrRegFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(authOrRegFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(authOrRegFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            AuthOrRegFragmentMembersInjector.injectViewModelFactory(authOrRegFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return authOrRegFragment;
        }

        /**
         * Besides the base members and view-model factory, this screen also receives a performance
         * manager and its own navigation helper.
         */
        private PromoFragment injectPromo(PromoFragment promoFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promoFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promoFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(promoFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(promoFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promoFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promoFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            PromoFragmentMembersInjector.injectViewModelFactory(promoFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            // The performance-manager slot is filled from createNetworkBridge. Every screen in
            // this class that has such a slot uses the same source.
            PromoFragmentMembersInjector.injectPerformanceManager(promoFragment, activityComponent2.createNetworkBridge());
            PromoFragmentMembersInjector.injectFragmentNavigation(promoFragment, providePromoHelper());
            return promoFragment;
        }

        /**
         * Balance takes only the five BaseFragmentNew members. No screen-specific view-model
         * factory and no memory storage are assigned here. Anything it needs beyond the base class
         * must be added to this method explicitly.
         */
        private BalanceFragment injectBalance(BalanceFragment balanceFragment) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(balanceFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(balanceFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(balanceFragment, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(balanceFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(balanceFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            return balanceFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private PromocodeFragment injectPromocode(PromocodeFragment promocodeFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promocodeFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promocodeFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(promocodeFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(promocodeFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promocodeFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promocodeFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            PromocodeFragmentMembersInjector.injectViewModelFactory(promocodeFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return promocodeFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BarcodeScannerFragment injectBarcodeScanner(BarcodeScannerFragment barcodeScannerFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(barcodeScannerFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(barcodeScannerFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(barcodeScannerFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(barcodeScannerFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(barcodeScannerFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(barcodeScannerFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            BarcodeScannerFragment_MembersInjector.injectViewModelFactory(barcodeScannerFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return barcodeScannerFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private PromocodesFragment injectPromocodes(PromocodesFragment promocodesFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promocodesFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promocodesFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(promocodesFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(promocodesFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promocodesFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promocodesFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            PromocodesFragment_MembersInjector.injectViewModelFactory(promocodesFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return promocodesFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BarcodeSearchHistoryFragment injectBarcodeSearchHistory(
                BarcodeSearchHistoryFragment barcodeSearchHistoryFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(barcodeSearchHistoryFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(barcodeSearchHistoryFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(barcodeSearchHistoryFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(barcodeSearchHistoryFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(barcodeSearchHistoryFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(barcodeSearchHistoryFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            BarcodeSearchHistoryFragment_MembersInjector.injectViewModelFactory(barcodeSearchHistoryFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return barcodeSearchHistoryFragment;
        }

        /**
         * Quick checkout follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private QuickCheckoutFragment injectQuickCheckout(QuickCheckoutFragment quickCheckoutFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(quickCheckoutFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(quickCheckoutFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(quickCheckoutFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(quickCheckoutFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(quickCheckoutFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(quickCheckoutFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            QuickCheckoutFragmentMembersInjector.injectViewModelFactory(quickCheckoutFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            QuickCheckoutFragmentMembersInjector.injectPerformanceManager(quickCheckoutFragment, activityComponent2.createNetworkBridge());
            QuickCheckoutFragmentMembersInjector.injectFragmentNavigation(quickCheckoutFragment, provideQuickCheckoutHelper());
            return quickCheckoutFragment;
        }

        /**
         * Injects only the members declared on BaseFragmentNew. It is typed to the base class, so
         * a subclass passed here gets none of its own fields, memory storage included. Screens
         * with extra fields need their own method, as product card and requests have.
         */
        private BaseFragmentNew injectBaseFragment(BaseFragmentNew baseFragmentNew) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(baseFragmentNew, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(baseFragmentNew, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(baseFragmentNew, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(baseFragmentNew, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(baseFragmentNew, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            return baseFragmentNew;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private RateUsFragment injectRateUs(RateUsFragment rateUsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(rateUsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(rateUsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(rateUsFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(rateUsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(rateUsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(rateUsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            RateUsFragmentMembersInjector.injectViewModelFactory(rateUsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return rateUsFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BuyAsJuridicalFragment injectBuyAsJuridical(BuyAsJuridicalFragment buyAsJuridicalFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(buyAsJuridicalFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(buyAsJuridicalFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(buyAsJuridicalFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(buyAsJuridicalFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(buyAsJuridicalFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(buyAsJuridicalFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            BuyAsJuridicalFragment_MembersInjector.injectViewModelFactory(buyAsJuridicalFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return buyAsJuridicalFragment;
        }

        /**
         * Same shape as the organization screen. The screen-specific injector here is named
         * without the "Members" part, but it is used the same way.
         */
        private RegionsFragment injectRegions(RegionsFragment regionsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(regionsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(regionsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(regionsFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(regionsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(regionsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(regionsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            RegionsFragmentInjector.injectViewModelFactory(regionsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return regionsFragment;
        }

        /**
         * Cart follows the extended shape: base members, view-model factory, performance manager
         * from the network bridge, then its own navigation helper.
         */
        private CartFragment injectCart(CartFragment cartFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(cartFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(cartFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(cartFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(cartFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(cartFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(cartFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            CartFragment_MembersInjector.injectViewModelFactory(cartFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            CartFragment_MembersInjector.injectPerformanceManager(cartFragment, activityComponent2.createNetworkBridge());
            CartFragment_MembersInjector.injectFragmentNavigation(cartFragment, provideCartHelper());
            return cartFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private RegistrationFragment injectRegistration(RegistrationFragment registrationFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(registrationFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(registrationFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(registrationFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(registrationFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(registrationFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(registrationFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            RegistrationFragmentMembersInjector.injectViewModelFactory(registrationFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return registrationFragment;
        }

        /**
         * Bottom sheets go through a separate base injector that sets only two members. This
         * dialog receives no preference storage, memory storage, analytics or remote config. Code
         * in it must not expect those to be assigned.
         */
        private CategoriesBottomSheetDialog injectCategoriesBottomSheet(
                CategoriesBottomSheetDialog categoriesBottomSheetDialog) {
            BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(categoriesBottomSheetDialog, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseBottomSheetDialog_MembersInjector.injectErrorParser(categoriesBottomSheetDialog, appComponent.createCityInteractor());
            return categoriesBottomSheetDialog;
        }

        /**
         * Related products follows the extended shape. Its injector uses set-prefixed names
         * instead of inject-prefixed ones, but the calls assign the same three kinds of member.
         */
        private RelatedProductsFragment injectRelatedProducts(RelatedProductsFragment relatedProductsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(relatedProductsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(relatedProductsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(relatedProductsFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(relatedProductsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(relatedProductsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(relatedProductsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            RelatedProductsFragmentInjector.setViewModelFactory(relatedProductsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            RelatedProductsFragmentInjector.setPerformanceManager(relatedProductsFragment, activityComponent2.createNetworkBridge());
            RelatedProductsFragmentInjector.setFragmentNavigation(relatedProductsFragment, provideRelatedProductsHelper());
            return relatedProductsFragment;
        }

        /**
         * Same shape as the organization screen. The injector class name drops the "Fragment"
         * part, but it targets the change-password fragment.
         */
        private ChangePasswordFragment injectChangePassword(ChangePasswordFragment changePasswordFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(changePasswordFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(changePasswordFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(changePasswordFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(changePasswordFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(changePasswordFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(changePasswordFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ChangePasswordMembersInjector.injectViewModelFactory(changePasswordFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return changePasswordFragment;
        }

        /**
         * Requests uses the BaseFragmentNew injector, so memory storage has to come from the
         * screen's own injector, as in the product card. Removing the last assignment would leave
         * that field unset.
         */
        private RequestsFragment injectRequests(RequestsFragment requestsFragment) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(requestsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(requestsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(requestsFragment, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(requestsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(requestsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            RequestsFragment_MembersInjector.injectViewModelFactory(requestsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            RequestsFragment_MembersInjector.injectMemoryStorage(requestsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            return requestsFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ChatFragment injectChat(ChatFragment chatFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(chatFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(chatFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(chatFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(chatFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(chatFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(chatFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ChatFragmentMembersInjector.injectViewModelFactory(chatFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return chatFragment;
        }

        /**
         * This dialog bypasses every base injector. It gets only a view-model factory, the error
         * parser and analytics. No assisted factory, preferences, memory storage or remote config
         * are set, and a new base dependency would not reach it automatically.
         */
        private ReviewBottomDialog injectReviewBottom(ReviewBottomDialog reviewBottomDialog) {
            // Unlike the base-injected screens, the view-model factory is assigned first here. All
            // three setters come from the dialog's own injector, so there is no base-then-screen
            // order to keep.
            ReviewBottomDialogMembersInjector.injectViewModelFactory(reviewBottomDialog, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            ReviewBottomDialogMembersInjector.injectErrorParser(reviewBottomDialog, appComponent.createCityInteractor());
            ReviewBottomDialogMembersInjector.injectAnalyticsManager(reviewBottomDialog, activityComponent2.createAnalyticsTracker2());
            return reviewBottomDialog;
        }

        /**
         * The smallest injection in this class: only a view-model factory and the error parser. No
         * analytics tracker is assigned, even though the similar review dialog does get one.
         */
        private CheckOrderStatusFragment injectCheckOrderStatus(CheckOrderStatusFragment checkOrderStatusFragment) {
            CheckOrderStatusFragmentMembersInjector.injectViewModelFactory(checkOrderStatusFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            CheckOrderStatusFragmentMembersInjector.injectErrorParser(checkOrderStatusFragment, appComponent.createCityInteractor());
            return checkOrderStatusFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ReviewsAndDiscussionsFragment injectReviewsAndDiscussions(
                ReviewsAndDiscussionsFragment reviewsAndDiscussionsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(reviewsAndDiscussionsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(reviewsAndDiscussionsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(reviewsAndDiscussionsFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(reviewsAndDiscussionsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(reviewsAndDiscussionsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(reviewsAndDiscussionsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ReviewsAndDiscussionsFragmentInjector.injectViewModelFactory(reviewsAndDiscussionsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            return reviewsAndDiscussionsFragment;
        }

        /**
         * Checkout follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private CheckoutFragment injectCheckout(CheckoutFragment checkoutFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(checkoutFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(checkoutFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(checkoutFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(checkoutFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(checkoutFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(checkoutFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            CheckoutFragmentMembersInjector.injectViewModelFactory(checkoutFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            CheckoutFragmentMembersInjector.injectPerformanceManager(checkoutFragment, activityComponent2.createNetworkBridge());
            CheckoutFragmentMembersInjector.injectFragmentNavigation(checkoutFragment, provideCheckoutHelper());
            return checkoutFragment;
        }

        /**
         * Reviews follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private ReviewsFragment injectReviews(ReviewsFragment reviewsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(reviewsFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(reviewsFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(reviewsFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(reviewsFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(reviewsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(reviewsFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            ReviewsFragmentMembersInjector.injectViewModelFactory(reviewsFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            ReviewsFragmentMembersInjector.injectPerformanceManager(reviewsFragment, activityComponent2.createNetworkBridge());
            ReviewsFragmentMembersInjector.injectFragmentNavigation(reviewsFragment, provideReviewHelper());
            return reviewsFragment;
        }

        /**
         * The child catalog screen is filled through the catalog injector, using set-prefixed
         * names as in related products. Its navigation comes from the catalog helper, and the
         * performance manager comes from the network bridge like the other extended screens.
         */
        private ChildCatalogFragment injectChildCatalog(ChildCatalogFragment childCatalogFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(childCatalogFragment, (ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories) appComponent.provider118.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(childCatalogFragment, (PreferenceStorage) appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(childCatalogFragment, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(childCatalogFragment, (MemoryStorage) appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(childCatalogFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(childCatalogFragment, (RemoteConfigManager) appComponent.remoteConfigManager.get());
            CatalogFragmentMembersInjector.setViewModelFactory(childCatalogFragment, (ru.cynetro.vseinstrumenti.di.ViewModelFactory) appComponent.provider19.get());
            CatalogFragmentMembersInjector.setPerformanceManager(childCatalogFragment, activityComponent2.createNetworkBridge());
            CatalogFragmentMembersInjector.setFragmentNavigation(childCatalogFragment, provideCatalogHelper());
            return childCatalogFragment;
        }
    }
}
