package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Holds only static setters for the viewModelFactory and fragmentNavigation fields. Being
 * abstract, it is never instantiated.
 */
public abstract class WorkTypeCategoriesFragment_MembersInjector implements MembersInjector<WorkTypeCategoriesFragment> {
    /**
     * Injects the given {@code viewModelFactory} into the {@code viewModelFactory} property
     */
    public static void injectViewModelFactory(WorkTypeCategoriesFragment instance, ViewModelFactory viewModelFactory) {
        // Plain field write, so the field must stay non-private.
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Injects the given {@code fragmentNavigation} into the {@code fragmentNavigation} property
     */
    public static void injectFragmentNavigation(WorkTypeCategoriesFragment instance,
            WorkTypeCategoriesNavigation fragmentNavigation) {
        // Overwrites any existing value with no null check.
        instance.fragmentNavigation = fragmentNavigation;
    }
}
