package ru.cynetro.vseinstrumenti.ui.support;

/**
 * A component interface specialized for {@link SupportFragment}.
 */
public interface SupportFragmentInjector {

    /**
     * The component must implement this, or the cast in inject fails.
     */
    void injectSupportFragment(SupportFragment injectable);
}
