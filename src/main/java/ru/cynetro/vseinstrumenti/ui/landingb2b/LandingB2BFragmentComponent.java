/*
 * Dagger component contract that injects dependencies into a LandingB2BFragment.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

public interface LandingB2BFragmentComponent {
    void inject(LandingB2BFragment landingB2BFragment);
}
