package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_MakesOnboardingBottomDialog casts its component to this type to
 * inject fields.
 */
public interface MakesOnboardingBottomDialog_GeneratedInjector {
    void injectMakesOnboardingBottomDialog(MakesOnboardingBottomDialog instance);
}
