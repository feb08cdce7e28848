/*
 * Injection entry point that fills an AddMediaFragment with its dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia;

public interface AddMediaFragmentComponent {
  void injectFragment(AddMediaFragment fragment);
}
