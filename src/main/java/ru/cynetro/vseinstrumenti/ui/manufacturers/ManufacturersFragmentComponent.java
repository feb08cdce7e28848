/*
 * Declares the injection entry point that fills in a manufacturers fragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers;

public interface ManufacturersFragmentComponent {
  void injectManufacturersFragment(ManufacturersFragment fragment);
}
