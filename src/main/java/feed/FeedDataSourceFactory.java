package feed;

import androidx.paging.DataSource;

import java.util.List;

import app.catalog.products.CatalogProductsDataSource;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

/**
 * Each create() builds a new app.catalog.products.CatalogProductsDataSource (the viewed-products
 * feed under the query's search title) that shares the repository, storage and items.
 */
public final class FeedDataSourceFactory extends DataSource.Factory {
    private final String query;
    private final CatalogRepository repository;
    private final MemoryStorage memoryStorage;
    private final List items;

    public FeedDataSourceFactory(String query, CatalogRepository repository, MemoryStorage memoryStorage, List items) {
        this.query = query;
        this.repository = repository;
        this.memoryStorage = memoryStorage;
        this.items = items;
    }

    public CatalogProductsDataSource create() {
        CatalogProductsDataSource result = new CatalogProductsDataSource(repository, query);
        // Non-empty items are delivered on the first initial load without a request.
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        return result;
    }
}
