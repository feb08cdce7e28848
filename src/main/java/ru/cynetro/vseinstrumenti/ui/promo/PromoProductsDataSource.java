package ru.cynetro.vseinstrumenti.ui.promo;

import catalog.list.CatalogSourceBase;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper;

public final class PromoProductsDataSource extends CatalogSourceBase {
    private final List<Product> products;

    public PromoProductsDataSource(List<Product> products) {
        this.products = products;
    }

    /**
     * Builds a new list on every call, one wrapper per product in the original order.
     */
    private final List mapProducts(List<Product> list) {
        ArrayList arrayList = new ArrayList();
        for (Product product : list) {
            arrayList.add(ChildCategoryWrapper.Factory.create(product));
        }
        return arrayList;
    }

    @Override
    public void f(Kb.k_2.d_2 loadInitialParams, Kb.k_2.b_2 loadCallback) {
        // The whole list is mapped, saved to storage and delivered at position 0 in a single
        // initial load, and finishLoad runs after the callback.
        List listMapProducts = mapProducts(this.products);
        saveProductsToStorage(listMapProducts);
        loadCallback.a(listMapProducts, 0);
        finishLoad();
    }

    // All products are delivered by the initial load.
    @Override
    public void g(Kb.k_2.g_2 loadRangeParams, Kb.k_2.e_2 loadRangeCallback) {
    }
}
