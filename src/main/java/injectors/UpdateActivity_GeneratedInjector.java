package injectors;

import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity;

/**
 * Implemented by the generated activity component. UpdateActivityBase casts its component to this type to
 * inject the activity's fields.
 */
public interface UpdateActivity_GeneratedInjector {
    void injectUpdateActivity(UpdateActivity instance);
}
