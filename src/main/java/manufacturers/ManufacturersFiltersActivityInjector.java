package manufacturers;

import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of ManufacturersFiltersActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class ManufacturersFiltersActivityInjector implements MembersInjector<ManufacturersFiltersActivity> {
    public static void injectViewModelFactory(ManufacturersFiltersActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
