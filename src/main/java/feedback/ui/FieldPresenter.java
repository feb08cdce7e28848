package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

/**
 * Builds the option list of a check-box field from its binding, the theme, its change listener and
 * the field.
 */
public final class FieldPresenter implements Factory {
    public final Provider binderProvider;
    public final Provider settingsProvider;
    public final Provider callbackProvider;
    public final Provider fieldProvider;

    public FieldPresenter(Provider binder, Provider settings, Provider callback, Provider field) {
        this.binderProvider = binder;
        this.settingsProvider = settings;
        this.callbackProvider = callback;
        this.fieldProvider = field;
    }

    @Override
    public final Object get() {
        return new OptionList((CheckBoxLayoutBinding) binderProvider.get(), (FeedbackSettings) settingsProvider.get(),
                (ChangeListener) callbackProvider.get(), (Field) fieldProvider.get());
    }
}
