package feedback.ui;

import c8.d_2;

import g9.a_2;

public final class ParamsFactory implements d_2 {
    public final a_2 paramsProvider;
    public final a_2 stringProvider;
    public final a_2 settingsProvider;

    /**
     * First argument becomes settingsProvider, second paramsProvider, third stringProvider;
     * swapping them breaks the casts in get.
     */
    public ParamsFactory(a_2 supplier, a_2 supplier2, d_2 provider) {
        this.settingsProvider = supplier;
        this.paramsProvider = supplier2;
        this.stringProvider = provider;
    }

    /**
     * Builds a new DebugLogger per call.
     */
    @Override
    public final Object get() {
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        ApiParams apiParams = (ApiParams) this.paramsProvider.get();
        String str = (String) this.stringProvider.get();
        return new DebugLogger(settingsStore, apiParams, str);
    }
}
