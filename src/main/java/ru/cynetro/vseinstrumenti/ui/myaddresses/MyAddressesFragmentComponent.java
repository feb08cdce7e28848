/*
 * Declares the injection entry point that fills in a saved-addresses fragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses;

public interface MyAddressesFragmentComponent {
  void injectMyAddressesFragment(MyAddressesFragment fragment);
}
