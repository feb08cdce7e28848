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

    @Override
    public NavigationCommand.ToCommand quickCheckout(QuickCheckoutFrom from, String fromEc, String orderUid, String orderCode, String soldOutProducts) {
        // Mask 112 = 16+32+64 sets bits 4 to 6, so the three null arguments take their defaults.
        // Mask 2 in ToCommand defaults its null second argument.
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToNavGraphQuickCheckout(CartFragmentDirections.Companion, from, ScreenType.CART, fromEc, soldOutProducts, null, null, null, orderUid, orderCode, 112, null),
                null,
                2,
                null);
    }

    public NavigationCommand.ToCommand showCartErrors(String fromEc, String orderUid, Cart cart, Errors errors) {
        // Mask 10 = 2+8 defaults the second argument (false) and the fourth (null).
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToCheckoutFragment(CartFragmentDirections.Companion, errors,false, cart, null, fromEc, orderUid, 10, null),
                null,
                2,
                null);
    }

    public NavigationCommand.ToCommand showRequest(RequestType requestType, String contactSourceDetails) {
        return new NavigationCommand.ToCommand(
                RequestsFragmentDirections.Companion.actionToRequest(requestType, contactSourceDetails),
                null,
                2,
                null);
    }

    public NavigationCommand.ToCommand showThankYou(OrderReceipt receipt, List informers, OrderSettingsMetaData orderSettingsMetaData, ThankYouFrom from, String orderCode, PrepaymentInfo prepaymentInfo) {
        // A null informers list stays null. Otherwise it becomes an OrderInformer array, so every
        // element must be an OrderInformer.
        return new NavigationCommand.ToCommand(
                CartFragmentDirections.Companion.actionToNavGraphThankYou(receipt, informers != null ? (OrderInformer[]) informers.toArray(new OrderInformer[0]) : null, from, orderSettingsMetaData, orderCode, prepaymentInfo),
                null,
                2,
                null);
    }
}
