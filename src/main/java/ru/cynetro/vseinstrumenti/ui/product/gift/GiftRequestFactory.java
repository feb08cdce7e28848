/*
 * Builds the navigation command that opens a gift's product page from the gift screen.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import android.content.Context;

import app.mvvm.NavigationCommand;

public final class GiftRequestFactory {
    private final Context context;

    public GiftRequestFactory(Context context){
        this.context = context;
    }
    /**
     * A new command is built on each call, and nothing is cached between product ids.
     */
    public NavigationCommand.ToCommand createRequest(String productId) {
        // Every argument but the product id is its default (referrer ScreenType.OTHER).
        return new NavigationCommand.ToCommand(GiftFragmentDirections.Companion.actionGiftFragmentToProductAbFragment(productId, null, ScreenType.OTHER, null, null, null), null);
    }
}
