package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

/**
 * Builds the row binder of a radio-button field from its binding, the theme, its change listener
 * and the field.
 */
public final class RadioFieldBinderFactory implements Factory {
    public final Provider bindingProvider;
    public final Provider settingsProvider;
    public final Provider listenerProvider;
    public final Provider fieldProvider;

    public RadioFieldBinderFactory(Provider binding, Provider settings, Provider listener, Provider field) {
        this.bindingProvider = binding;
        this.settingsProvider = settings;
        this.listenerProvider = listener;
        this.fieldProvider = field;
    }

    @Override
    public final Object get() {
        return new RadioFieldBinder((FormRadioLayoutBinding) bindingProvider.get(), (FeedbackSettings) settingsProvider.get(),
                (ChangeListener) listenerProvider.get(), (Field) fieldProvider.get());
    }
}
