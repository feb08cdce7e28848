/*
 * Builds navigation commands for the reviews screen but does not carry them out. Targets that are
 * activities become an ActivityCommand wrapping an Intent built from the held Context. Targets in
 * the navigation graph become a ToCommand wrapping graph directions, with null as its second
 * argument. Callers pass these commands on to whatever executes a NavigationCommand.
 */
package ru.cynetro.vseinstrumenti.ui.product.review;

import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom;
import ru.cynetro.vseinstrumenti.ui.product.review.write.IsGoodWithPromoForReview;

import android.content.Context;

import navigation.NavGraphDirections;
import app.mvvm.NavigationCommand;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.data.model.Sale;
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType;
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class ReviewsNavigator {
    /**
     * Used only to build Intents for the activity commands.
     */
    private final Context context;
    /**
     * Never reassigned in this class, so every quick-checkout command names the reviews screen as
     * its source.
     */
    private ScreenType screenType = ScreenType.REVIEWS;

    public ReviewsNavigator(Context context) {
        this.context = context;
    }

    public final NavigationCommand.ActivityCommand mediaViewDirection(int index, List mediaList) {
        // Opens the media viewer at index within mediaList, tagged MediaFrom.OTHER, with null as
        // the trailing argument.
        return new NavigationCommand.ActivityCommand(MediaViewActivity.Companion.createIntent(this.context, index, mediaList, MediaFrom.OTHER, null));
    }

    public final NavigationCommand.ToCommand productDirection(ProductLight product, QuickCheckoutFrom from) {
        String id = product.getId();
        Sale sale = product.getSale();
        // The sale id is passed only when the product has a sale; for example, a product whose
        // getSale() is null gives a null sale id in the action.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.quickCheckoutAction(from, this.screenType, null, id, null, null, null, sale != null ? sale.getId() : null), null);
    }

    public final NavigationCommand.ToCommand requestDirection(RequestType requestType, String id, RequestFrom from) {
        RequestsFragmentDirections.Companion companion = RequestsFragmentDirections.Companion;
        return new NavigationCommand.ToCommand(companion.actionToRequests(requestType, id), null);
    }

    public final NavigationCommand.ActivityCommand writeCommentDirection(String productId, String discussionId, String comment, String userName, WriteDiscussionType writeDiscussionType) {
        // Forwards the product, discussion id, comment text, user name and discussion type, with
        // false for the boolean option and null for the remaining extras.
        return new NavigationCommand.ActivityCommand(WriteCommentActivity.Companion.createIntent(this.context, productId, writeDiscussionType, false, discussionId, null, comment, userName, null));
    }

    public final NavigationCommand.ToCommand reviewsDirection(String productId, ScreenType screenType) {
        // Targets the write-review destination for productId with the caller's screen type,
        // IsGoodWithPromoForReview.NULL and -1.0f as the float argument.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.writeReviewAction(productId, screenType, null, null, IsGoodWithPromoForReview.NULL, -1.0f), null);
    }
}
