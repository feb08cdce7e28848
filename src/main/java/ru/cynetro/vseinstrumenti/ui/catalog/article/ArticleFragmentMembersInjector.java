/*
 * Static helper that injects by assigning the given ViewModelFactory straight to the fragment's
 * viewModelFactory field, with no null check.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ArticleFragmentMembersInjector implements MembersInjector<ArticleFragment> {
    public static void injectViewModelFactory(ArticleFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
