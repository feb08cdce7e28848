package address;

import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;

/**
 * Implemented by the generated activity component. HiltAddressesActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface AddressesActivityComponent {
    void injectActivity(AddressesActivity instance);
}
