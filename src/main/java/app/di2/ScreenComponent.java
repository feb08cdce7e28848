package app.di2;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationComponent;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorInjector;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNewInjector;
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.base.OnDialogActionListener;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.cart.CartAuthPriceBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.cart.share.CartShareInjector;
import ru.cynetro.vseinstrumenti.ui.cart.share.OnboardingCartShareDialogInjector;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.catalog.OnboardingProductsModeInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.content.ArticleContentInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsInjector;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordInjector;
import ru.cynetro.vseinstrumenti.ui.chat.FileMenuBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatMenuDialogInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ErrorFileDialogInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.DeliveryConditionBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.PickDatesBottomSheetDialogInjector;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.compare.collections.CompareCollectionsInjector;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileInjector;
import ru.cynetro.vseinstrumenti.ui.extendedaccess.ExtendedAccessInjector;
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInjector;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.catalog.HomeCatalogInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet.CategoriesBottomSheetInjector;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.HomeMainInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.MainPopupBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.MakesOnboardingBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.MainStreamsInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.HomeMoreInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.MoreOnboardingDialogInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.MoreOnboardingInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountInjector;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.NewCatalogInjector;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.HomeRubricatorInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.DetailedRubricatorInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoInjector;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageInjector;
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentInjector;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersInjector;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesInjector;
import ru.cynetro.vseinstrumenti.ui.news.NewsInjector;
import ru.cynetro.vseinstrumenti.ui.notifications.NotificationsInjector;
import ru.cynetro.vseinstrumenti.ui.offer.OfferInjector;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingDialogInjector;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingInjector;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.order.OrderInfoInjector;
import ru.cynetro.vseinstrumenti.ui.order.OrderInjector;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationInjector;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsInjector;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationContextActionsBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationListDialogInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationListInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.OrganizationBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsFormInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.onboarding.OrganizationOnboardingInjector;
import ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationSearchInjector;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeInjector;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerInjector;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayInjector;
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialogComponent;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.ProductInjector;
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBlockInjector;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryInjector;
import ru.cynetro.vseinstrumenti.ui.product.description.ProductDescriptionInjector;
import ru.cynetro.vseinstrumenti.ui.product.discussions.ProductDiscussionsInjector;
import ru.cynetro.vseinstrumenti.ui.product.documents.ProductDocumentsInjector;
import ru.cynetro.vseinstrumenti.ui.product.gift.ProductGiftInjector;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.ProductManufacturerDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.ProductManufacturerInjector;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ProductReviewInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs.ReviewBottomDialogsInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewMediaInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewPromoInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessComponent;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewsAndDiscussionsDialogInjector;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewsAndDiscussionsInjector;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationInjector;
import ru.cynetro.vseinstrumenti.ui.product.QualityInfoBottomDialogInjector;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardInjector;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryInjector;
import ru.cynetro.vseinstrumenti.ui.promo.PromoInjector;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeInjector;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutInjector;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsInjector;
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.RecyclingBestPricesInjector;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsDialogInjector;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsInjector;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsSearchInjector;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsInjector;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsListInjector;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentComponent;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryInjector;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapInjector;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapInjector;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsDialogInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsInjector;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.tags.TagsInjector;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouInjector;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsInjector;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveInjector;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesInjector;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragmentComponent;

/**
 * This class declares no members of its own. The implements list alone fixes what a concrete
 * subclass must provide. Java merges methods with the same signature from several interfaces into
 * one, so two entries that declare the same method share a single implementation. If two
 * interfaces declare the same signature with incompatible return types, this class no longer
 * compiles. Reordering the list changes nothing. Adding an interface adds its abstract methods to
 * every concrete subclass.
 */
public abstract class ScreenComponent implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, AddMediaFragmentComponent, AuthOrRegInjector,
        LoginWithPasswordInjector, RegistrationComponent, SmsCodeInjector, TwoFactorInjector,
        BalanceFragmentComponent, BaseFragmentNewInjector, CustomizableDialogFragmentInjector,
        OptionChooserBottomDialogInjector, OnDialogActionListener, BuyAsJuridicalFragmentComponent,
        CartAuthPriceBottomDialogComponent, CartFragmentComponent, OnboardingCartShareDialogInjector,
        CartShareInjector, OnboardingProductsModeInjector, ArticleInjector, ArticleContentInjector,
        ViewedProductsInjector, ChangePasswordInjector, ChatFragmentInjector, ChatMenuDialogInjector,
        ErrorFileDialogInjector, FileMenuBottomDialogInjector, CheckoutFragmentInjector,
        DeliveryConditionBottomDialogInjector, PickDatesBottomSheetDialogInjector, ComparisonFragmentComponent,
        CompareCollectionsInjector, EditProfileInjector, ExtendedAccessInjector, GetOrderByCodeInjector,
        HistoryFragmentInjector, HolidayFragmentComponent, BarcodeScannerInjector, BarcodeScannerDialogInjector,
        BarcodeSearchHistoryInjector, HomeCatalogInjector, ChildCatalogFragmentComponent,
        CategoriesBottomSheetInjector, FavoritesFragmentComponent, FavoriteMakesInjector, HomeMainInjector,
        MainFragmentInjector, MainPopupBottomDialogInjector, MakesOnboardingBottomDialogInjector,
        OnboardingBarcodeScannerDialogInjector, QRCodeBottomDialogInjector, ReviewProductBottomDialogInjector,
        ActionsChildFragmentInjector, SpecialProductsFragmentInjector, SpecialProductsPageFragmentInjector,
        MainStreamsInjector, HomeMoreInjector, MoreFragmentComponent, MoreOnboardingInjector,
        MoreOnboardingDialogInjector, WholesaleDiscountInjector, NewCatalogInjector, PromocodesInjector,
        HomeRubricatorInjector, RubricatorFragmentComponent, DetailedRubricatorInjector, InfoFragmentInjector,
        InfoInjector, InfoPageInjector, InstallmentInjector, LandingB2BFragmentComponent, ManufacturersInjector,
        MyAddressesInjector, NewsInjector, NotificationsInjector, OfferInjector, OnboardingInjector,
        OnboardingDialogInjector, OrderInjector, OrderFragmentComponent, OrderInfoInjector,
        AddOrganizationInjector, OrganizationDetailsInjector, EditOrganizationInjector,
        EditOrganizationFragmentInjector, OrganizationListInjector, OrganizationContextActionsBottomDialogInjector,
        OrganizationListDialogInjector, OrganizationBottomDialogInjector, EdmsFormInjector,
        OrganizationOnboardingInjector, OrganizationSearchInjector, PaymentFragmentComponent,
        SelectPaymentTypeInjector, PdfViewerInjector, PostpayInjector, PricesForB2BAndB2CBottomDialogComponent,
        ProductInjector, ProductAbFragmentInjector, QualityInfoBottomDialogInjector, BestPriceBlockInjector,
        ProductDeliveryInjector, ProductDescriptionInjector, ProductDiscussionsInjector, ProductDocumentsInjector,
        ProductGiftInjector, ProductManufacturerInjector, ProductManufacturerDialogInjector,
        RelatedProductsInjector, ProductReviewInjector, ReviewsFragmentComponent, ReviewBottomDialogsInjector,
        WriteReviewInjector, WriteReviewDialogInjector, WriteReviewMediaInjector, WriteReviewPromoInjector,
        WriteReviewFragmentInjector, WriteReviewSuccessComponent, ReviewsAndDiscussionsInjector,
        ReviewsAndDiscussionsDialogInjector, SpecificationFragmentComponent, SpecificationInjector,
        ProductCardInjector, ProductsHistoryInjector, PromoInjector, PromocodeInjector, QuickCheckoutInjector,
        RateUsInjector, RecyclingBestPricesInjector, RegionsInjector, RegionsDialogInjector, RegionsSearchInjector,
        RegionsFragmentComponent, RequestsInjector, ShowAnalogsFragmentInjector, ReviewsAndDiscussionsListInjector,
        SearchFragmentComponent, SelfDeliveryInjector, SelfDeliveryMapInjector, ShopsMapInjector, StreamsInjector,
        SubscriptionsInjector, SubscriptionsDialogInjector, SupportFragmentInjector, TagsInjector,
        ThankYouInjector, TreatmentsInjector, WhatImproveInjector, WorkTypeCategoriesInjector,
        WorkTypeChildCategoriesFragmentComponent {
}
