/*
 * Maps each server call to its HTTP method and a path relative to Retrofit's base URL, with the
 * request object sent as the body. The paths group the calls by area: session, auth, cards, bnpl,
 * bonuses, order, token, otp, pay and binding. All paths fix version v1 except bonuses, whose
 * version the caller passes. Every call but getSdkSession is a POST.
 */
package app.spay

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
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
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The calls of the SDK's server, relative to ApiEndpoints.baseUrl(). */
internal interface PaymentFlowSPayApi {
    /**
     * The only GET and the only call with no body.
     */
    @GET("sdk/v1/session")
    suspend fun getSdkSession(): Response<DataEntity<SessionIdResponseBody>>

    @POST("sdk/v1/session/order")
    suspend fun getSessionStatus(@Body body: SessionIdRequestBody): Response<DataEntity<SessionIdResponseBody>>

    @POST("sdk/v1/auth")
    suspend fun authorizeSdk(@Body body: SdkAuthRequestBody): Response<DataEntity<SessionIdResponseBody>>

    /**
     * cards and cards/all take the same body and give the same answer type; only the path differs.
     */
    @POST("sdk/v1/cards")
    suspend fun getListOfCards(@Body body: ListOfCardsRequestBody): Response<DataEntity<ListOfCardsResponseBody>>

    @POST("sdk/v1/cards/all")
    suspend fun getCardsList(@Body body: ListOfCardsRequestBody): Response<DataEntity<ListOfCardsResponseBody>>

    /**
     * plan answers with a bare BnplPaymentPlanEntity, parts with a DataEntity-wrapped plan, though
     * both take the same body.
     */
    @POST("sdk/v1/bnpl/plan")
    suspend fun fetchBnplPaymentPlan(@Body body: PaymentBnplPlanRequestBody): Response<BnplPaymentPlanEntity>

    @POST("sdk/v1/bnpl/parts")
    suspend fun getBnplPlan(@Body body: PaymentBnplPlanRequestBody): Response<DataEntity<PartsPaymentPlanBnplResponseBody>>

    /**
     * Retrofit URL-encodes version into {version}, so "v2" gives sdk/v2/bonuses.
     */
    @POST("sdk/{version}/bonuses")
    suspend fun getSpasiboBonuses(@Body body: SpasiboBonusesRequestBody, @Path("version") version: String): Response<BonusesEntity>

    @POST("sdk/v1/order")
    suspend fun createPaymentOrder(@Body body: PaymentOrderRequestBody): Response<DataEntity<PaymentStatusBody>>

    /**
     * token and token/fraud share body and answer type.
     */
    @POST("sdk/v1/token")
    suspend fun getPaymentToken(@Body body: PaymentTokenRequestBody): Response<PaymentTokenEntity>

    @POST("sdk/v1/token/fraud")
    suspend fun getPaymentTokenWithFraud(@Body body: PaymentTokenRequestBody): Response<PaymentTokenEntity>

    @POST("sdk/v1/otp")
    suspend fun createOtp(@Body body: CreateOtpSdkRequestBody): Response<DataEntity<OtpBody>>

    /**
     * Answers with a PaymentStatusBody, as createPaymentOrder and binding/otp/confirm do.
     */
    @POST("sdk/v1/otp/confirm")
    suspend fun confirmOtp(@Body body: ConfirmOtpRequestBody): Response<DataEntity<PaymentStatusBody>>

    /**
     * Answers with CheckUserEntity, not wrapped in DataEntity.
     */
    @POST("sdk/v1/pay")
    suspend fun payOnline(@Body body: PayOnlineRequestBody): Response<CheckUserEntity>

    /**
     * The binding calls mirror session, otp, otp/confirm and pay under binding/. Each has its own
     * body type but the same answer type as its counterpart.
     */
    @POST("sdk/v1/binding/session")
    suspend fun getBindingStatus(@Body body: BindingSessionIdRequestBody): Response<DataEntity<SessionIdResponseBody>>

    @POST("sdk/v1/binding/otp")
    suspend fun createBindingOtp(@Body body: CreateBindingOtpRequestBody): Response<DataEntity<OtpBody>>

    @POST("sdk/v1/binding/otp/confirm")
    suspend fun confirmBindingOtp(@Body body: ConfirmBindingOtpRequestBody): Response<DataEntity<PaymentStatusBody>>

    @POST("sdk/v1/binding/pay")
    suspend fun payBindingOtp(@Body body: PayBindingOtpRequestBody): Response<CheckUserEntity>
}
