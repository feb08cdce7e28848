package filters;

import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;

/**
 * Implemented by the generated activity component. Hilt_FiltersActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface FiltersActivityInjector {
    void inject(FiltersActivity instance);
}
