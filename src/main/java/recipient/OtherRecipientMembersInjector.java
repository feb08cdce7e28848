/*
 * Contract for injecting dependencies into a given OtherRecipientActivity instance.
 */
package recipient;

import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;

public interface OtherRecipientMembersInjector {
    void injectOtherRecipientActivity(OtherRecipientActivity instance);
}
