package ru.cynetro.vseinstrumenti.ui.offer;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Receives favourite flags keyed by string and (string, quantity) pairs for product counts.
 */
public interface OfferConsumablesListener {
    void updateInFavoritesMap(HashMap<String, Boolean> hashMap);

    void updateProductsQuantity(List<? extends Pair<String, Integer>> list);
}
