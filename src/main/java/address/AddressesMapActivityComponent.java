package address;

import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity;

/**
 * Implemented by the generated activity component. HiltAddressesMapActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface AddressesMapActivityComponent {
    void injectActivity(AddressesMapActivity instance);
}
