package authflow;

import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of AuthOrRegFlowActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class AuthOrRegFlowActivity_MembersInjector implements MembersInjector<AuthOrRegFlowActivity> {
    public static void injectViewModelFactory(AuthOrRegFlowActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
