package deferment;

import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of DefermentPayActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class DefermentPayActivity_MembersInjector implements MembersInjector<DefermentPayActivity> {
    public static void injectViewModelFactory(DefermentPayActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
