/*
 * Pairs an HttpClientFactory with a ScreenConfig.
 */
package app.spay;

public final class ScreenModel {
    public final HttpClientFactory model;
    public final ScreenConfig config;

    public ScreenModel(HttpClientFactory model, ScreenConfig config) {
        this.model = model;
        this.config = config;
    }
}
