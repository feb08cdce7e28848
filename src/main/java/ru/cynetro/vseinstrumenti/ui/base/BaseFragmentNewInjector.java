/*
 * Hilt_BaseFragmentNew.inject() casts the generated component to this type and passes the fragment
 * here once.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface BaseFragmentNewInjector {
  void injectBaseFragmentNew(BaseFragmentNew baseFragmentNew);
}
