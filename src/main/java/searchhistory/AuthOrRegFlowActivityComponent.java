package searchhistory;

import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;

/**
 * Implemented by the generated activity component. HiltAuthOrRegFlowActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface AuthOrRegFlowActivityComponent {
    void injectActivity(AuthOrRegFlowActivity instance);
}
