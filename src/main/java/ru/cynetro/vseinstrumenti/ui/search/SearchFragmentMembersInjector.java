/*
 * Static helpers that write a ViewModelFactory and a TraceFactory straight into SearchFragment's
 * fields, which therefore must be visible from this package.
 */
package ru.cynetro.vseinstrumenti.ui.search;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SearchFragmentMembersInjector implements MembersInjector<SearchFragment> {

    public static void injectViewModelFactory(SearchFragment searchFragment, ViewModelFactory viewModelFactory) {
        searchFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectPerformanceManager(SearchFragment searchFragment, TraceFactory traceFactory) {
        searchFragment.performanceManager = traceFactory;
    }

}
