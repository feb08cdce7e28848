/*
 * Declares the single call that Hilt_SearchFragment.inject uses to fill a SearchFragment.
 */
package ru.cynetro.vseinstrumenti.ui.search;

public interface SearchFragmentComponent {
    void injectSearchFragment(SearchFragment searchFragment);
}
