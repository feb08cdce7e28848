package components;

import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity;

/**
 * Implemented by the generated activity component. Hilt_ManufacturersFiltersActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface ManufacturersFiltersActivityComponent {
    void injectManufacturersFiltersActivity(ManufacturersFiltersActivity instance);
}
