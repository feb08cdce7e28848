/*
 * Static helpers that write a view-model factory and an error mapper straight into the dialog's
 * fields, one field per call, with no checks on the values passed.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform;

import dagger.MembersInjector;

import app.mvvm.ErrorMapper;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class EdmsRequestFormMembersInjector implements MembersInjector<EdmsRequestFormBottomDialog> {
  public static void injectViewModelFactory(EdmsRequestFormBottomDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectErrorParser(EdmsRequestFormBottomDialog instance,
      ErrorMapper errorParser) {
    instance.errorParser = errorParser;
  }
}
