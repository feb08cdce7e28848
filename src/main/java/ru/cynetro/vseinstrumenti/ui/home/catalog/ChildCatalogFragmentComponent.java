/*
 * Declares how Hilt injects members into a ChildCatalogFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog;

public interface ChildCatalogFragmentComponent {

  void inject(ChildCatalogFragment fragment);
}
