/*
 * Builds navigation commands for screens reached from an order. Product and review destinations
 * become NavDirections wrapped in ToCommand. The review-service screen becomes an Intent wrapped
 * in ActivityCommand. Nothing navigates here; each method only returns a command for the caller to
 * carry out.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import android.content.Context;

import androidx.navigation.NavDirections;

import app.mvvm.NavigationCommand;
import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.PushSource;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;
import ru.cynetro.vseinstrumenti.data.model.PaymentButton;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.product.review.write.IsGoodWithPromoForReview;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;

public final class OrderNavigator {
    /**
     * Used only to build the review-service Intent.
     */
    private final Context context;

    private final PreferenceStorage preferenceStorage;

    public OrderNavigator(Context context, PreferenceStorage preferenceStorage) {
        this.context = context;
        this.preferenceStorage = preferenceStorage;
    }

    public NavigationCommand.ToCommand orderScreen(String orderNumber) {
        // The preference picks between two product-card actions that take identical arguments.
        // orderNumber goes in the first slot with ScreenType.ORDER, TypeListing.NONE and false, so
        // switching the flag changes only the destination.
        NavDirections action = preferenceStorage.isUseRefactoredProductCard() ? NavGraphDirections.Companion.navGraphProductCardAction(orderNumber, null, null, ScreenType.ORDER, null, null, TypeListing.NONE, false, null) : NavGraphDirections.Companion.navGraphProductAbAction(orderNumber, null, null, ScreenType.ORDER, null, null, TypeListing.NONE, false, null);
        return new NavigationCommand.ToCommand(action, null);
    }

    public NavigationCommand.ActivityCommand reviewServiceScreen(String orderNumber) {
        ReviewServiceActivity.IntentFactory companion = ReviewServiceActivity.IntentFactory;
        Context fragmentContext = context;
        // The Intent carries orderNumber and PushSource.FIREBASE; the other optional arguments are
        // null.
        android.content.Intent intent = companion.createIntent(fragmentContext, orderNumber, null, null, PushSource.FIREBASE, null);
        return new NavigationCommand.ActivityCommand(intent);
    }

    public NavigationCommand.ToCommand paymentButtonScreen(PaymentButton button) {
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.selectPaymentTypeAction(button), null);
    }

    public NavigationCommand.ToCommand screenByType(String orderNumber, ScreenType screenType) {
        // Unlike orderScreen, the caller's screenType is passed through unchanged; the promo flag
        // is fixed to IsGoodWithPromoForReview.NULL and the last argument to -1.0f.
        NavDirections action = NavGraphDirections.Companion.writeReviewAction(orderNumber, screenType, null, null, IsGoodWithPromoForReview.NULL, -1.0f);
        return new NavigationCommand.ToCommand(action, null);
    }
}
