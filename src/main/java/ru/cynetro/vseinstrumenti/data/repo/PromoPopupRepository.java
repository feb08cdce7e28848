/*
 * Fetches the promo popup for a promo code. fetchPromoPopup maps the API Single through
 * unwrapPromoPopup, which casts the wrapper's data to PromoPopupResponse and emits only the
 * PromoPopup inside it. A different payload type ends the Single with an error.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.PromoPopup;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.PromoPopupResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class PromoPopupRepository {

    private final ApiService api;

    public PromoPopupRepository(ApiService api) {
        this.api = api;
    }

    public static PromoPopup unwrapPromoPopup(ResponseWrapper responseWrapper) {
        return unwrapPromoPopup$lambda$0(responseWrapper);
    }

    private static final PromoPopup unwrapPromoPopup$lambda$0(ResponseWrapper responseWrapper) {
        // Missing wrapper data throws a NullPointerException here. A null popup also fails the
        // Single, since RxJava 2 map rejects null results.
        return ((PromoPopupResponse) responseWrapper.getData()).getPromoPopup();
    }

    private static final PromoPopup fetchPromoPopup$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (PromoPopup) mapper.invoke(response);
    }

    public final Single fetchPromoPopup(String promoCode) {
        Single promoPopup = this.api.getPromoPopup(promoCode);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapPromoPopup((ResponseWrapper) response);
        return promoPopup.map(response -> fetchPromoPopup$lambda$1(mapper, response));
    }
}
