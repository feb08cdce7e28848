/*
 * Fetches advert information by code and emits the AdvertResponse carried in the API's response
 * wrapper. fetchAdvert maps the API Single through unwrapAdvert, which casts the wrapper's data. A
 * payload of another type ends the Single with an error rather than a value.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class AdvertRepository {

    private final ApiService api;

    public AdvertRepository(ApiService api) {
        this.api = api;
    }

    public static AdvertResponse unwrapAdvert(ResponseWrapper responseWrapper) {
        return fetchAdvert$lambda$0(responseWrapper);
    }

    private static final AdvertResponse fetchAdvert$lambda$0(ResponseWrapper responseWrapper) {
        return (AdvertResponse) responseWrapper.getData();
    }

    /**
     * Casts whatever the mapper returns, so the mapper must yield an AdvertResponse or the Single
     * fails.
     */
    private static final AdvertResponse fetchAdvert$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (AdvertResponse) mapper.invoke(response);
    }

    public final Single fetchAdvert(String advertCode) {
        Single advertInfo = this.api.getAdvertInfo(advertCode);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapAdvert((ResponseWrapper) response);
        return advertInfo.map(response -> fetchAdvert$lambda$1(mapper, response));
    }
}
