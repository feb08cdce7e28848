/*
 * Builds a new CatalogPageDataSource on each create call, passing on the repository, category,
 * sort order, search query and context. Each source also receives the shared memory storage and
 * the same preset item list; when that list is non-empty, the source's initial load hands it to
 * onLoaded instead of building headers and fetching products.
 */
package app.catalog.list;

import androidx.paging.DataSource;

import android.content.Context;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

public final class CatalogPageDataSourceFactory
        extends DataSource.Factory {
    private final String searchQuery;
    private final String categoryId;
    private final String sortOrder;
    private final MemoryStorage memoryStorage;
    private final List items;
    private final CatalogRepository repository;
    private final Context context;

    public CatalogPageDataSourceFactory(
            String searchQuery,
            CatalogRepository repository,
            String categoryId,
            String sortOrder,
            MemoryStorage memoryStorage,
            List items,
            Context context) {
        super();
        this.searchQuery = searchQuery;
        this.repository = repository;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.memoryStorage = memoryStorage;
        this.items = items;
        this.context = context;
    }

    /**
     * Storage and source items are set right after construction, before the returned source is
     * used.
     */
    public CatalogPageDataSource create() {
        CatalogPageDataSource result = new CatalogPageDataSource(
                repository,
                categoryId,
                sortOrder,
                searchQuery,
                context
        );
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        return result;
    }
}
