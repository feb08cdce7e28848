/*
 * Static setters that write the navigator, the trace factory and the ViewModel factory straight
 * into ReviewsFragment's fields. Each call overwrites the existing value, and the fields stay
 * unset until these setters run.
 */
package ru.cynetro.vseinstrumenti.ui.product.review;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import performance.TraceFactory;

public abstract class ReviewsFragmentMembersInjector implements MembersInjector<ReviewsFragment> {
    public static void injectFragmentNavigation(ReviewsFragment reviewsFragment, ReviewsNavigator reviewsNavigator) {
        reviewsFragment.fragmentNavigation = reviewsNavigator;
    }

    public static void injectPerformanceManager(ReviewsFragment reviewsFragment, TraceFactory traceFactory) {
        reviewsFragment.performanceManager = traceFactory;
    }

    public static void injectViewModelFactory(ReviewsFragment reviewsFragment, ViewModelFactory viewModelFactory) {
        reviewsFragment.viewModelFactory = viewModelFactory;
    }
}
