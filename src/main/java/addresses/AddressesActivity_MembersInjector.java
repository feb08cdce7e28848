package addresses;

import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of AddressesActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class AddressesActivity_MembersInjector implements MembersInjector<AddressesActivity> {
    public static void injectViewModelFactory(AddressesActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
