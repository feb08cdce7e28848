package customerdi;

import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;

/**
 * Implemented by the generated activity component. Hilt_CustomerActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface CustomerActivityComponent {
    void injectCustomerActivity(CustomerActivity instance);
}
