package filter;

import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of FiltersActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class FiltersActivityInjector implements MembersInjector<FiltersActivity> {
    public static void injectViewModelFactory(FiltersActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
