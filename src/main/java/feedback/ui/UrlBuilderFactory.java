package feedback.ui;

import xyz.dramenia.ui.BaseUrlConfig;

/**
 * Makes the URL builder of one endpoint with the SDK's current server, app id and API version.
 */
public interface UrlBuilderFactory {
    UrlBuilder create(BaseUrlConfig config);
}
