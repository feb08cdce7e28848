/*
 * Loads pages of streams from StreamsRepository for BaseDataSource: f requests from offset 0 and
 * reports position 0, g requests from params.a. Both go through getStreams, which keeps one
 * subscription at a time, wraps it in loading state and stores a retry action.
 */
package ru.cynetro.vseinstrumenti.ui.streams.datasource

import ru.cynetro.vseinstrumenti.data.RxSchedulers as AppSchedulers
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository
import ru.cynetro.vseinstrumenti.ui.utils.BaseDataSource
import y0.k_2

class StreamsDataSource(
    private val repository: StreamsRepository
) : BaseDataSource() {

    override fun f(params: k_2.d_2, callback: k_2.b_2) =
        getStreams(0, params.b) { streams ->
            callback.a(streams, 0)
        }

    override fun g(params: k_2.g_2, callback: k_2.e_2) =
        getStreams(params.a, params.b) { streams ->
            callback.a(streams)
        }

    private fun getStreams(position: Int, limit: Int, successCallback: (List<Stream>) -> Unit) {
        // Disposing first cancels any request still in flight, so only the latest page is
        // delivered.
        getDisposable()?.dispose()
        setDisposable(
            withLoadingState(
                repository
                    .getStreams(position, limit)
                    .c(AppSchedulers.applySchedulers()),
                position == 0
            )
                .y(
                    { streams ->
                        successCallback.invoke(streams)
                        // E.g. limit 20 and 13 results marks the last page; exactly 20 keeps
                        // paging.
                        if (streams.size < limit) onLastPageLoaded()
                    }, {
                        // Errors are only printed; recovery goes through the retry action.
                        it.printStackTrace()
                    }
                )
        )
        // Replaces any earlier retry action with one that repeats this exact request.
        setRetryAction {
            getStreams(position, limit, successCallback)
        }
    }
}
