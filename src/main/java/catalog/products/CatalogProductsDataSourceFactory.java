/*
 * Creates the paged data source for one catalog category and search query. Each create call builds
 * a new CatalogProductsDataSource from the held repository, path and query, attaches the shared
 * storage, and seeds the source items with initialFilters. When that list is non-empty, the new
 * source's loadInitial hands it straight to onLoaded instead of building headers or requesting
 * products.
 */
package catalog.products;

import java.util.List;

import androidx.paging.DataSource;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

public final class CatalogProductsDataSourceFactory extends DataSource.Factory {
    private final String query;
    private final CatalogRepository catalogRepository;
    private final String categoryPath;
    private final MemoryStorage storage;
    private final List initialFilters;

    public CatalogProductsDataSourceFactory(
            String query,
            CatalogRepository catalogRepository,
            String categoryPath,
            MemoryStorage storage,
            List initialFilters
    ) {
        this.query = query;
        this.catalogRepository = catalogRepository;
        this.categoryPath = categoryPath;
        this.storage = storage;
        this.initialFilters = initialFilters;
    }

    public CatalogProductsDataSource create() {
        CatalogProductsDataSource dataSource = new CatalogProductsDataSource(
                catalogRepository,
                categoryPath,
                query
        );
        dataSource.setStorage(storage);
        dataSource.setSourceItems(initialFilters);
        return dataSource;
    }
}
