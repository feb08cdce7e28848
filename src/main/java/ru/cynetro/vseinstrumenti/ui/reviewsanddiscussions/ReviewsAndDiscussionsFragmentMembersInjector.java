package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class ReviewsAndDiscussionsFragmentMembersInjector implements b_2 {
  /**
   * Assigns the field directly, so viewModelFactory must stay non-private in the fragment.
   */
  public static void injectViewModelFactory(ReviewsAndDiscussionsFragment fragment, ViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
