/*
 * Injection entry point that fills an AuthOrRegFragment with its dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg;

public interface AuthOrRegFragmentComponent {
  void injectFragment(AuthOrRegFragment fragment);
}
