package recipient;

import ViewModels.ViewModelFactory;

import inject.MembersInjector;

import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;

public abstract class OtherRecipientInjections implements MembersInjector {
    public static void injectViewModelFactory(OtherRecipientActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = (viewModelFactory);
    }
}
