/*
 * Dagger factory that builds a new EditTextField on each get() from four providers: the
 * AppCompatEditText, the Field, FeedbackSettings and a StringCallback, pulled once each in that
 * order. A provider that yields another type fails its cast with ClassCastException; the last two
 * arrive typed as dagger.internal.Factory but are stored as plain Providers.
 */
package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

public final class FieldFactory implements dagger.internal.Factory {

    public final Provider editTextProvider;
    public final Provider fieldProvider;
    public final Provider settingsProvider;
    public final Provider callbackProvider;

    public FieldFactory(Provider editText, Provider field, dagger.internal.Factory settings, dagger.internal.Factory change) {
        super();
        this.editTextProvider = editText;
        this.fieldProvider = field;
        this.settingsProvider = settings;
        this.callbackProvider = change;
    }

    @Override
    public final Object get() {
        return new EditTextField((AppCompatEditText) this.editTextProvider.get(), (Field) this.fieldProvider.get(),
                (FeedbackSettings) this.settingsProvider.get(), (StringCallback) this.callbackProvider.get());
    }
}
