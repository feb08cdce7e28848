/*
 * Lets Hilt_PromocodeFragment.inject hand the fragment to its component for field injection.
 */
package ru.cynetro.vseinstrumenti.ui.promocode;

public interface PromocodeFragmentComponent {
    void injectFragment(PromocodeFragment promocodeFragment);
}
