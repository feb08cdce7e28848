package changephone;

import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of ChangePhoneActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
    public static void injectViewModelFactory(ChangePhoneActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
