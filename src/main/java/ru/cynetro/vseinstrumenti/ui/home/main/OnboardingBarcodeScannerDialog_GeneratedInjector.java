package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_OnboardingBarcodeScannerDialog casts its component to
 * this type to inject.
 */
public interface OnboardingBarcodeScannerDialog_GeneratedInjector {
    void injectOnboardingBarcodeScannerDialog(OnboardingBarcodeScannerDialog instance);
}
