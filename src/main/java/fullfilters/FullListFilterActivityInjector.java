package fullfilters;

import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity;

/**
 * Implemented by the generated activity component. Hilt_FullListFiltersActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface FullListFilterActivityInjector {
    void inject(FullListFiltersActivity instance);
}
