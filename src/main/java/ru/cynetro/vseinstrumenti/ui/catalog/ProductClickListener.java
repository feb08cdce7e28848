/*
 * Callbacks through which product views report user actions: buying, opening a product, adding to
 * cart, counter changes, and nameplate, analog, admission-report or free-shipping taps. Four
 * actions (article, advert icon, category and redirect) have default bodies that forward to empty
 * static methods in DefaultImpls, so implementers may leave them out. The rest must be
 * implemented. DefaultImpls also holds $default helpers that fill omitted trailing arguments from
 * a bit mask and then dispatch through the interface.
 */
package ru.cynetro.vseinstrumenti.ui.catalog;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;

public interface ProductClickListener {
    /**
     * Each default handler here only forwards to the DefaultImpls method of the same name, whose
     * body is empty, so a click that is not overridden does nothing.
     */
    default void clickAdvertIcon(String advertToken) { DefaultImpls.clickAdvertIcon(this, advertToken); }

    default void clickArticle(String articleId) { DefaultImpls.clickArticle(this, articleId); }

    void clickBuy(Product product);

    default void clickCategory(SimpleCategory simpleCategory, FromDetailed fromDetailed) { DefaultImpls.clickCategory(this, simpleCategory, fromDetailed); }

    /**
     * isSaleProduct arrives as given; only clickInCart$default supplies false when it is omitted.
     */
    void clickInCart(Product product, boolean isSaleProduct);

    void clickNameplate(String name);

    void clickPickUpAnalog(Product product);

    void clickProduct(Product product, boolean isSaleProduct);

    void clickReportAdmission(Product product);

    /**
     * Both quantities pass through unchanged; no ordering or range between them is checked here.
     */
    void onCounterButtonClick(Product product, int oldQuantity, int newQuantity, FromDetailed fromDetailed, String source);

    void onFreeShippingClickListener(String description);

    default void onRedirectClick(Redirect redirect) { DefaultImpls.onRedirectClick(this, redirect); }

    abstract class DefaultImpls {
        /**
         * Bit 2 of mask marks fromDetailed as omitted. For example, mask 2 with a null marker
         * calls clickCategory(category, null), while mask 0 keeps the caller's value.
         */
        public static void clickCategory$default(ProductClickListener productClickListener, SimpleCategory simpleCategory, FromDetailed fromDetailed, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    fromDetailed = null;
                }
                productClickListener.clickCategory(simpleCategory, fromDetailed);
                return;
            }
            // A non-null marker ends in UnsupportedOperationException, as in every $default helper
            // in this class.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickCategory");
        }

        /**
         * Empty body reached from the interface's default clickArticle, so article clicks are
         * ignored unless overridden.
         */
        public static void clickArticle(ProductClickListener productClickListener, String articleId) {
        }

        public static void clickAdvertIcon(ProductClickListener productClickListener, String advertToken) {
        }

        public static void clickProduct$default(ProductClickListener productClickListener, Product product, boolean isSaleProduct, int mask, Object marker) {
            if (marker == null) {
                // Mask bit 2 means isSaleProduct was omitted, which defaults it to false.
                if ((mask & 2) != 0) {
                    isSaleProduct = false;
                }
                productClickListener.clickProduct(product, isSaleProduct);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickProduct");
        }

        public static void onRedirectClick(ProductClickListener productClickListener, Redirect redirect) {
        }

        public static void clickCategory(ProductClickListener productClickListener, SimpleCategory simpleCategory, FromDetailed fromDetailed) {
        }

        /**
         * Works like clickProduct$default for clickInCart: mask bit 2 turns isSaleProduct into
         * false; otherwise the caller's value is kept.
         */
        public static void clickInCart$default(ProductClickListener productClickListener, Product product, boolean isSaleProduct, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    isSaleProduct = false;
                }
                productClickListener.clickInCart(product, isSaleProduct);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickInCart");
        }

        public static void onCounterButtonClick$default(ProductClickListener productClickListener, Product product, int oldQuantity, int newQuantity, FromDetailed fromDetailed, String source, int mask, Object marker) {
            if (marker == null) {
                // Bit 16 is the fifth parameter. For example, a mask of 16 passes source as null,
                // while product, both ints and fromDetailed pass through unchanged.
                if ((mask & 16) != 0) {
                    source = null;
                }
                productClickListener.onCounterButtonClick(product, oldQuantity, newQuantity, fromDetailed, source);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCounterButtonClick");
        }
    }
}
