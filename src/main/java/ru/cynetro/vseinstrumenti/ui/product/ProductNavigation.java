/*
 * Navigation contract for the product screen. Each method turns its arguments into a
 * NavigationCommand.ToCommand that the caller dispatches. DefaultImpls offers static bridges that
 * substitute defaults for omitted arguments and then delegate to the interface method on the given
 * instance.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue;

import app.mvvm.NavigationCommand;

public interface ProductNavigation {

    // Default-argument bridges: bits set in mask mark the arguments left to their defaults.
    public static abstract class DefaultImpls {
        public static NavigationCommand.ToCommand openCatalog$default(ProductNavigation navigation, String uuid, String brand, String category, FromDetailed analyticsSource, int mask, Object superCall) {
            // Any non-null superCall is rejected with UnsupportedOperationException before
            // defaults are applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: catalog");
            }
            // Bit 4 stands for the third argument and bit 8 for the fourth. Mask 12 nulls both
            // category and analyticsSource, mask 4 nulls only category, and uuid and brand always
            // pass through unchanged.
            if ((mask & 4) != 0) {
                category = null;
            }
            if ((mask & 8) != 0) {
                analyticsSource = null;
            }
            return navigation.openCatalog(uuid, brand, category, analyticsSource);
        }

        public static NavigationCommand.ToCommand openReviews$default(ProductNavigation navigation, ProductLight product, boolean openFeedbackForm, int feedbackDialog, SwitcherSaleValue switcherValue, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reviews");
            }
            if ((mask & 4) != 0) {
                // Only feedbackDialog has a default, -1. With mask 0 all arguments are forwarded
                // as given, and switcherValue is never replaced.
                feedbackDialog = -1;
            }
            return navigation.openReviews(product, openFeedbackForm, feedbackDialog, switcherValue);
        }
    }

    NavigationCommand.ToCommand openCatalog(String uuid, String brand, String category, FromDetailed analyticsSource);

    NavigationCommand.ToCommand openReviews(ProductLight product, boolean openFeedbackForm, int feedbackDialog, SwitcherSaleValue switcherValue);
}
