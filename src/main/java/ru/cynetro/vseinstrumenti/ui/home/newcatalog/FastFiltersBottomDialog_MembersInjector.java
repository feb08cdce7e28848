/*
 * Provides static setters that write a ViewModelFactory, an error mapper, an analytics manager and
 * a preference storage straight into the matching fields of a FastFiltersBottomDialog. The class
 * has only static members and is never instantiated. Each setter overwrites whatever the field
 * held before, so the fields must be visible from this package.
 */
package ru.cynetro.vseinstrumenti.ui.home.newcatalog;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

import app.mvvm.ErrorMapper;

public abstract class FastFiltersBottomDialog_MembersInjector implements MembersInjector {

    public static void injectViewModelFactory(FastFiltersBottomDialog instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectErrorParser(FastFiltersBottomDialog instance, ErrorMapper parser) {
        instance.errorParser = parser;
    }

    public static void injectAnalyticsManager(FastFiltersBottomDialog instance, AnalyticsManager manager) {
        instance.analyticsManager = manager;
    }

    public static void injectPreferenceStorage(FastFiltersBottomDialog instance, PreferenceStorage storage) {
        instance.preferenceStorage = storage;
    }
}
