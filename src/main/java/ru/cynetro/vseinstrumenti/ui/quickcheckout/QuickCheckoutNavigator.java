/*
 * Builds the navigation commands that the quick checkout screen issues: an activity intent for an
 * info page, and navigation-graph actions for city choice, the organization list, the
 * self-delivery map and the thank-you screen. Each method only creates a NavigationCommand and
 * does not navigate, so the caller has to dispatch the result. The stored context is used only by
 * toInfoPage.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout;

import android.content.Context;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.OrderInformer;
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData;
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo;
import ru.cynetro.vseinstrumenti.data.model.DrataDex;
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity;
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization;
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom;

import navigation.NavGraphDirections;

import app.mvvm.NavigationCommand;

public final class QuickCheckoutNavigator {
    private final Context context;

    public QuickCheckoutNavigator(Context context) {
        this.context = context;
    }

    /**
     * contentId is a string resource id resolved here with context.getString, so the info page
     * gets the text, not the id; an unknown id throws Resources.NotFoundException.
     */
    public NavigationCommand.ActivityCommand toInfoPage(String title, int contentId) {
        return new NavigationCommand.ActivityCommand(
            InfoPageActivity.Companion.createIntent(context, title, context.getString(contentId))
        );
    }

    public NavigationCommand.ToCommand toCityChoice() {
        // The region list with a back arrow (the fourth argument); the other six arguments keep
        // their defaults.
        return new NavigationCommand.ToCommand(
            NavGraphDirections.Companion.regionsAction(null, false, false, true, false, true, null),
            null
        );
    }

    public NavigationCommand.ToCommand openFastOrderOrganization(SelectedOrganization shop) {
        // The list opens with FAST_ORDER as its source and the current selection passed on
        // unchanged.
        return new NavigationCommand.ToCommand(
            NavGraphDirections.Companion.listOrganizationsAction(FromScreen.FAST_ORDER, shop, false),
            null
        );
    }

    public NavigationCommand.ToCommand openSelfDelivery(String orderId, DrataDex drataDex, SelfDeliveryFrom from) {
        // The action takes from first, ahead of orderId and drataDex, unlike this method's
        // parameter order.
        return new NavigationCommand.ToCommand(
                NavGraphDirections.Companion.selfDeliveryMapAction(from, orderId, drataDex),
                null
        );
    }

    public NavigationCommand.ToCommand openThankYou(
            OrderReceipt orderReceipt,
            List<OrderInformer> orderInformers,
            OrderSettingsMetaData orderSettings,
            ThankYouFrom from,
            String link,
            PrepaymentInfo prepaymentInfo
    ) {
        // The action needs an array, so the list is copied into one, for example two informers
        // into a two-element array; a null list stays null rather than becoming empty. The action
        // also takes from before orderSettings.
        return new NavigationCommand.ToCommand(
                QuickCheckoutFragmentDirections.Companion.actionToThankYou(
                        orderReceipt,
                        orderInformers != null ?
                                orderInformers.toArray(new OrderInformer[0]) : null,
                        from,
                        orderSettings,
                        link,
                        prepaymentInfo
                ),
                null
        );
    }
}
