/*
 * Provides an xyz.dramenia.ui.SettingsStore built from a Context and this package's SettingsStore;
 * because the two types share a simple name, the result type is written fully qualified.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewProvider implements Factory {
    public final FeedbackModule module;
    public final Provider contextProvider;
    public final Provider settingsProvider;

    public ViewProvider(FeedbackModule feedbackModule, Provider contextProvider, Provider settingsProvider) {
        this.module = feedbackModule;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        FeedbackModule feedbackModule = this.module;
        Context context = (Context) this.contextProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        // getClass() makes a null module throw NullPointerException before the store is built.
        feedbackModule.getClass();
        return Preconditions.checkNotNullFromProvides(new xyz.dramenia.ui.SettingsStore(context, settingsStore));
    }
}
