package app.phone.verification;

import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;

/**
 * Implemented by the generated activity component. Hilt_ChangePhoneActivity casts its component to
 * this type to inject the activity's fields.
 */
public interface ChangePhoneComponent {
    void injectChangePhoneActivity(ChangePhoneActivity activity);
}
