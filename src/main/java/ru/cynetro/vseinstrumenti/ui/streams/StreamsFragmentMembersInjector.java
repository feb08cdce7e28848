/*
 * Dagger helper that writes the view model factory straight into the fragment's non-private
 * viewModelFactory field.
 */
package ru.cynetro.vseinstrumenti.ui.streams;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class StreamsFragmentMembersInjector implements MembersInjector {
   public static void injectViewModelFactory(StreamsFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
