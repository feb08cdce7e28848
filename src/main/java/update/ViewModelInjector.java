package update;

import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of UpdateActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class ViewModelInjector implements MembersInjector<UpdateActivity> {
    public static void injectViewModelFactory(UpdateActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
