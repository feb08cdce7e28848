package ru.cynetro.vseinstrumenti.ui.product;

/**
 * Implemented by the generated fragment component. Hilt_ProductAuthPriceBottomDialog casts its
 * component to this type to inject fields.
 */
public interface ProductAuthPriceBottomDialogComponent {
    void inject(ProductAuthPriceBottomDialog instance);
}
