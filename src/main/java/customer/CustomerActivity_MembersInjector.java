package customer;

import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/** Sets the injected fields of CustomerActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class CustomerActivity_MembersInjector implements MembersInjector<CustomerActivity> {
    public static void injectViewModelFactory(CustomerActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
