/*
 * Injection hook for QualityInfoBottomDialog, implemented by its component.
 */
package ru.cynetro.vseinstrumenti.ui.product;

public interface QualityInfoBottomDialogInjector {
    void injectQualityInfoBottomDialog(QualityInfoBottomDialog qualityInfoBottomDialog);
}
