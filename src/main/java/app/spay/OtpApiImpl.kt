/*
 * Turns every PaymentApi call into a ContentResponse, so callers branch on Success or Failure and
 * never see a thrown network or parsing error. Each public method hands its request to the private
 * call helper, which is the only place answers are judged. That helper has three outcomes: a throw
 * before any answer, a non-2xx answer read from its error body, or a 2xx answer passed to
 * ResponseHandler.handleResponse. Cancellation is the one throw that is not turned into a Failure.
 */
package app.spay

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SpasiboBonusesResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * OtpApi over the Retrofit calls of PaymentApi: an answer goes through ResponseHandler (its model,
 * or the ErrorEntity of its error body or HTTP status); a call that fails before an answer through
 * ErrorMapper (no connection, time-out).
 */
internal class OtpApiImpl(
    private val api: PaymentApi,
) : ResponseHandler(ErrorMapper(), ErrorDtoMapper), OtpApi {

    override suspend fun getListOfCards(body: ListOfCardsRequestBody): ContentResponse<ListOfCardsResponseBody> =
        call { api.getListOfCards(body) }

    override suspend fun createPaymentOrder(body: PaymentOrderRequestBody): ContentResponse<PaymentStatusBody> =
        call { api.createPaymentOrder(body) }

    override suspend fun getCardsList(body: ListOfCardsRequestBody): ContentResponse<ListOfCardsResponseBody> =
        call { api.getCardsList(body) }

    override suspend fun fetchBnplPaymentPlan(body: PaymentBnplPlanRequestBody): ContentResponse<PaymentPlanBnplResponseBody> =
        call { api.fetchBnplPaymentPlan(body) }

    override suspend fun getSpasiboBonuses(body: SpasiboBonusesRequestBody): ContentResponse<SpasiboBonusesResponseBody> =
        call { api.getSpasiboBonuses(body) }

    /**
     * The methods from here on are not in OtpApi, so only holders of OtpApiImpl itself, such as
     * GetPaymentTokenUseCase, can call them.
     */
    suspend fun submitBindingOtp(body: PayBindingOtpRequestBody): ContentResponse<PaymentStatusBody> =
        call { api.payBindingOtp(body) }

    /**
     * GetPaymentTokenUseCase calls this only after a token came back with no fraud verdict;
     * payResultOf then reads the answer's status, and only "PAID" counts as paid.
     */
    suspend fun payOnline(body: PayOnlineRequestBody): ContentResponse<PaymentStatusBody> =
        call { api.payOnline(body) }

    suspend fun authorizeSdk(body: SdkAuthRequestBody): ContentResponse<SessionIdResponseBody> =
        call { api.authorizeSdk(body) }

    suspend fun getSessionStatus(body: SessionIdRequestBody): ContentResponse<SessionIdResponseBody> =
        call { api.getSessionStatus(body) }

    /**
     * A Success whose data has a fraudMonCheckResult makes GetPaymentTokenUseCase show the review
     * instead of paying.
     */
    suspend fun getPaymentTokenWithFraud(body: PaymentTokenRequestBody): ContentResponse<PaymentTokenEntity> =
        call { api.getPaymentTokenWithFraud(body) }

    suspend fun createOtp(body: CreateOtpSdkRequestBody): ContentResponse<OtpBody> =
        call { api.createOtp(body) }

    suspend fun confirmOtp(body: ConfirmOtpRequestBody): ContentResponse<PaymentStatusBody> =
        call { api.confirmOtp(body) }

    suspend fun createBindingOtp(body: CreateBindingOtpRequestBody): ContentResponse<OtpBody> =
        call { api.createBindingOtp(body) }

    suspend fun confirmBindingOtp(body: ConfirmBindingOtpRequestBody): ContentResponse<PaymentStatusBody> =
        call { api.confirmBindingOtp(body) }

    /**
     * T is fixed only by each caller's declared return type; the Response is untyped, so the
     * result is cast, not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: suspend () -> Response<*>): ContentResponse<T> {
        val response = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ContentResponse.Failure(ErrorMapper.toErrorEntity(e))
        }
        if (!response.isSuccessful) {
            // The error body is read once as a string. JSON that Gson cannot parse, such as an
            // HTML error page, or a parsed body with no errorCode, leaves errorBody null, so
            // toErrorEntity has only the response to go on.
            val errorBody = response.errorBody()?.string()?.let {
                runCatching { Gson().fromJson(it, SPayErrorDto::class.java) }.getOrNull()
            }?.takeIf { it.errorCode != null }
            return ContentResponse.Failure(toErrorEntity(response, errorBody))
        }
        return try {
            // A 2xx answer can still fail inside handleResponse; its two exceptions below become
            // Failures too, so no exception leaves this method except cancellation.
            ContentResponse.Success(handleResponse(response, null, null, null, null) as T)
        } catch (e: ApiErrorException) {
            ContentResponse.Failure(e.error)
        } catch (e: BodyNullException) {
            // A missing body goes through ErrorMapper, the same as a throw before any answer.
            ContentResponse.Failure(ErrorMapper.toErrorEntity(e))
        }
    }
}
