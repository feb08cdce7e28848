package feedback.ui;

import android.content.Context;

import c8.d_2;
import c8.j_2;

import g9.a_2;

public final class ViewProvider implements d_2 {
    public final FeedbackModule module;
    public final a_2 contextProvider;
    public final a_2 settingsProvider;

    /**
     * Second argument supplies the Context, third the SettingsStore.
     */
    public ViewProvider(FeedbackModule feedbackModule, a_2 supplier, a_2 supplier2) {
        this.module = feedbackModule;
        this.contextProvider = supplier;
        this.settingsProvider = supplier2;
    }

    /**
     * Fetches context and settings first, then null-checks the module via getClass before building
     * the SettingsRepository.
     */
    @Override
    public final Object get() {
        FeedbackModule feedbackModule = this.module;
        Context context = (Context) this.contextProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        feedbackModule.getClass();
        return (xyz.dramenia.ui.SettingsRepository) j_2.e(new xyz.dramenia.ui.SettingsRepository(context, settingsStore));
    }
}
