/*
 * Parses the JSON of an error response body into an SPayErrorDto with a new Gson instance, reading
 * from the body's character stream.
 */
package app.spay;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import spay.sdk.data.dto.response.SPayErrorDto;

public abstract class SpayErrorParser {
    public static final SPayErrorDto parseError(ResponseBody responseBody) {
        // A null body is passed to Gson as a null reader rather than being handled here.
        return new Gson().fromJson(responseBody == null ? null : responseBody.charStream(), SPayErrorDto.class);
    }
}
