/*
 * Loads the B2B landing advantages content and submits manager call requests. fetchAdvantages maps
 * the API Single through unwrapAdvantages to emit a LandingAdvantagesB2BResponse. sendManagerCall
 * passes the caller-built ManagerCallRequest to the API and maps the reply through unwrapEmpty, so
 * its Single signals only completion or failure. Both mappings cast the wrapper's data, and a
 * payload of another type becomes an error.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.LandingAdvantagesB2BResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import ru.cynetro.vseinstrumenti.ui.landingb2b.ManagerCallRequest;

public final class LandingB2bRepository {

    private final ApiService api;

    public LandingB2bRepository(ApiService apiService) {
        this.api = apiService;
    }

    public static LandingAdvantagesB2BResponse unwrapAdvantages(ResponseWrapper responseWrapper) {
        return unwrapAdvantages$lambda$0(responseWrapper);
    }

    /**
     * Used only by sendManagerCall in this class, and returns the wrapper data as Empty.
     */
    public static Empty unwrapEmpty(ResponseWrapper responseWrapper) {
        return unwrapEmpty$lambda$2(responseWrapper);
    }

    private static final LandingAdvantagesB2BResponse unwrapAdvantages$lambda$0(ResponseWrapper responseWrapper) {
        return (LandingAdvantagesB2BResponse) responseWrapper.getData();
    }

    private static final LandingAdvantagesB2BResponse fetchAdvantages$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (LandingAdvantagesB2BResponse) mapper.invoke(response);
    }

    private static final Empty unwrapEmpty$lambda$2(ResponseWrapper responseWrapper) {
        return (Empty) responseWrapper.getData();
    }

    private static final Empty sendManagerCall$lambda$3(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (Empty) mapper.invoke(response);
    }

    public final Single fetchAdvantages() {
        Single landingAdvantagesB2BContent = this.api.getLandingAdvantagesB2BContent();
        kotlin.jvm.functions.Function1 mapper = response -> unwrapAdvantages((ResponseWrapper) response);
        return landingAdvantagesB2BContent.map(response -> fetchAdvantages$lambda$1(mapper, response));
    }

    public final Single sendManagerCall(ManagerCallRequest request) {
        // The caller's ManagerCallRequest is passed on without any checks here, so it must be
        // complete before this call.
        Single singleSendManagerCallRequest = this.api.sendManagerCallRequest(request);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapEmpty((ResponseWrapper) response);
        return singleSendManagerCallRequest.map(response -> sendManagerCall$lambda$3(mapper, response));
    }
}
