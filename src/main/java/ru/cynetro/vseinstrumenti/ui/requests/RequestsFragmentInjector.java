/*
 * Entry point through which the generated component injects a RequestsFragment.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

public interface RequestsFragmentInjector {
    void injectRequestsFragment(RequestsFragment requestsFragment);
}
