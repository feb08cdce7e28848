/*
 * Sets NewsFragment's viewModelFactory field directly, so that field must not be private.
 */
package ru.cynetro.vseinstrumenti.ui.news;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class NewsFragmentInjector implements MembersInjector<NewsFragment> {

    public static void injectViewModelFactory(NewsFragment newsFragment, ViewModelFactory viewModelFactory) {
        newsFragment.viewModelFactory = viewModelFactory;
    }
}
