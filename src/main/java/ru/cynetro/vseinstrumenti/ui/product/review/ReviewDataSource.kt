/*
 * Pages a product's reviews into a positional list whose first positions hold header items: a
 * title, plus a settings item when settings is set. loadInitial publishes only these headers at
 * position 0, with no network call, and posts a START load state. loadRange then fetches reviews,
 * turning the list position into a server offset by subtracting the header count. Each fetch
 * disposes the previous subscription and registers a retry that repeats the same request.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.paging.PositionalDataSource
import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsRequest
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.utils.BaseDataSource

class ReviewDataSource(
    private val productId: String,
    private val repository: ReviewsRepository
) : BaseDataSource() {

    /**
     * Read on every request and every header build, so both the sort and filter parameters and the
     * header count depend on its value at that moment.
     */
    var settings: ReviewsSettings? = null

    private fun buildItems(): List<Any> {
        val items = mutableListOf<Any>()
        items.add(ReviewItemMapper.createTitleItem())

        settings?.let { current ->
            items.add(ReviewItemMapper.createSettingsItem(current))
        }

        return items
    }

    private fun getReviews(
        limit: Int,
        offset: Int,
        successCallback: (List<Any>) -> Unit
    ) {
        val request = GetReviewsRequest(
            settings?.selectedSortType,
            settings?.filters,
            limit,
            offset
        )

        // Only one request is held at a time; a new range load cancels the one still in flight.
        getDisposable()?.dispose()

        setDisposable(
            trackRequestState(
                repository.getReviews(productId, request)
                    .compose(AppSchedulers.applySchedulers()),
                offset == 0
            ).subscribe({ list ->
                successCallback(mapReviewsToItems(list))
                // A short page ends paging: limit 20 returning 7 reviews stops further loads,
                // while exactly 20 allows another request.
                if (list.size < limit) {
                    onEndOfListReached()
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
        )

        // The retry repeats the same limit, offset and callback, so a retried page lands in the
        // same place.
        setRetry {
            getReviews(limit, offset, successCallback)
        }
    }

    private fun mapReviewsToItems(list: List<Review>): List<Any> {
        return list.map {
            ReviewItemMapper.mapReview(it, null)
        }
    }

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<Any>
    ) {
        // The two-argument onResult leaves the total count open, so reviews arrive later through
        // loadRange as the list scrolls.
        callback.onResult(buildItems(), 0)
        getLoadState().postValue(LoadState(RequestState.START))
    }

    /**
     * With settings set there are two headers, so startPosition 2 maps to review offset 0 and
     * startPosition 22 to offset 20.
     */
    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<Any>
    ) {
        // the positions before the reviews are taken by the header items
        getReviews(params.loadSize, params.startPosition - buildItems().size) { items ->
            callback.onResult(items)
        }
    }

    companion object
}
