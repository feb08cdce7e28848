/*
 * Static helper that assigns a ViewModelFactory directly to the viewModelFactory field of an
 * AuthOrRegFragment; the abstract class itself carries no state or instance logic.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class AuthOrRegFragmentMembersInjector implements MembersInjector<AuthOrRegFragment> {
  public static void injectViewModelFactory(AuthOrRegFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
