/*
 * Converts a Throwable into a domain ErrorEntity. Network failures are checked first, then
 * timeouts, then HTTP status codes. Anything else falls back to Unknown.
 */
package app.spay;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import spay.sdk.domain.model.response.ErrorEntity;

public final class ErrorMapper implements Mapper {
    @Override
    public final ErrorEntity map(Object throwable) {
        // The argument is cast to Throwable, so passing any other type throws ClassCastException.
        return toErrorEntity((Throwable) throwable);
    }

    public static ErrorEntity toErrorEntity(Throwable throwable) {
        // SocketTimeoutException is not a SocketException subtype, so this earlier check does not
        // swallow timeouts.
        if ((throwable instanceof UnknownHostException) || (throwable instanceof SocketException)) {
            return ErrorEntity.NoInternet.INSTANCE;
        }
        if (throwable instanceof SocketTimeoutException) {
            return ErrorEntity.TimeOut.INSTANCE;
        }
        if (throwable instanceof HttpException) {
            // For example, a 401 response yields Unauthorized, and a 502 reaches the default
            // branch and yields Unknown.
            switch (((HttpException) throwable).code()) {
                case 400:
                    return new ErrorEntity.BadRequest(null, null, null);
                case 401:
                    return ErrorEntity.Unauthorized.INSTANCE;
                case 403:
                // These statuses all share one result, so a 429 and a 500 look the same to
                // callers.
                case 408:
                case 423:
                case 429:
                case 500:
                    return ErrorEntity.UnknownApiResult.INSTANCE;
                case 404:
                    return ErrorEntity.NotFound.INSTANCE;
                case 503:
                    return ErrorEntity.ServiceUnavailable.INSTANCE;
                default:
                    return ErrorEntity.Unknown.INSTANCE;
            }
        }
        // A null throwable matches no instanceof check and also ends here as Unknown.
        return ErrorEntity.Unknown.INSTANCE;
    }
}
