/*
 * Supplies paging data sources over a fixed list of promo products.
 */
package ru.cynetro.vseinstrumenti.ui.promo;

import androidx.paging.DataSource;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.model.Product;

public final class PromoProductsDataSourceFactory extends DataSource.Factory {
    private final MemoryStorage memoryStorage;
    private final List<Product> products;

    public PromoProductsDataSourceFactory(List<Product> products, MemoryStorage memoryStorage) {
        this.products = products;
        this.memoryStorage = memoryStorage;
    }

    /**
     * Each call builds a new PromoProductsDataSource on the same list and attaches the shared
     * MemoryStorage before returning it, so a fresh source after invalidation starts from the same
     * products.
     */
    public DataSource create() {
        PromoProductsDataSource promoProductsDataSource = new PromoProductsDataSource(this.products);
        promoProductsDataSource.setStorage(this.memoryStorage);
        return promoProductsDataSource;
    }
}
