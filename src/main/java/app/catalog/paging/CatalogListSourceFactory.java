/*
 * Produces catalog paging sources for one category, all sharing the same repository, token, remote
 * config, storage and pendingItems list. create builds a new CatalogListSource on each call and
 * attaches the storage and pending items before returning it. When that list is non-empty, the
 * source's loadInitial replays it instead of fetching.
 */
package app.catalog.paging;

import androidx.paging.DataSource;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;

public final class CatalogListSourceFactory extends DataSource.Factory {
    private final String authToken;
    private final String categoryId;
    private final RemoteConfigManager remoteConfig;
    private final CatalogRepository repository;
    private final List pendingItems;
    private final MemoryStorage memoryStorage;

    public CatalogListSourceFactory(
            CatalogRepository repository,
            String authToken,
            String categoryId,
            MemoryStorage memoryStorage,
            List pendingItems,
            RemoteConfigManager remoteConfig
    ) {
        this.repository = repository;
        this.authToken = authToken;
        this.categoryId = categoryId;
        this.memoryStorage = memoryStorage;
        this.pendingItems = pendingItems;
        this.remoteConfig = remoteConfig;
    }

    /**
     * The paging library asks for a fresh source each time the previous one is invalidated.
     */
    public CatalogListSource create() {
        CatalogListSource source = new CatalogListSource(repository, authToken, categoryId, remoteConfig);
        source.setStorage(memoryStorage);
        source.setSourceItems(pendingItems);
        return source;
    }
}
