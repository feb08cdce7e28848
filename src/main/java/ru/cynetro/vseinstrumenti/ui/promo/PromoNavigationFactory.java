/*
 * Builds navigation commands for the promo screen, each wrapping NavDirections in a
 * NavigationCommand.ToCommand with a null second argument. The product and quick-checkout routes
 * carry ScreenType.PROMO as their source screen. The product route picks one of two destinations
 * based on a stored preference.
 */
package ru.cynetro.vseinstrumenti.ui.promo;

import android.content.Context;

import androidx.navigation.NavDirections;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

import navigation.NavGraphDirections;
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;

import app.mvvm.NavigationCommand;

public final class PromoNavigationFactory {
    private final Context context;
    private final PreferenceStorage preferenceStorage;
    /**
     * Fixed to PROMO in the constructor and passed as the screen type to the product and checkout
     * actions.
     */
    private final ScreenType screenType;

    public PromoNavigationFactory(Context context, PreferenceStorage preferenceStorage) {
        this.context = context;
        this.preferenceStorage = preferenceStorage;
        this.screenType = ScreenType.PROMO;
    }

    public NavigationCommand.ToCommand toCategory(String categoryId, String categoryName) {
        // Category taps route through the comparison action, passing the category id and name.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.comparisonAction(categoryId, categoryName), null);
    }

    public NavigationCommand.ToCommand toProduct(String productId) {
        NavDirections navDirections;
        // Both branches pass identical arguments, so toggling the preference changes only which
        // product destination opens; the listing type is NONE and the boolean is false.
        if (this.preferenceStorage.isUseRefactoredProductCard()) {
            NavGraphDirections.Companion companion = NavGraphDirections.Companion;
            ScreenType screenType = this.screenType;
            navDirections = companion.navGraphProductAbAction(productId, null, null, screenType, null, null, TypeListing.NONE, false, null);
        } else {
            navDirections = NavGraphDirections.Companion.navGraphProductCardAction(productId, null, null, this.screenType, null, null, TypeListing.NONE, false, null);
        }
        return new NavigationCommand.ToCommand(navDirections, null);
    }

    public NavigationCommand.ToCommand toQuickCheckout(QuickCheckoutFrom quickCheckoutFrom, String productId, String productAmount) {
        NavGraphDirections.Companion companion = NavGraphDirections.Companion;
        ScreenType screenType = this.screenType;
        // Only the source, screen type, product id and amount are set; the other slots are null.
        return new NavigationCommand.ToCommand(companion.quickCheckoutAction(quickCheckoutFrom, screenType, null, productId, null, null, null, productAmount), null);
    }

    public NavigationCommand.ToCommand toRequest(RequestType currentType, String screenTitle) {
        return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(currentType, screenTitle), null);
    }
}
