package ru.cynetro.vseinstrumenti.ui.product.review.write;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class WriteReviewFragmentMembersInjector implements b_2 {
    /**
     * Assigns the field directly, so viewModelFactory must stay visible within this package.
     */
    public static void injectViewModelFactory(WriteReviewFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
