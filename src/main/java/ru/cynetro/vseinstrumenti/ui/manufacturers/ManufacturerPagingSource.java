/*
 * Paging source that fetches manufacturers page by page for one category and one search query.
 * Both are fixed in final fields, so a different filter needs a new source.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.model.Manufacturer;
import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository;
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource;

public final class ManufacturerPagingSource extends BasePagingSource<Manufacturer> {
    private final ManufacturerRepository manufacturerRepository;
    private final String categoryId;
    private final String query;
    
    public ManufacturerPagingSource(ManufacturerRepository manufacturerRepository, String categoryId, String query) {
        super();
        this.manufacturerRepository = manufacturerRepository;
        this.categoryId = categoryId;
        this.query = query;
    }
    
    @Override
    public Object loadPage(int page, int limit, Continuation continuation) {
        // This is a suspending call that forwards the continuation. The returned object may be a
        // suspension marker rather than the page itself.
        return manufacturerRepository.getManufacturers(page, limit, categoryId, query, continuation);
    }
}
