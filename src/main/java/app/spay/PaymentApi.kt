/*
 * Lists the SDK's server calls as suspend functions without HTTP paths. Each matches a call of
 * PaymentFlowSPayApi by name, body type and answer, except getSpasiboBonuses, which takes no
 * version here. Each returns a retrofit2 Response that the caller checks; twelve of the eighteen
 * wrap their payload in DataEntity, and the rest return an entity directly.
 */
package app.spay

import retrofit2.Response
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

/**
 * Each call is a suspend function: it resumes the caller with the server's response.
 */
internal interface PaymentApi {
  /**
   * authorizeSdk, getSessionStatus, getBindingStatus and getSdkSession all answer with a
   * SessionIdResponseBody inside DataEntity.
   */
  suspend fun authorizeSdk(requestBody: SdkAuthRequestBody): Response<DataEntity<SessionIdResponseBody>>

  /**
   * createPaymentOrder, confirmOtp and confirmBindingOtp share the PaymentStatusBody answer.
   */
  suspend fun createPaymentOrder(requestBody: PaymentOrderRequestBody): Response<DataEntity<PaymentStatusBody>>

  /**
   * Same body and answer as getPaymentTokenWithFraud, not wrapped in DataEntity.
   */
  suspend fun getPaymentToken(requestBody: PaymentTokenRequestBody): Response<PaymentTokenEntity>

  suspend fun getPaymentTokenWithFraud(requestBody: PaymentTokenRequestBody): Response<PaymentTokenEntity>

  /**
   * createOtp and createBindingOtp both answer with an OtpBody.
   */
  suspend fun createOtp(requestBody: CreateOtpSdkRequestBody): Response<DataEntity<OtpBody>>

  suspend fun getSessionStatus(requestBody: SessionIdRequestBody): Response<DataEntity<SessionIdResponseBody>>

  suspend fun confirmOtp(requestBody: ConfirmOtpRequestBody): Response<DataEntity<PaymentStatusBody>>

  /**
   * Answers with BnplPaymentPlanEntity directly, unlike getBnplPlan, whose answer sits in
   * DataEntity.
   */
  suspend fun fetchBnplPaymentPlan(requestBody: PaymentBnplPlanRequestBody): Response<BnplPaymentPlanEntity>

  /**
   * getListOfCards and getCardsList take the same body type, as do fetchBnplPaymentPlan and
   * getBnplPlan.
   */
  suspend fun getListOfCards(requestBody: ListOfCardsRequestBody): Response<DataEntity<ListOfCardsResponseBody>>

  suspend fun createBindingOtp(requestBody: CreateBindingOtpRequestBody): Response<DataEntity<OtpBody>>

  suspend fun getBindingStatus(requestBody: BindingSessionIdRequestBody): Response<DataEntity<SessionIdResponseBody>>

  suspend fun confirmBindingOtp(requestBody: ConfirmBindingOtpRequestBody): Response<DataEntity<PaymentStatusBody>>

  suspend fun getCardsList(requestBody: ListOfCardsRequestBody): Response<DataEntity<ListOfCardsResponseBody>>

  /**
   * payOnline and payBindingOtp both answer with a bare CheckUserEntity.
   */
  suspend fun payOnline(requestBody: PayOnlineRequestBody): Response<CheckUserEntity>

  /**
   * Has no version argument, unlike its PaymentFlowSPayApi counterpart.
   */
  suspend fun getSpasiboBonuses(requestBody: SpasiboBonusesRequestBody): Response<BonusesEntity>

  /**
   * This is the only call that takes no request body.
   */
  suspend fun getSdkSession(): Response<DataEntity<SessionIdResponseBody>>

  suspend fun payBindingOtp(requestBody: PayBindingOtpRequestBody): Response<CheckUserEntity>

  suspend fun getBnplPlan(requestBody: PaymentBnplPlanRequestBody): Response<DataEntity<PartsPaymentPlanBnplResponseBody>>
}
