package feedback.ui;

import feedback.shared.sdk.api.network.entities.GetTogglesResponse;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class TogglesParser extends BaseRequest {
    /**
     * The URL is built once, at construction.
     */
    public TogglesParser(UrlBuilder urlBuilder, CancellableContinuation o_2Var) {
        super(urlBuilder.buildUrl(), o_2Var);
    }

    /**
     * Invalid JSON throws JSONException; a missing or non-boolean togglesStatus yields false.
     */
    @Override
    public final Object parseResponse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        return new GetTogglesResponse(jSONObject.optBoolean("togglesStatus"));
    }
}
