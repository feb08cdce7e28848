package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_QRCodeBottomDialog casts its component to this type to
 * inject fields.
 */
public interface QRCodeBottomDialog_GeneratedInjector {
    void injectQRCodeBottomDialog(QRCodeBottomDialog instance);
}
