package ru.cynetro.vseinstrumenti.ui.streams;

import R7.b_2;

import di.ViewModelFactory;

public abstract class StreamsFragmentMembersInjector implements b_2 {
   /**
    * Only viewModelFactory is set, written directly to the fragment field.
    */
   public static void injectViewModelFactory(StreamsFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
