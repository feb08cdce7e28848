/*
 * Entry point through which the generated component injects a ShowAnalogsFragment.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

public interface ShowAnalogsFragmentInjector {
    void injectShowAnalogsFragment(ShowAnalogsFragment showAnalogsFragment);
}
