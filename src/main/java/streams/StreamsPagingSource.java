/*
 * Feeds paged stream data from StreamsRepository into the shared paging base class, passing false
 * to its constructor. loadPage forwards the page number, page size and coroutine continuation
 * unchanged and returns whatever the repository call returns.
 */
package streams;

import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository;
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource;

public final class StreamsPagingSource extends BasePagingSource {

    private final StreamsRepository repository;

    public StreamsPagingSource(StreamsRepository repository) {
        super(false);
        this.repository = repository;
    }

    @Override
    public Object loadPage(int page, int pageSize, kotlin.coroutines.Continuation continuation) {
        return this.repository.getStreams(page, pageSize, continuation);
    }
}
