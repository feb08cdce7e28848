/*
 * Adapts an integer-keyed page loader into a Paging 3 source that pages only forward. Subclasses
 * supply loadPage, load derives the next key from its result, and setEndReached lets outside code
 * stop paging by forcing a null next key.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

abstract class BasePagingSource<T : Any>(private val useOffsetPaging: Boolean = false) : PagingSource<Int, T>() {

    companion object {}

    private var endReached = false


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val start: Int = params.key ?: 0
            val page = loadPage(start, params.loadSize)
            val itemsCount = page.items.orEmpty()
            // Offset mode advances by the requested size, otherwise by the items returned: start
            // 40, loadSize 20 and 15 items give 60 or 55.
            val nextPageKey = if (useOffsetPaging) {
                start + params.loadSize
            } else {
                start + itemsCount.size
            }
            // Without offset mode, a total below loadSize or an empty page ends paging, e.g. total
            // 12 with loadSize 20.
            val reachLastPage = if (useOffsetPaging) {
                itemsCount.isEmpty()
            } else {
                (page.total ?: 0) < params.loadSize || itemsCount.isEmpty()
            }
            return LoadResult.Page(
                data = page.items.orEmpty(),
                prevKey = null,
                nextKey = if (endReached or reachLastPage) null else nextPageKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    fun setEndReached(value: Boolean) {
        endReached = value
    }

    /**
     * prevKey is always null here, so nextKey 40 with 20 items gives 20, while a final page gives
     * null and the refresh starts at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // the refresh key is derived from the page closest to the anchor position
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.nextKey?.minus(page.data.size) ?: page.prevKey?.dec()
            }
        }
    }

    abstract suspend fun loadPage(key: Int, limit: Int): PagingResponse<T>

}
