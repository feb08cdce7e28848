/*
 * Declares the entry point that Hilt's component uses to inject SearchOrganizationFragment's
 * members.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search;

public interface SearchOrganizationFragmentComponent {
   void inject(SearchOrganizationFragment fragment);
}
