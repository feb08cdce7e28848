package ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo;

/**
 * Implemented by the generated fragment component. Hilt_LabelInfoBottomDialog casts its component
 * to this type to inject fields.
 */
public interface LabelInfoBottomDialog_GeneratedInjector {
    void injectLabelInfoBottomDialog(LabelInfoBottomDialog instance);
}
