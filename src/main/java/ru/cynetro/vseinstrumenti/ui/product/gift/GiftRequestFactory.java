package ru.cynetro.vseinstrumenti.ui.product.gift;

import android.content.Context;

import app.mvvm.NavigationCommand;

public final class GiftRequestFactory {
    private final Context context;

    public GiftRequestFactory(Context context){
        this.context = context;
    }
    /**
     * Builds a command to the product screen for productId. Every other navigation argument stays
     * at its default.
     */
    public NavigationCommand.ToCommand createRequest(String productId) {
        // Kotlin default-argument calls: the masks keep every argument but the product id at its default
        return new NavigationCommand.ToCommand(GiftFragmentDirections.Companion.actionGiftFragmentToProductAbFragment(GiftFragmentDirections.Companion, productId, null, null, null, null, null, 62, null), null, 2, null);
    }
}
