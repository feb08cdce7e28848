/*
 * Posts a FeedbackItem through ApiService and maps the reply's data to Empty; the as cast throws
 * if the payload holds another type.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.FeedbackItem
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class FeedbackRepository(private val apiService: ApiService) {

    fun postFeedback(item: FeedbackItem) =
        apiService.postFeedback(item).map { it.data as Empty }
}
