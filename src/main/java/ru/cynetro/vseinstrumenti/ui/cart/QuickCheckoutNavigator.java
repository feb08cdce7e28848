/*
 * Navigation contract for starting quick checkout, plus a static helper that applies default
 * arguments through a bit mask.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;

import app.mvvm.NavigationCommand;

public interface QuickCheckoutNavigator {

    NavigationCommand.ToCommand quickCheckout(QuickCheckoutFrom from, String fromEc, String order, String orderUid, String soldOutProducts);

    abstract class DefaultImpls {

        // Fills in null for the arguments whose bits are set in the mask
        public static NavigationCommand.ToCommand quickCheckout(QuickCheckoutNavigator navigator, QuickCheckoutFrom from, String fromEc, String order, String orderUid, String soldOutProducts, int mask, Object something) {
            // A non-null last argument marks a super call with defaults, which this helper
            // rejects.
            if (something != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: quickCheckout");
            } else {
                // Bit values follow argument positions: 2 is fromEc, 4 is order and 16 is
                // soldOutProducts. For example, mask 6 nulls fromEc and order and passes the rest
                // unchanged.
                String fromEcValue = (mask & 2) != 0 ? null : fromEc;
                String orderValue = (mask & 4) != 0 ? null : order;
                return navigator.quickCheckout(from, fromEcValue, orderValue, orderUid, (mask & 16) != 0 ? null : soldOutProducts);
            }
        }
    }
}
