package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

/**
 * Implemented by the generated fragment component. Hilt_WholesaleDiscountBottomDialog casts its
 * component to this type to inject fields.
 */
public interface WholesaleDiscountBottomDialog_GeneratedInjector {
    void injectWholesaleDiscountBottomDialog(WholesaleDiscountBottomDialog instance);
}
