/*
 * Static member-injection helper that assigns the given view model factory straight to the
 * activity's viewModelFactory field.
 */
package recipient;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;

public abstract class OtherRecipientInjections implements MembersInjector {
    public static void injectViewModelFactory(OtherRecipientActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = (viewModelFactory);
    }
}
