package ru.cynetro.vseinstrumenti.ui.offer;

import java.util.HashMap;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct;

/**
 * Receives the favourite ids keyed by product id and the cart's product quantities.
 */
public interface OfferConsumablesListener {
    void updateInFavoritesMap(HashMap<String, String> hashMap);

    void updateProductsQuantity(List<SummaryProduct> list);
}
