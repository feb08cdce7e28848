/*
 * Fetches a promo page by id and emits the Promo taken from the API's response wrapper. The Single
 * fails if the data is of another type.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Promo;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class PromoPageRepository {

    private final ApiService api;

    public PromoPageRepository(ApiService apiService) {
        this.api = apiService;
    }

    public static Promo unwrapPromo(ResponseWrapper responseWrapper) {
        return unwrapPromo$lambda$0(responseWrapper);
    }

    private static final Promo unwrapPromo$lambda$0(ResponseWrapper responseWrapper) {
        return (Promo) responseWrapper.getData();
    }

    private static final Promo fetchPromoPage$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (Promo) mapper.invoke(response);
    }

    public final Single fetchPromoPage(String id) {
        // The second and third arguments are fixed at 0 and 120 for every call, so callers can
        // choose only the id.
        Single singlePromoPage = this.api.promoPage(id, 0, 120);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapPromo((ResponseWrapper) response);
        return singlePromoPage.map(response -> fetchPromoPage$lambda$1(mapper, response));
    }
}
