package addresses;

import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of AddressesMapActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class AddressesMapActivity_MembersInjector implements MembersInjector<AddressesMapActivity> {
    public static void injectViewModelFactory(AddressesMapActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
