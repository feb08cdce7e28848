/*
 * Builds NavigationCommand.ToCommand values for four destinations: a comparison action, a product
 * card, quick checkout and requests. Every method wraps its NavDirections with null as the second
 * ToCommand argument, and the product-card and quick-checkout routes carry the screen type fixed
 * in the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;

import android.content.Context;

import androidx.navigation.NavDirections;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class RelatedProductsNavigator {
    private final Context context;
    private final PreferenceStorage preferenceStorage;
    /**
     * Always ScreenType.PRODUCT and never taken from a caller.
     */
    private final ScreenType screenType;

    public RelatedProductsNavigator(Context context, PreferenceStorage preferenceStorage) {
        this.context = context;
        this.preferenceStorage = preferenceStorage;
        this.screenType = ScreenType.PRODUCT;
    }

    /**
     * Builds NavGraphDirections' comparisonAction, passing productId and experiment unchanged.
     */
    public NavigationCommand.ToCommand createProductRoute(String productId, String experiment) {
        NavDirections action = NavGraphDirections.Companion.comparisonAction(productId, experiment);
        // The second argument (nav options) is null.
        return new NavigationCommand.ToCommand(action, null);
    }

    /**
     * The preference is read on every call, so a change applies to the next route. When
     * isUseRefactoredProductCard() is true, navGraphProductCardAction is used, otherwise
     * navGraphProductAbAction, both with the same nine arguments.
     */
    public NavigationCommand.ToCommand createProductCatalogRoute(String productId, String title) {
        NavDirections navDirections;
        if (preferenceStorage.isUseRefactoredProductCard()) {
            // Positions 1, 2, 5, 6, 7 and 8 keep their defaults, so only productId, screenType and
            // title are supplied.
            navDirections = NavGraphDirections.Companion.navGraphProductCardAction(productId, null, null, screenType, title, null, TypeListing.NONE, false, null);
        } else {
            navDirections = NavGraphDirections.Companion.navGraphProductAbAction(productId, null, null, screenType, title, null, TypeListing.NONE, false, null);
        }
        return new NavigationCommand.ToCommand(navDirections, null);
    }

    /**
     * productId and productTitle go in unchanged, and the screen type is the fixed PRODUCT value.
     */
    public NavigationCommand.ToCommand createQuickCheckoutRoute(QuickCheckoutFrom quickCheckoutFrom, String productId, String productTitle) {
        // Positions 2, 4, 5 and 6 keep their null defaults; quickCheckoutFrom, screenType,
        // productId and productTitle are supplied.
        NavDirections action = NavGraphDirections.Companion.quickCheckoutAction(quickCheckoutFrom, screenType, null, productId, null, null, null, productTitle);
        return new NavigationCommand.ToCommand(action, null);
    }

    /**
     * Unlike the other routes, this uses RequestsFragmentDirections and passes no screen type.
     */
    public NavigationCommand.ToCommand createRequestRoute(RequestType request, String productSlug) {
        return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(request, productSlug), null);
    }
}
