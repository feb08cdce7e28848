package catalogdata;

import androidx.paging.DataSource;

import android.content.Context;

import java.util.List;

import catalog.list.CatalogDataSource;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

/**
 * Each create() builds a new catalog.list.CatalogDataSource (category products with the settings'
 * headers) that shares the repository, storage and items.
 */
public final class CatalogDataSourceFactory extends DataSource.Factory {
    private final CatalogRepository repository;
    private final String categoryId;
    private final String query;
    private final MemoryStorage memoryStorage;
    private final List items;
    private final boolean showHeaders;
    private final Context context;

    public CatalogDataSourceFactory(
            CatalogRepository repository,
            String categoryId,
            String query,
            MemoryStorage memoryStorage,
            List items,
            boolean showHeaders,
            Context context) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.query = query;
        this.memoryStorage = memoryStorage;
        this.items = items;
        this.showHeaders = showHeaders;
        this.context = context;
    }

    public CatalogDataSource create() {
        CatalogDataSource result = new CatalogDataSource(repository, categoryId, query, showHeaders, context);
        // Non-empty items are delivered on the first initial load without a request.
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        return result;
    }
}
