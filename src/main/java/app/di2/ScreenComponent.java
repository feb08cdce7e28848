/*
 * Fragment-scope Hilt component type. It implements Hilt's FragmentComponent, the entry point that
 * supplies default ViewModel factories to fragments, and a long list of injector, component and
 * callback interfaces, so one generated component injects each listed screen. The class has no
 * body, so every method it exposes is inherited from these interfaces.
 */
package app.di2;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNewInjector;
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.base.OnDialogActionListener;
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.cart.CartAuthPriceBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.cart.share.OnboardingCartShareDialogInjector;
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.OnboardingProductsModeInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.content.ArticleContentInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsInjector;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatMenuDialogInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ErrorFileDialogInjector;
import ru.cynetro.vseinstrumenti.ui.chat.FileMenuBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.DeliveryConditionBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.PickDatesBottomSheetDialogInjector;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.extendedaccess.ExtendedAccessBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.OnboardingBarcodeSearchHistoryInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet.CategoriesBottomSheetComponent;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.main._new.ConnectEdmsBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.main._new.MakesOnboardingBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.MainPopupBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.ExtendedAccessOnboardingComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.WholesaleDiscountOnboardingComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.OnboardingFavoriteMakesDialogComponent;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.news.NewsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialogComponent;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingFirstPageFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingPageFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyComponent;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.order.OrderReceiptUrlBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.organization.edit.DialogEditOrganizationOnboardingInjector;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.onboarding.OrganizationOnboardingInjector;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerInjector;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractInjector;
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.OnOrderInformerBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.ProductAuthPriceBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.QualityInfoBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo.LabelInfoBottomDialog_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.DealerInfoInjector;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.RatingInfoInjector;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.AddMediaBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs.ChooseSortTypeBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.ExperienceUsageBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.SelectPhotoBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessComponent;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationItemFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryInjector;
import ru.cynetro.vseinstrumenti.ui.promo.PromoInjector;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.InformerBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.regions.ConfirmationDialogCallback;
import ru.cynetro.vseinstrumenti.ui.regions.EnableLocationCallback;
import ru.cynetro.vseinstrumenti.ui.regions.LocationRequestErrorCallback;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragment_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionOptionsInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.tags.TagsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragmentComponent;

/**
 * FragmentComponent is fully qualified because in this package the simple name means
 * app.di2.FragmentComponent, a different type. The MakesOnboardingBottomDialog and
 * ConnectEdmsBottomDialog injectors appear twice: once imported from home.main._new and once fully
 * qualified from home.main. The two packages declare interfaces with the same names, and only one
 * of each can be imported by simple name. Callback interfaces such as ConfirmationDialogCallback,
 * EnableLocationCallback, LocationRequestErrorCallback and OnDialogActionListener are mixed in
 * with the injectors, so the component type also satisfies those callback types.
 */
public abstract class ScreenComponent implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ActionsChildFragmentInjector, AddMediaBottomDialogComponent, AddMediaFragmentComponent,
        AddOrganizationFragmentInjector, ArticleContentInjector, ArticleFragmentInjector,
        AuthOrRegFragmentComponent, AuthRequiredForReviewBottomDialogInjector, BalanceFragmentComponent,
        BarcodeScannerFragmentInjector, BarcodeSearchHistoryFragmentInjector, BaseFragmentNewInjector,
        BestPriceBottomDialogInjector, BuyAsJuridicalFragmentComponent, BuyPackBottomDialogComponent,
        CartAuthPriceBottomDialogComponent, CartFragmentComponent, CategoriesBottomSheetComponent,
        ChangePasswordInjector, ChatFragmentInjector, ChatMenuDialogInjector,
        CheckOrderStatusFragmentComponent, CheckoutFragmentInjector, ChildCatalogFragmentComponent,
        ChooseSortTypeBottomDialogInjector, ComparisonCollectionsFragmentComponent,
        ComparisonFragmentComponent, ConfirmationDialogCallback, ConnectEdmsBottomDialog_GeneratedInjector,
        CustomizableDialogFragmentInjector, DealerInfoInjector, DeliveryConditionBottomDialogInjector,
        DescriptionFragmentComponent, DialogEditOrganizationOnboardingInjector,
        DiscussionBottomDialogComponent, DiscussionsFragmentComponent, DocumentsFragmentComponent,
        EditOrganizationFragmentInjector, EditProfileFragmentInjector, EdmsRequestFormInjector,
        EnableLocationBottomDialogComponent, EnableLocationCallback, ErrorFileDialogInjector,
        ExperienceUsageBottomDialogInjector, ExtendedAccessBottomDialogInjector,
        ExtendedAccessOnboardingComponent, FastFiltersBottomDialogComponent, FavoriteMakesFragmentComponent,
        FavoritesFragmentComponent, FileMenuBottomDialogInjector, GetOrderByCodeInfoBottomDialogInjector,
        GiftFragmentComponent, HistoryFragmentInjector, HolidayFragmentInjector, InfoFragmentInjector,
        InfoPageFragmentComponent, InfoPageFragmentInjector, InformerBottomDialogComponent,
        InstallmentPlanBottomDialogComponent, LabelInfoBottomDialog_GeneratedInjector,
        LandingB2BFragmentComponent, LocationRequestErrorCallback, LoginWithPasswordComponent,
        MakesOnboardingBottomDialog_GeneratedInjector, ReviewProductBottomDialog_GeneratedInjector, QRCodeBottomDialog_GeneratedInjector, MainPopupBottomDialog_GeneratedInjector,
        ru.cynetro.vseinstrumenti.ui.home.main.MakesOnboardingBottomDialog_GeneratedInjector, ru.cynetro.vseinstrumenti.ui.home.main.ConnectEdmsBottomDialog_GeneratedInjector, ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationContextActionsBottomDialog_GeneratedInjector, ListOrganizationsFragmentComponent, ManufacturersFragmentComponent, MoreFragmentComponent,
        MyAddressesFragmentComponent, MyNotificationsFragmentComponent, NewMainFragment_GeneratedInjector,
        NewsFragmentComponent, OfferConsumablesBottomSheetDialogComponent, OnDialogActionListener,
        OnOrderInformerBottomDialogInjector, OnboardingBarcodeSearchHistoryInjector,
        ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialog_GeneratedInjector,
        OnboardingCartShareDialogInjector, OnboardingFavoriteMakesDialogComponent,
        OnboardingFirstPageFragmentComponent, OnboardingPageFragmentComponent,
        OnboardingProductsModeInjector, OptionChooserBottomDialogInjector, OrderCancellationSurveyComponent,
        OrderFragmentComponent, OrderReceiptUrlBottomDialogComponent, OrganizationDetailsFragmentInjector,
        OrganizationOnboardingInjector, PaymentFragmentComponent, PdfViewerInjector,
        PickDatesBottomSheetDialogInjector, PostpayContractInjector, PricesForB2BAndB2CBottomDialogComponent,
        ProductAbFragmentInjector, ProductAuthPriceBottomDialogComponent, ProductCardFragmentComponent,
        ProductDeliveryOptionFragmentComponent, ProductsHistoryInjector, PromoForReviewBottomDialogInjector,
        PromoInjector, PromocodeFragmentComponent, PromocodesFragmentComponent,
        QualityInfoBottomDialogInjector, QuickCheckoutFragmentComponent, RateUsFragmentComponent,
        RatingInfoInjector, RegionsFragmentComponent, RegistrationComponent, RelatedProductsInjector,
        RequestsFragmentInjector, ReviewBottomDialogComponent, ReviewsAndDiscussionsFragmentInjector,
        ReviewsFragmentComponent, RubricatorDetailedFragmentInjector, RubricatorFragmentComponent, NewRubricatorFragment_GeneratedInjector,
        SearchFragmentComponent, SearchOrganizationFragmentComponent, SelectPaymentTypeFragmentComponent,
        SelectPhotoBottomDialogInjector, SelfDeliveryMapFragmentComponent, ShareCartBottomDialogInjector,
        ShopsMapFragment_GeneratedInjector, ShowAnalogsFragmentInjector, SmsCodeFragmentComponent,
        SpecialProductsFragmentInjector, SpecialProductsPageFragmentInjector, SpecificationFragmentComponent,
        SpecificationItemFragmentComponent, StreamFragmentComponent, StreamsFragmentComponent,
        SubscriptionOptionsInjector, SubscriptionsFragmentInjector, SupportFragmentInjector,
        TagsFragmentComponent, ThankYouFragmentComponent, TreatmentsFragmentComponent,
        TwoFactorAuthFragmentComponent, ViewedProductsInjector, WhatImproveFragmentComponent,
        WholesaleDiscountBottomDialog_GeneratedInjector, WholesaleDiscountOnboardingComponent,
        WorkTypeCategoriesFragmentComponent, WorkTypeChildCategoriesFragmentComponent,
        WriteReviewFragmentInjector, WriteReviewSuccessComponent {
}
