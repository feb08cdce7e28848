/*
 * Dagger factory that builds a DebugLogger from a SettingsStore, a LogSink and a name string, each
 * fetched when get() runs.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsFactory implements Factory {
    public final Provider paramsProvider;
    public final Provider stringProvider;
    public final Provider settingsProvider;

    /**
     * The arguments arrive as settings, log sink, then name, matching the DebugLogger constructor
     * rather than the field order.
     */
    public ParamsFactory(Provider settingsProvider, Provider paramsProvider, Factory stringProvider) {
        this.settingsProvider = settingsProvider;
        this.paramsProvider = paramsProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final Object get() {
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        LogSink apiParams = (LogSink) this.paramsProvider.get();
        String name = (String) this.stringProvider.get();
        return new DebugLogger(settingsStore, apiParams, name);
    }
}
