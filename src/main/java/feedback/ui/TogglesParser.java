/*
 * Request that calls the URL built by UrlBuilder and parses the JSON reply into a
 * GetTogglesResponse carrying a single flag.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.GetTogglesResponse;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class TogglesParser extends BaseRequest {
    public TogglesParser(UrlBuilder urlBuilder, CancellableContinuation continuation) {
        // The URL is built once, at construction, so later changes to the builder do not affect
        // this request.
        super(urlBuilder.buildUrl(), continuation);
    }

    @Override
    public final Object parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // optBoolean returns false when togglesStatus is missing or cannot be read as a boolean,
        // so only a body that is not a JSON object raises JSONException.
        return new GetTogglesResponse(json.optBoolean("togglesStatus"));
    }
}
