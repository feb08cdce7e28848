package di;

import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity;

/**
 * Implemented by the generated activity component. Hilt_InformationActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface InformationActivityComponent {
    void injectInformationActivity(InformationActivity instance);
}
