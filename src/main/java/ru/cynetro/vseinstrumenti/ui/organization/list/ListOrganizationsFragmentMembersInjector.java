package ru.cynetro.vseinstrumenti.ui.organization.list;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of ListOrganizationsFragment (called by the fragment component in app.di2.AppComponent2). */
public abstract class ListOrganizationsFragmentMembersInjector implements MembersInjector<ListOrganizationsFragment> {
    public static void injectViewModelFactory(ListOrganizationsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
