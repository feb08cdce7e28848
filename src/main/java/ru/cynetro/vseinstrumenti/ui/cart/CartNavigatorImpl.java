/*
 * Builds the cart screen's navigation commands. Each method wraps a Navigation directions action
 * in a NavigationCommand.ToCommand with no nav options and returns it for the caller to run;
 * nothing here navigates by itself. Actions that take a screen type get ScreenType.CART fixed in.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

import android.content.Context;

import java.util.List;

import app.mvvm.NavigationCommand;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.Cart;
import ru.cynetro.vseinstrumenti.data.model.OrderInformer;
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData;
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom;

public final class CartNavigatorImpl implements QuickCheckoutNavigator {

    private final Context context;

    public CartNavigatorImpl(Context context) {
        this.context = context;
    }

    /**
     * The argument order differs from the action's: soldOutProducts goes ahead of the three nulls,
     * and orderUid and orderCode go last.
     */
    @Override
    public NavigationCommand.ToCommand quickCheckout(QuickCheckoutFrom from, String fromEc, String orderUid, String orderCode, String soldOutProducts) {
        // The three null arguments are their defaults; ToCommand's second argument (nav options)
        // is null.
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToNavGraphQuickCheckout(from, ScreenType.CART, fromEc, soldOutProducts, null, null, null, orderUid, orderCode),
                null);
    }

    /**
     * Opens the checkout screen with the cart and its errors; fromEc and orderUid move to the end
     * of the action's arguments.
     */
    public NavigationCommand.ToCommand showCartErrors(String fromEc, String orderUid, Cart cart, Errors errors) {
        // The second argument (false) and the fourth (ScreenType.CART) are their defaults.
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToCheckoutFragment(errors, false, cart, ScreenType.CART, fromEc, orderUid),
                null);
    }

    /**
     * Uses the requests screen's directions rather than the cart's, and passes both arguments
     * through unchanged.
     */
    public NavigationCommand.ToCommand showRequest(RequestType requestType, String contactSourceDetails) {
        return new NavigationCommand.ToCommand(
                RequestsFragmentDirections.Companion.actionToRequests(requestType, contactSourceDetails),
                null);
    }

    public NavigationCommand.ToCommand showThankYou(OrderReceipt receipt, List informers, OrderSettingsMetaData orderSettingsMetaData, ThankYouFrom from, String orderCode, PrepaymentInfo prepaymentInfo) {
        // informers may be null, and null stays null. Otherwise every element must be an
        // OrderInformer, or toArray throws ArrayStoreException; for example, two informers give a
        // two-element array in list order. The action also takes from ahead of
        // orderSettingsMetaData.
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToNavGraphThankYou(receipt, informers != null ? (OrderInformer[]) informers.toArray(new OrderInformer[0]) : null, from, orderSettingsMetaData, orderCode, prepaymentInfo),
                null);
    }
}
