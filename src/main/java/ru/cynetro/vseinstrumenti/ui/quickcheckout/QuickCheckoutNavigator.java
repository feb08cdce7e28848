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
     * contentId must be a string resource. It is resolved at once, and an unknown id throws
     * Resources.NotFoundException.
     */
    public NavigationCommand.ActivityCommand openInfoPage(String title, int contentId) {
        return new NavigationCommand.ActivityCommand(
            InfoPageActivity.Companion.newIntent(context, title, context.getString(contentId))
        );
    }

    // The trailing mask/marker arguments go to Kotlin's default-argument bridges.
    public NavigationCommand.ToCommand openCart() {
        // Mask 119 = 0b1110111 leaves only bit 3 clear, so only the fourth argument, true, is
        // passed explicitly. The other six take their defaults. The trailing 2 on ToCommand sets
        // bit 1, so its second argument takes its default.
        return new NavigationCommand.ToCommand(
            NavGraphDirections.Companion.openCart$default(
                    NavGraphDirections.Companion, null, false, false, true, false, false, null, 119, null),
            null,
            2,
            null
        );
    }

    public NavigationCommand.ToCommand openFastOrderOrganization(SelectedOrganization shop) {
        return new NavigationCommand.ToCommand(
            NavGraphDirections.Companion.fastOrderOrganizationsAction$default(
                    NavGraphDirections.Companion, FromScreen.FAST_ORDER, shop, false, 4, null),
            null,
            2,
            null
        );
    }

    public NavigationCommand.ToCommand openSelfDelivery(String orderId, DrataDex drataDex, SelfDeliveryFrom from) {
        return new NavigationCommand.ToCommand(
                NavGraphDirections.Companion.selfDeliveryMapAction(from, orderId, drataDex),
                null,
                2,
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
        return new NavigationCommand.ToCommand(
                QuickCheckoutFragmentDirections.Companion.thankYouAction(
                        orderReceipt,
                        orderInformers != null ?
                                orderInformers.toArray(new OrderInformer[0]) : null,
                        from,
                        orderSettings,
                        link,
                        prepaymentInfo
                ),
                null,
                2,
                null
        );
    }
}
