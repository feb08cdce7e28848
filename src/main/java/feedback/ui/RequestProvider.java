/*
 * Creates a UrlBuilder for each API config, reading the settings store, app id, default base URL
 * and API version from the ApiClientArgs providers on every call. Nothing is cached between calls.
 */
package feedback.ui;

import xyz.dramenia.ui.BaseUrlConfig;

public final class RequestProvider implements UrlBuilderFactory {
    public final ApiClientArgs providers;

    public RequestProvider(ApiClientArgs apiClientArgs) {
        this.providers = apiClientArgs;
    }

    @Override
    public final UrlBuilder create(BaseUrlConfig apiConfig) {
        ApiClientArgs apiClientArgs = this.providers;
        SettingsStore settingsStore = (SettingsStore) apiClientArgs.clientProvider.get();
        String appId = (String) apiClientArgs.appIdProvider.get();
        String defaultBase = (String) apiClientArgs.baseUrlProvider.get();
        String apiVersion = (String) apiClientArgs.apiVersion.get();
        return new UrlBuilder(apiConfig, settingsStore, appId, defaultBase, apiVersion);
    }
}
