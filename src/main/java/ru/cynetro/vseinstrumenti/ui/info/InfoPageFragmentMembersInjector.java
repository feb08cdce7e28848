package ru.cynetro.vseinstrumenti.ui.info;

import ViewModels.ViewModelFactory;

import dagger.MembersInjector;

public abstract class InfoPageFragmentMembersInjector implements MembersInjector<InfoPageFragment> {
  /**
   * This writes the field directly, so the field must stay visible in this package.
   */
  public static void injectViewModelFactory(InfoPageFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
