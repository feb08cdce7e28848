package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_MainPopupBottomDialog casts its component to this type to
 * inject fields.
 */
public interface MainPopupBottomDialog_GeneratedInjector {
    void injectMainPopupBottomDialog(MainPopupBottomDialog instance);
}
