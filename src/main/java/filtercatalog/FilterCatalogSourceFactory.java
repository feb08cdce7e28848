package filtercatalog;

import androidx.paging.DataSource;

import android.content.Context;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.manufacturer.ManufacturerDataSource;

/**
 * Each create() builds a new ManufacturerDataSource (a brand's products in a category, after the
 * rubricator rows) that shares the repository, storage and items.
 */
public final class FilterCatalogSourceFactory extends DataSource.Factory {
    private final CatalogRepository repository;
    private final String brandId;
    private final String categoryId;
    private final boolean productsEnabled;
    private final MemoryStorage memoryStorage;
    private final List items;
    private final boolean showProductsBlock;
    private final Context context;

    public FilterCatalogSourceFactory(
            CatalogRepository repository,
            String brandId,
            String categoryId,
            boolean productsEnabled,
            MemoryStorage memoryStorage,
            List items,
            boolean showProductsBlock,
            Context context) {
        this.repository = repository;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.productsEnabled = productsEnabled;
        this.memoryStorage = memoryStorage;
        this.items = items;
        this.showProductsBlock = showProductsBlock;
        this.context = context;
    }

    public ManufacturerDataSource create() {
        ManufacturerDataSource result = new ManufacturerDataSource(repository, categoryId, brandId, productsEnabled, showProductsBlock, context);
        // Non-empty items are delivered on the first initial load without a request.
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        return result;
    }
}
