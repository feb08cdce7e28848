/*
 * Static setters that write an ErrorMapper and a ViewModelFactory straight into a
 * CheckOrderStatusFragment's errorParser and viewModelFactory fields. Each one sets a single
 * field, so they can be called in either order.
 */
package ru.cynetro.vseinstrumenti.ui.home.more;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import app.mvvm.ErrorMapper;

public abstract class CheckOrderStatusFragmentMembersInjector implements MembersInjector {

    public static void injectErrorParser(CheckOrderStatusFragment fragment, ErrorMapper errorParser) {
        fragment.errorParser = errorParser;
    }

    public static void injectViewModelFactory(CheckOrderStatusFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
