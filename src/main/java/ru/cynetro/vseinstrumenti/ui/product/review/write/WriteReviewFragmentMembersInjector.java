/*
 * Holds the static setter that stores a ViewModelFactory in a WriteReviewFragment's
 * viewModelFactory field during member injection.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class WriteReviewFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(WriteReviewFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
