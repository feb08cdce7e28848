package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import android.content.Context;

import androidx.navigation.NavDirections;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

/**
 * Every route built here carries ScreenType.PRODUCT as its source screen.
 */
public final class RelatedProductsNavigator {
    private final Context context;
    private final PreferenceStorage preferenceStorage;
    private final ScreenType screenType;

    public RelatedProductsNavigator(Context context, PreferenceStorage preferenceStorage) {
        this.context = context;
        this.preferenceStorage = preferenceStorage;
        this.screenType = ScreenType.PRODUCT;
    }

    public NavigationCommand.ToCommand createProductRoute(String productId, String experiment) {
        NavDirections action = NavGraphDirections.Companion.comparisonAction(productId, experiment);
        // The 2 marks the null second argument as omitted, so ToCommand uses its default there.
        return new NavigationCommand.ToCommand(action, null, 2, null);
    }

    // The default-argument variants take the companion instance and a bitmask of omitted arguments.
    public NavigationCommand.ToCommand createProductCatalogRoute(String productId, String title) {
        NavDirections navDirections;
        // The preference picks the refactored or the older product card destination; both receive
        // the same arguments.
        if (preferenceStorage.isUseRefactoredProductCard()) {
            // 486 is binary 111100110: positions 1, 2, 5, 6, 7 and 8 are omitted, so only
            // productId, screenType and title are supplied.
            navDirections = NavGraphDirections.Companion.navGraphProductCardAction$default(NavGraphDirections.Companion, productId, null, null, screenType, title, null, null, false, null, 486, null);
        } else {
            navDirections = NavGraphDirections.Companion.navGraphProductAbAction$default(NavGraphDirections.Companion, productId, null, null, screenType, title, null, null, false, null, 486, null);
        }
        return new NavigationCommand.ToCommand(navDirections, null, 2, null);
    }

    public NavigationCommand.ToCommand createQuickCheckoutRoute(QuickCheckoutFrom quickCheckoutFrom, String productId, String productTitle) {
        // 116 is binary 1110100: positions 2, 4, 5 and 6 are omitted; quickCheckoutFrom,
        // screenType, productId and productTitle are supplied.
        NavDirections action = NavGraphDirections.Companion.quickCheckoutAction$default(NavGraphDirections.Companion, quickCheckoutFrom, screenType, null, productId, null, null, null, productTitle, 116, null);
        return new NavigationCommand.ToCommand(action, null, 2, null);
    }

    public NavigationCommand.ToCommand createRequestRoute(RequestType request, String productSlug) {
        return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.requestAction(request, productSlug), null, 2, null);
    }
}
