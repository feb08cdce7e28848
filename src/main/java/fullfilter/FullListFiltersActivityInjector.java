package fullfilter;

import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of FullListFiltersActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class FullListFiltersActivityInjector implements MembersInjector<FullListFiltersActivity> {
    public static void injectViewModelFactory(FullListFiltersActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
