/*
 * Static helpers that assign each dependency directly into a ProductAbFragment field. Because they
 * write the fields directly, those fields must stay accessible from this package and keep their
 * names.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import performance.TraceFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

public abstract class ProductAbFragment_MembersInjector implements MembersInjector {
    public static void injectFragmentNavigation(ProductAbFragment productAbFragment, ProductNavigator productNavigator) {
        productAbFragment.fragmentNavigation = productNavigator;
    }

    public static void injectMemoryStorage(ProductAbFragment productAbFragment, MemoryStorage memoryStorage) {
        productAbFragment.memoryStorage = memoryStorage;
    }

    /**
     * Field names and parameter types differ: the TraceFactory goes into performanceManager, and
     * the ProductNavigator in injectFragmentNavigation goes into fragmentNavigation.
     */
    public static void injectPerformanceManager(ProductAbFragment productAbFragment, TraceFactory traceFactory) {
        productAbFragment.performanceManager = traceFactory;
    }

    public static void injectViewModelFactory(ProductAbFragment productAbFragment, ru.cynetro.vseinstrumenti.di.ViewModelFactory viewModelFactory) {
        productAbFragment.viewModelFactory = viewModelFactory;
    }
}
