package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

import g9.a_2;

public final class FieldFactory implements c8.d_2 {

    public final a_2 editTextProvider;
    public final a_2 fieldProvider;
    public final a_2 settingsProvider;
    public final a_2 callbackProvider;

    public FieldFactory(a_2 editText, a_2 field, c8.d_2 settings, c8.d_2 change) {
        super();
        this.editTextProvider = editText;
        this.fieldProvider = field;
        this.settingsProvider = settings;
        this.callbackProvider = change;
    }

    @Override
    public final Object get() {
        // Builds a new EditTextField per call. settings must be FeedbackSettings and change must
        // be a StringCallback, or the casts fail.
        return new EditTextField((AppCompatEditText) this.editTextProvider.get(), (Field) this.fieldProvider.get(),
                (FeedbackSettings) this.settingsProvider.get(), (StringCallback) this.callbackProvider.get());
    }
}
