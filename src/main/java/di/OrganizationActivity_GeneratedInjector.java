package di;

import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity;

/**
 * Implemented by the generated activity component. Hilt_OrganizationActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface OrganizationActivity_GeneratedInjector {
    void inject(OrganizationActivity instance);
}
