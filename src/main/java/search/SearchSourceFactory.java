package search;

import androidx.paging.DataSource;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

/**
 * Each create() builds a new SearchSource that shares the repository, storage and items. The
 * remote config is taken for the view model's call shape only: CatalogRepository.searchProducts
 * already adds the remote flags to every search request.
 */
public final class SearchSourceFactory extends DataSource.Factory {
    private final CatalogRepository repository;
    private final String query;
    private final String sortType;
    private final MemoryStorage memoryStorage;
    private final List items;

    public SearchSourceFactory(
            CatalogRepository repository,
            String query,
            String sortType,
            MemoryStorage memoryStorage,
            List items,
            RemoteConfigManager remoteConfig) {
        this.repository = repository;
        this.query = query;
        this.sortType = sortType;
        this.memoryStorage = memoryStorage;
        this.items = items;
    }

    public SearchSource create() {
        SearchSource result = new SearchSource(repository, query, sortType);
        // Non-empty items are delivered on the first initial load without a request.
        result.setStorage(memoryStorage);
        result.setSourceItems(items);
        return result;
    }
}
