package ru.cynetro.vseinstrumenti.ui.requests;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of RequestsActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class RequestsActivity_MembersInjector implements MembersInjector<RequestsActivity> {
    public static void injectViewModelFactory(RequestsActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
