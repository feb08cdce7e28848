/*
 * Lets Hilt_QuickCheckoutFragment.inject hand the fragment to its component for field injection.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout;

public interface QuickCheckoutFragmentComponent {
    void injectFragment(QuickCheckoutFragment quickCheckoutFragment);
}
