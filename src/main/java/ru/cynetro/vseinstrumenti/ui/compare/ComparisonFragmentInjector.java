/*
 * Static setters that write an injected ComparisonNavigation and ViewModelFactory directly into
 * ComparisonFragment's fields. They do no null checks and simply overwrite on repeated calls.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ComparisonFragmentInjector implements MembersInjector<ComparisonFragment> {

    public static void injectFragmentNavigation(ComparisonFragment comparisonFragment, ComparisonNavigation comparisonNavigation) {
        comparisonFragment.fragmentNavigation = comparisonNavigation;
    }

    public static void injectViewModelFactory(ComparisonFragment comparisonFragment, ViewModelFactory viewModelFactory) {
        comparisonFragment.viewModelFactory = viewModelFactory;
    }
}
