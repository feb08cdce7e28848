package ru.cynetro.vseinstrumenti.ui.promo;

import androidx.paging.PositionalDataSource;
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
        ArrayList items = new ArrayList();
        for (Product product : list) {
            items.add(ChildCategoryWrapper.Factory.createProduct(product));
        }
        return items;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams loadInitialParams, PositionalDataSource.LoadInitialCallback loadCallback) {
        // The whole list is mapped, saved to storage and delivered at position 0 in a single
        // initial load, and onLoaded resets the request state after the callback.
        List listMapProducts = mapProducts(this.products);
        saveProductsToStorage(listMapProducts);
        onLoaded(listMapProducts, loadCallback);
    }

    // All products are delivered by the initial load.
    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams loadRangeParams, PositionalDataSource.LoadRangeCallback loadRangeCallback) {
    }
}
