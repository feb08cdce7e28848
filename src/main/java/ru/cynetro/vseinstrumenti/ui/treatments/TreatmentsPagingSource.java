/*
 * Paging source for treatments that turns each page request into a repository call with the same
 * page number and page size.
 */
package ru.cynetro.vseinstrumenti.ui.treatments;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository;
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource;

public final class TreatmentsPagingSource extends BasePagingSource {

    private final TreatmentsRepository repository;

    public TreatmentsPagingSource(TreatmentsRepository repository) {
        // default-argument mask 1: the first argument takes its default value
        super(false);
        this.repository = repository;
    }

    @Override
    public Object loadPage(int page, int pageSize, Continuation continuation) {
        return repository.getTreatments(page, pageSize, continuation);
    }
}
