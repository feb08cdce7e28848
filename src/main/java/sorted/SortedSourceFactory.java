package sorted;

import androidx.paging.DataSource;

import android.content.Context;

import java.util.List;

import app.catalog.list.CatalogPageDataSource;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

/**
 * CatalogPageDataSourceFactory's source with a sort order and a start page: each create() builds a
 * new catalog page source from the same query, category, sort, storage and items, and hands it
 * the page the view model took for this build.
 */
public final class SortedSourceFactory extends DataSource.Factory {
    private final String searchQuery;
    private final CatalogRepository repository;
    private final String categoryId;
    private final String sortOrder;
    private final MemoryStorage memoryStorage;
    private final List items;
    private final int page;
    private final Context context;

    public SortedSourceFactory(
            String searchQuery,
            CatalogRepository repository,
            String categoryId,
            String sortOrder,
            MemoryStorage memoryStorage,
            List items,
            int page,
            Context context) {
        this.searchQuery = searchQuery;
        this.repository = repository;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.memoryStorage = memoryStorage;
        this.items = items;
        this.page = page;
        this.context = context;
    }

    public CatalogPageDataSource create() {
        CatalogPageDataSource result = new CatalogPageDataSource(repository, categoryId, sortOrder, searchQuery, context);
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        result.setPageIndex(page);
        return result;
    }
}
