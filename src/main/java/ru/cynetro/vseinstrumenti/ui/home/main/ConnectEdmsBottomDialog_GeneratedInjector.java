package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_ConnectEdmsBottomDialog casts its component to this type to
 * inject fields.
 */
public interface ConnectEdmsBottomDialog_GeneratedInjector {
    void injectConnectEdmsBottomDialog(ConnectEdmsBottomDialog instance);
}
