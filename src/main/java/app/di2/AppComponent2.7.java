package app.di2;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragment;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment;
import ru.cynetro.vseinstrumenti.ui.news.NewsFragment;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragment;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialogInjector;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingFirstPageFragment;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingPageFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialog;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragment;
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragment;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragment;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessFragment;
import ru.cynetro.vseinstrumenti.ui.tags.TagsFragment;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragment;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragment;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment_MembersInjector;

public abstract class AppComponent2 {

    // Fragment-scoped component: injects dependencies into fragments and dialogs.
    private static final class FragmentComponentImpl extends ScreenComponent {

        /**
         * This is the application-level source of the shared providers (view model factories,
         * preference storage, memory storage, remote config) and of the error parser handed to
         * every screen.
         */
        private final AppComponent appComponent;

        private final AppComponent2.ActivityRetainedComponentImpl activityComponent;

        /**
         * This is the activity-level source. Every injection here calls createAnalyticsTracker2 on
         * it, and screens with a performance manager also call createNetworkBridge.
         */
        private final AppComponent2.ActivityCImpl activityComponent2;

        /**
         * Every BaseFragment screen here gets the same six base members in the same order, and
         * those come before the screen's own members. The method only assigns into the instance it
         * is given and returns that same object, so a caller may use either the argument or the
         * result.
         */
        private TagsFragment injectTagsFragment(TagsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            // The error-parser member is filled from appComponent.createCityInteractor(), and
            // every method in this class does the same. A change to what screens receive here has
            // to be made in each method separately.
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            // createAnalyticsTracker2 is called once for every screen being injected, and this
            // component keeps no reference to the result.
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            // Both the assisted view model factory factory, set by the base injector, and the
            // plain view model factory are needed. They come from different providers on
            // appComponent.
            ru.cynetro.vseinstrumenti.ui.tags.TagsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // A new TagsNavigation is built on every call, so each fragment instance owns its
            // navigation object and none is shared between instances.
            ru.cynetro.vseinstrumenti.ui.tags.TagsFragmentMembersInjector.injectFragmentNavigation(instance, new ru.cynetro.vseinstrumenti.ui.tags.TagsNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory, with no navigation or
         * performance manager.
         */
        private ListOrganizationsFragment injectListOrganizationsFragment(ListOrganizationsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private ThankYouFragment injectThankYouFragment(ThankYouFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus the login screen's view model factory.
         */
        private LoginWithPasswordFragment injectLoginWithPasswordFragment(LoginWithPasswordFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private TreatmentsFragment injectTreatmentsFragment(TreatmentsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * MainFragment goes through BaseFragmentNew, which sets no memory storage. Its own
         * injector fills that gap in the last step, so dropping that step would leave the screen
         * without memory storage.
         */
        private MainFragment injectMainFragment(MainFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            MainFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // The performance-manager slot is filled from the activity's createNetworkBridge, as
            // it is for the order, actions and product screens.
            MainFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            MainFragmentMembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus the two-factor screen's view model factory.
         */
        private TwoFactorAuthFragment injectTwoFactorAuthFragment2(TwoFactorAuthFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private ManufacturersFragment injectManufacturersFragment2(ManufacturersFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * ViewedProductsMembersInjector, whose name omits "Fragment".
         */
        private ViewedProductsFragment injectViewedProductsFragment(ViewedProductsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The More tab gets the standard BaseFragment set plus a view model factory.
         */
        private MoreFragment injectMoreFragment(MoreFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            MoreFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private WhatImproveFragment injectWhatImproveFragment2(WhatImproveFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private MyAddressesFragment injectMyAddressesFragment(MyAddressesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory and its own navigation
         * object.
         */
        private WorkTypeCategoriesFragment injectWorkTypeCategoriesFragment(WorkTypeCategoriesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // A new navigation object is built per injection, so each fragment instance owns its
            // own navigation object.
            ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragmentMembersInjector.injectFragmentNavigation(instance,
                    new ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * MyNotificationsFragmentInjector.
         */
        private MyNotificationsFragment injectMyNotificationsFragment2(MyNotificationsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory and its own navigation
         * object.
         */
        private WorkTypeChildCategoriesFragment injectWorkTypeChildCategoriesFragment(WorkTypeChildCategoriesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            WorkTypeChildCategoriesFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // A new child-categories navigation object is built per injection, so no two fragment
            // instances share one.
            WorkTypeChildCategoriesFragment_MembersInjector.injectFragmentNavigation(instance,
                    new ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * NewsFragmentInjector.
         */
        private NewsFragment injectNewsFragment(NewsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.news.NewsFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private WriteReviewFragment injectWriteReviewFragment2(WriteReviewFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The bottom-sheet base injector sets only the assisted view model factory factory and the
         * error parser. Analytics and remote config arrive through the dialog's own injector
         * instead. Preference storage and memory storage are never set for this dialog.
         */
        private OfferConsumablesBottomSheetDialog injectOfferConsumablesBottomSheetDialog2(
                OfferConsumablesBottomSheetDialog instance) {
            BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseBottomSheetDialog_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            OfferConsumablesBottomSheetDialogInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            OfferConsumablesBottomSheetDialogInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            OfferConsumablesBottomSheetDialogInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This screen gets only the six BaseFragment members, with no view model factory from this
         * component.
         */
        private WriteReviewSuccessFragment injectWriteReviewSuccessFragment(WriteReviewSuccessFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            return instance;
        }

        /**
         * The first onboarding page gets only the six BaseFragment members, with no view model
         * factory set here.
         */
        private OnboardingFirstPageFragment injectOnboardingFirstPageFragment2(OnboardingFirstPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            return instance;
        }

        /**
         * The onboarding pages get only the six BaseFragment members, with no view model factory
         * set here.
         */
        private OnboardingPageFragment injectOnboardingPageFragment2(OnboardingPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            return instance;
        }

        /**
         * Unlike every other screen in this component, this dialog gets no base-class injection at
         * all. Only a view model factory and an error parser are set, so it receives no analytics
         * manager, remote config manager, preference storage or memory storage from here.
         */
        private OrderCancellationSurveyBottomDialog injectOrderCancellationSurveyBottomDialog(
                OrderCancellationSurveyBottomDialog instance) {
            ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialogMembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            return instance;
        }

        /**
         * OrderFragment gets the BaseFragment set plus a view model factory, the network bridge as
         * its performance manager, and a navigation helper.
         */
        private OrderFragment injectOrderFragment(OrderFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            OrderFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            OrderFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            // Navigation here comes from provideOrderHelper rather than from a fresh object built
            // inline, as the tags and work-type screens do.
            OrderFragmentMembersInjector.injectFragmentNavigation(instance, provideOrderHelper());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private OrganizationDetailsFragment injectOrganizationDetailsFragment2(OrganizationDetailsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.payment.PaymentFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private PdfViewerFragment injectPdfViewerFragment2(PdfViewerFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The BaseFragmentNew path sets no memory storage, and this screen's own injector is never
         * called. It therefore ends up with only the five BaseFragmentNew members: no memory
         * storage and no view model factory.
         */
        private PostpayContractFragment injectPostpayContractFragment(PostpayContractFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            return instance;
        }

        /**
         * Besides the view model factory, this child screen also takes the activity's network
         * bridge as its performance manager.
         */
        private ActionsChildFragment injectActionsChildFragment2(ActionsChildFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentMembersInjector.injectPerformanceManager(instance,
                    activityComponent2.createNetworkBridge());
            return instance;
        }

        /**
         * This follows the same BaseFragmentNew split as MainFragment: memory storage comes
         * through ProductAbFragment's own injector, not the base one. Its navigation is not built
         * inline. It comes from provideProductHelper on this component.
         */
        private ProductAbFragment injectProductAbFragment2(ProductAbFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ProductAbFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            ProductAbFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            ProductAbFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            ProductAbFragment_MembersInjector.injectFragmentNavigation(instance, provideProductHelper());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private AddMediaFragment injectAddMediaFragment(AddMediaFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedViewModelFactoryFactoryProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
            ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            return instance;
        }
    }
}
