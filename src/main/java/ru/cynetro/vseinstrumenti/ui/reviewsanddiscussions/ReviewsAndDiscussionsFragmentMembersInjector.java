/*
 * Writes the injected ViewModelFactory straight into the fragment's viewModelFactory field, so
 * that field must be visible from this package.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ReviewsAndDiscussionsFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(ReviewsAndDiscussionsFragment fragment, ViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
