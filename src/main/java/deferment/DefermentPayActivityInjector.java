package deferment;

import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity;

/**
 * Implemented by the generated activity component. Hilt_DefermentPayActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface DefermentPayActivityInjector {
    void inject(DefermentPayActivity instance);
}
