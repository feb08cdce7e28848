package news

import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.data.repo.NewsRepository
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

/**
 * Paging source of the news list: each page request goes to NewsRepository with the offset
 * reached so far and the page size.
 */
class NewsPagingSource(private val repository: NewsRepository) : BasePagingSource<Article>() {

    override suspend fun loadPage(key: Int, limit: Int): PagingResponse<Article> = repository.getNewsList(key, limit)
}
