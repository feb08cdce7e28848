/*
 * Turns checkout destinations into NavigationCommand objects without navigating itself, so the
 * caller decides when and whether to run them. Screens that are separate activities come back as
 * an ActivityCommand wrapping an Intent built from the stored Context. Screens inside the
 * navigation graph come back as a ToCommand wrapping navigation directions, always with null as
 * the second argument. The Context given to the constructor is kept for the navigator's whole
 * life.
 */
package ru.cynetro.vseinstrumenti.ui.checkout;

import android.content.Context;

import java.util.List;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.model.Address;
import ru.cynetro.vseinstrumenti.data.model.Informer;
import ru.cynetro.vseinstrumenti.data.model.OrderInformer;
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData;
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo;
import ru.cynetro.vseinstrumenti.data.model.DrataDex;
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerForm;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom;

public final class CheckoutNavigator {

    /**
     * Used both to build activity intents and to resolve string resources in create.
     */
    private final Context context;

    public CheckoutNavigator(Context context) {
        this.context = context;
    }

    /**
     * The given address is handed unchanged to the addresses screen's intent builder.
     */
    public final NavigationCommand.ActivityCommand addressesScreen(Address addresses) {
        return new NavigationCommand.ActivityCommand(AddressesActivity.Companion.createIntent(context, addresses));
    }

    public final NavigationCommand.ActivityCommand customerScreen(CustomerForm customerForm, Informer informer) {
        return new NavigationCommand.ActivityCommand(CustomerActivity.Companion.createIntent(context, customerForm, informer, true));
    }

    /**
     * Resolves titleRes to text at call time, so an id with no string resource makes
     * Context.getString throw here rather than when the page opens.
     */
    public final NavigationCommand.ActivityCommand create(String page, int titleRes) {
        return new NavigationCommand.ActivityCommand(InfoPageActivity.Companion.createIntent(context, page, context.getString(titleRes)));
    }

    public final NavigationCommand.ToCommand cityChoice() {
        // The region list opened from checkout: with a back arrow, and the main screen opened
        // after the choice (startMain keeps its default, true).
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.regionsAction(null, false, false, true, true, true, null), null);
    }

    /**
     * Argument order differs from the parameters: from goes first, null in the middle, and
     * delivery last.
     */
    public final NavigationCommand.ToCommand selfDeliveryScreen(DrataDex delivery, SelfDeliveryFrom from) {
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.selfDeliveryMapAction(from, null, delivery), null);
    }

    public final NavigationCommand.ToCommand thankYouScreen(OrderReceipt receipt, List<OrderInformer> informers, OrderSettingsMetaData orderSettings, ThankYouFrom from, String orderNumber, PrepaymentInfo prepaymentInfo) {
        // A null informers list is passed on as null; otherwise it is copied into an array in list
        // order, so a list of two informers becomes a two-element array.
        return new NavigationCommand.ToCommand(CheckoutDirections.Companion.actionToThankYou(receipt, informers != null ? (OrderInformer[]) informers.toArray(new OrderInformer[0]) : null, from, orderSettings, orderNumber, prepaymentInfo), null);
    }
}
