package ru.cynetro.vseinstrumenti.ui.notifications;

import ViewModels.ViewModelFactory;

import dagger.MembersInjector;

public abstract class MyNotificationsFragmentInjector implements MembersInjector<MyNotificationsFragment> {

    public static void injectViewModelFactory(MyNotificationsFragment myNotificationsFragment, ViewModelFactory viewModelFactory) {
        myNotificationsFragment.viewModelFactory = viewModelFactory;
    }
}
