/*
 * Sends chat-operator ratings and review-dialog dismissals to the API. Each method builds a
 * request object from its arguments, sends it through ApiService and returns the response's Empty
 * data field.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RateChatOperatorRequest

class AnalyticsRepository(
    private val apiService: ApiService
) {

    fun rateOperator(
        operatorId: String,
        chatId: String,
        durationMillis: Long,
        rating: Int,
        comment: String
    ): Single<Empty> {
        // The duration is converted to whole seconds and truncated, so 1999 ms becomes 1.
        val request = RateChatOperatorRequest(
            operatorId,
            chatId,
            TimeUnit.MILLISECONDS.toSeconds(durationMillis),
            rating,
            comment
        )
        return apiService
            .rateChatOperator(request)
            .map { it.data }
    }

    fun sendDismissReviewDialog(reason: DismissReviewDialogReason, comment: String): Single<Empty> {
        // The request gets the reason's value, not the enum constant itself.
        val request = DismissReviewDialogRequest(reason.value, comment)
        return apiService
            .dismissReviewDialog(request)
            .map { it.data }
    }
}
