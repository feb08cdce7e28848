package ru.cynetro.vseinstrumenti.ui.home.catalog;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;

import app.mvvm.NavigationCommand;

public interface ProductNavigator {
    NavigationCommand.ToCommand productDestination(String productId, ScreenType fromScreen, String fromItem, String queryId);

    public static abstract class ProductNavigatorDefaults {
        /**
         * Bit 3 (value 8) of defaultMask marks queryId as omitted. For example, defaultMask = 8 calls through with
         * queryId null, whatever was passed. Only super calls pass a non-null superCall, and those are
         * rejected.
         */
        public static NavigationCommand.ToCommand productDestination(final ProductNavigator $this, String productId, ScreenType fromScreen, String fromItem, String queryId, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: product");
            }
            if ((defaultMask & 8) != 0) {
                queryId = null;
            }
            return $this.productDestination(productId, fromScreen, fromItem, queryId);
        }
    }
}
