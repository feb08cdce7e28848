package ru.cynetro.vseinstrumenti.ui.requests;

/**
 * Implemented by the generated activity component. Hilt_RequestsActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface RequestsActivity_GeneratedInjector {
    void injectRequestsActivity(RequestsActivity activity);
}
