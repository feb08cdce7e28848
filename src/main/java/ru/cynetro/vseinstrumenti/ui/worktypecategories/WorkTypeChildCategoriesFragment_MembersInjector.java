package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Static setters only. Dagger calls them to fill the fragment's fields.
 */
public abstract class WorkTypeChildCategoriesFragment_MembersInjector implements MembersInjector<WorkTypeChildCategoriesFragment> {
    /**
     * Injects the given {@code viewModelFactory} into the {@code viewModelFactory} property
     */
    public static void injectViewModelFactory(WorkTypeChildCategoriesFragment instance,
            ViewModelFactory viewModelFactory) {
        // Direct assignment, so viewModelFactory must stay accessible from this package.
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Injects the given {@code fragmentNavigation} into the {@code fragmentNavigation} property
     */
    public static void injectFragmentNavigation(WorkTypeChildCategoriesFragment instance,
            WorkTypeChildCategoriesNavigation fragmentNavigation) {
        // Assigns without checks, so a later call replaces the earlier navigation instance.
        instance.fragmentNavigation = fragmentNavigation;
    }
}
