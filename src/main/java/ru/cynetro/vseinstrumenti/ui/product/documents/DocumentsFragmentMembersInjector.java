/*
 * Static setter used during injection to write a ViewModelFactory into DocumentsFragment's
 * viewModelFactory field.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents;

import dagger.MembersInjector;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class DocumentsFragmentMembersInjector implements MembersInjector<DocumentsFragment> {

  public static void injectViewModelFactory(DocumentsFragment _TYPE, ViewModelFactory factory) {
    _TYPE.viewModelFactory = factory;
  }
}
