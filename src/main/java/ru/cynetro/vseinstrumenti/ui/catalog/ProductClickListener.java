package ru.cynetro.vseinstrumenti.ui.catalog;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;

public interface ProductClickListener {
    default void clickAdvertIcon(String str) { DefaultImpls.clickAdvertIcon(this, str); }

    default void clickArticle(String str) { DefaultImpls.clickArticle(this, str); }

    void clickBuy(Product product);

    default void clickCategory(SimpleCategory simpleCategory, FromDetailed fromDetailed) { DefaultImpls.clickCategory(this, simpleCategory, fromDetailed); }

    void clickInCart(Product product, boolean z);

    void clickNameplate(String str);

    void clickPickUpAnalog(Product product);

    void clickProduct(Product product, boolean z);

    void clickReportAdmission(Product product);

    void onCounterButtonClick(Product product, int i, int i2, FromDetailed fromDetailed, String str);

    void onFreeShippingClickListener(String str);

    default void onRedirectClick(Redirect redirect) { DefaultImpls.onRedirectClick(this, redirect); }

    /**
     * Static helpers that supply default values for omitted arguments. The int mask marks which
     * arguments were left out, and a non-null last argument always throws.
     */
    abstract class DefaultImpls {
        public static void clickCategory$default(ProductClickListener productClickListener, SimpleCategory simpleCategory, FromDetailed fromDetailed, int i, Object obj) {
            if (obj == null) {
                // Bit 2 is the second parameter, so a mask of 2 turns fromDetailed into null
                // before delegating.
                if ((i & 2) != 0) {
                    fromDetailed = null;
                }
                productClickListener.clickCategory(simpleCategory, fromDetailed);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickCategory");
        }

        /**
         * These bodies do nothing, so listeners that route through them ignore the event.
         */
        public static void clickArticle(ProductClickListener productClickListener, String str) {
        }

        public static void clickAdvertIcon(ProductClickListener productClickListener, String str) {
        }

        public static void clickProduct$default(ProductClickListener productClickListener, Product product, boolean z, int i, Object obj) {
            if (obj == null) {
                // Mask bit 2 means z was omitted, which defaults it to false.
                if ((i & 2) != 0) {
                    z = false;
                }
                productClickListener.clickProduct(product, z);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickProduct");
        }

        public static void onRedirectClick(ProductClickListener productClickListener, Redirect redirect) {
        }

        public static void clickCategory(ProductClickListener productClickListener, SimpleCategory simpleCategory, FromDetailed fromDetailed) {
        }

        public static void clickInCart$default(ProductClickListener productClickListener, Product product, boolean z, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    z = false;
                }
                productClickListener.clickInCart(product, z);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickInCart");
        }

        public static void onCounterButtonClick$default(ProductClickListener productClickListener, Product product, int i, int i2, FromDetailed fromDetailed, String str, int i3, Object obj) {
            if (obj == null) {
                // Bit 16 is the fifth parameter. For example, a mask of 16 passes str as null,
                // while product, both ints and fromDetailed pass through unchanged.
                if ((i3 & 16) != 0) {
                    str = null;
                }
                productClickListener.onCounterButtonClick(product, i, i2, fromDetailed, str);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCounterButtonClick");
        }
    }
}
