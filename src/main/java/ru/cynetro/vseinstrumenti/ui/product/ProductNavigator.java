/*
 * Builds navigation commands for the product card without navigating itself: each method returns a
 * command for the caller to dispatch. Most wrap a direction from ProductAbFragmentDirections,
 * NavGraphDirections or RequestsFragmentDirections in a NavigationCommand.ToCommand with null as
 * its second argument. Three return an ActivityCommand around an Intent created with the held
 * Context. shareText returns a ChooserCommand. The Context is used only for those intents and for
 * reading a string resource.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;
import ru.cynetro.vseinstrumenti.ui.product.review.write.IsGoodWithPromoForReview;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;
import ru.cynetro.vseinstrumenti.data.model.Gift;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.model.SpecificationPage;
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup;
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFrom;
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom;
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

import navigation.NavGraphDirections;

import app.mvvm.NavigationCommand;

public final class ProductNavigator implements ProductNavigation {
    private final Context context;

    public ProductNavigator(Context context) {
        this.context = context;
    }

    @Override
    public NavigationCommand.ToCommand openReviews(ProductLight product, boolean openFeedbackForm, int feedbackDialog, SwitcherSaleValue switcherValue) {
        // The reviews action takes its arguments in a different order, with switcherValue before
        // feedbackDialog.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.reviewsAction(product, openFeedbackForm, switcherValue, feedbackDialog), null);
    }

    @Override
    public NavigationCommand.ToCommand openCatalog(String uuid, String brand, String category, FromDetailed analyticsSource) {
        ProductAbFragmentDirections.Companion companion = ProductAbFragmentDirections.Companion;
        // Standard catalog arguments with ScreenType.PRODUCT as the source screen. category and
        // analyticsSource may arrive null through the DefaultImpls bridge, and the other slots are
        // fixed at null.
        CatalogArgs.Standard standard = new CatalogArgs.Standard(uuid, brand, null, null, category, ScreenType.PRODUCT, analyticsSource, null, null);
        return new NavigationCommand.ToCommand(companion.catalogAction(standard), null);
    }

    public NavigationCommand.ToCommand openAddMedia(ProductLight product) {
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.toAddMediaAction(AddMediaFrom.FRAGMENT, product), null);
    }

    public NavigationCommand.ToCommand openConsumables(String uuid, String brand, String category) {
        // Same catalog destination as openCatalog, but fed CatalogArgs.Consumables instead of
        // Standard, again with ScreenType.PRODUCT as source.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.catalogAction(new CatalogArgs.Consumables(uuid, brand, category, null, null, ScreenType.PRODUCT)), null);
    }

    public NavigationCommand.ToCommand openTagPage(String id, String tag) {
        // Only id and tag vary; the false flag, ScreenType.PRODUCT and the null slots are fixed.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.catalogAction(new CatalogArgs.Tag(id, tag, null, null, null, false, ScreenType.PRODUCT, null)), null);
    }

    public NavigationCommand.ToCommand openWebPage(String title, String url) {
        // Uses the app-wide graph's comparisonAction with title and url rather than a
        // ProductAbFragmentDirections action.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.comparisonAction(title, url), null);
    }

    public NavigationCommand.ChooserCommand shareText(String text) {
        // Plain-text ACTION_SEND intent carrying the text as EXTRA_TEXT, wrapped in a
        // ChooserCommand whose title is a string resource read through the held Context.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        return new NavigationCommand.ChooserCommand(intent, this.context.getString(2132017835));
    }

    public NavigationCommand.ToCommand openFilter(String title, String comparisonId, String groupName) {
        // Forwards title, comparisonId and groupName, in that order, to descriptionAction.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.descriptionAction(title, comparisonId, groupName), null);
    }

    public NavigationCommand.ToCommand openCatalogPage(String folder, String file, int quantity) {
        // Builds discussionsAction from folder, file and quantity.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.discussionsAction(folder, file, quantity), null);
    }

    public NavigationCommand.ToCommand openCategory(String reviewId) {
        // Passes reviewId to documentsAction.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.documentsAction(reviewId), null);
    }

    public NavigationCommand.ToCommand openGift(Gift gift) {
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.giftAction(gift), null);
    }

    public NavigationCommand.ActivityCommand openMediaView(int index, List list, MediaFrom mediaFrom, ProductLight product) {
        // Intent for MediaViewActivity starting at index within list. list is a raw List, so its
        // element type is not checked here.
        return new NavigationCommand.ActivityCommand(MediaViewActivity.Companion.createIntent(this.context, index, list, mediaFrom, product));
    }

    public NavigationCommand.ToCommand openQuickCheckout(QuickCheckoutFrom from, ScreenType analyticsSource, String id, String modelId, String configurationId, String deliveryTab, String promoCode) {
        // Arguments are reordered on the way: null fills the slot after modelId, followed by
        // promoCode, deliveryTab and then configurationId.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.quickCheckoutAction(from, analyticsSource, id, modelId, null, promoCode, deliveryTab, configurationId), null);
    }

    public NavigationCommand.ToCommand openRequest(RequestType type, String requestId, RequestFrom requestFrom) {
        return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(type, requestId), null);
    }

    public NavigationCommand.ToCommand openBrand(String value) {
        // Passes value to searchAction.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.searchAction(value), null);
    }

    public NavigationCommand.ToCommand openSpecificationGroup(String name, String value, ScreenType screenType, String phoneNumber) {
        // Forwards the four arguments to selfAction and leaves its last two slots null.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.selfAction(name, value, screenType, phoneNumber, null, null), null);
    }

    public NavigationCommand.ActivityCommand openAuthOrRegistration(RemoteConfigManager remoteConfigManager, AuthOrRegFrom from, Redirect redirect) {
        // Intent for AuthOrRegFlowActivity with ScreenType.PRODUCT as the source screen and the
        // given from and redirect. The null slots and both false flags are fixed.
        return new NavigationCommand.ActivityCommand(AuthOrRegFlowActivity.Companion.createIntent(this.context, ScreenType.PRODUCT, from, null, null, redirect, false, false));
    }

    public NavigationCommand.ToCommand openSpecifications(ArrayList list, ProductLight product) {
        ProductAbFragmentDirections.Companion companion = ProductAbFragmentDirections.Companion;
        // Copies the ArrayList into a SpecificationPage array. An element of another type makes
        // toArray throw ArrayStoreException, and a null product fails at getId.
        SpecificationPage[] specificationPages = (SpecificationPage[]) list.toArray(new SpecificationPage[0]);
        String id = product.getId();
        String sku = product.getSku();
        return new NavigationCommand.ToCommand(companion.specificationAction(id, specificationPages, product.getDigitalId(), sku), null);
    }

    public NavigationCommand.ToCommand openTagPageGroups(TagPageGroup[] tagGroups) {
        // Passes the tag-group array straight to tagsAction.
        return new NavigationCommand.ToCommand(ProductAbFragmentDirections.Companion.tagsAction(tagGroups), null);
    }

    public NavigationCommand.ActivityCommand openWriteComment(String productId, String productSku, String analyticsProductId, WriteDiscussionType discussionType) {
        // productId, discussionType, productSku and analyticsProductId are forwarded in that
        // order.
        return new NavigationCommand.ActivityCommand(WriteCommentActivity.Companion.createIntent(this.context, productId, discussionType, false, productSku, analyticsProductId, null, null, null));
    }

    public NavigationCommand.ToCommand toProduct(String productId, String recommendationBlockId, ScreenType referrer, String fromDetailed) {
        // Another product card (the global product action), with the block and source it was opened from.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.navGraphProductAbAction(productId, recommendationBlockId, null, referrer, fromDetailed, null, TypeListing.NONE, false, null), null);
    }

    public NavigationCommand.ToCommand openProductSpecs(ProductLight product, ScreenType screenDetailed) {
        // Builds writeReviewAction from the product id and screenDetailed, with
        // IsGoodWithPromoForReview.NULL and -1.0f fixed. A null product throws at getId.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.writeReviewAction(product.getId(), screenDetailed, null, null, IsGoodWithPromoForReview.NULL, -1.0f), null);
    }
}
