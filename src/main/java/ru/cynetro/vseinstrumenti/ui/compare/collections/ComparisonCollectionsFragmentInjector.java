/*
 * A static setter that writes an injected ViewModelFactory straight into
 * ComparisonCollectionsFragment's field, overwriting any earlier value.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ComparisonCollectionsFragmentInjector implements MembersInjector<ComparisonCollectionsFragment> {

    public static void injectViewModelFactory(ComparisonCollectionsFragment comparisonCollectionsFragment, ViewModelFactory viewModelFactory) {
        comparisonCollectionsFragment.viewModelFactory = viewModelFactory;
    }
}
