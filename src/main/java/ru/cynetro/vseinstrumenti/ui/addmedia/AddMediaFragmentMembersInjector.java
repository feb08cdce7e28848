/*
 * Static helper that writes a ViewModelFactory straight into the viewModelFactory field of an
 * AddMediaFragment; the abstract class adds no instance behaviour of its own.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class AddMediaFragmentMembersInjector implements MembersInjector<AddMediaFragment> {
  public static void injectViewModelFactory(AddMediaFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
