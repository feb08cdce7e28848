/*
 * Static setters that copy the view model factory, error mapper and analytics manager into
 * ReviewBottomDialog, one field per method. They write the fields directly, so those fields must
 * stay visible to this package.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions;

import dagger.MembersInjector;

import app.mvvm.ErrorMapper;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ReviewBottomDialogMembersInjector implements MembersInjector<ReviewBottomDialog> {

    /**
     * Has no null check, so whatever value is passed is stored.
     */
    public static void injectViewModelFactory(ReviewBottomDialog instance,
                                              ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectErrorParser(ReviewBottomDialog instance, ErrorMapper errorParser) {
        instance.errorParser = errorParser;
    }

    public static void injectAnalyticsManager(ReviewBottomDialog instance,
                                              AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
