/*
 * Lets Hilt_RateUsFragment.inject hand the fragment to its component for field injection.
 */
package ru.cynetro.vseinstrumenti.ui.rateus;

public interface RateUsFragmentComponent {
    void injectFragment(RateUsFragment rateUsFragment);
}
