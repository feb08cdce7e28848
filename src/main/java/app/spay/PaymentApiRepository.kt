/*
 * Implements the payment API by forwarding calls to the Retrofit-backed paymentFlowSPayApi held by
 * the flow holder and returning its responses as they come. Most methods pass the request body
 * straight through. Three change the request first: getCardsList clears the phone, payOnline
 * reshapes the bonus sum, and getSpasiboBonuses picks an API version. Both bonus decisions come
 * from PaymentChecks.isBonusAllowed run against the payment context, so enabling or disabling a
 * bonus type changes what is sent.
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

internal class PaymentApiRepository(
    val retrofitService: PaymentFlowHolder,
    val featureManager: PaymentContext
) : PaymentApi {

    override suspend fun getSdkSession() =
        retrofitService.paymentFlowSPayApi.getSdkSession()

    override suspend fun getBnplPlan(body: PaymentBnplPlanRequestBody) =
        retrofitService.paymentFlowSPayApi.getBnplPlan(body)

    override suspend fun getListOfCards(body: ListOfCardsRequestBody) =
        retrofitService.paymentFlowSPayApi.getListOfCards(body)


    override suspend fun confirmBindingOtp(body: ConfirmBindingOtpRequestBody) =
        retrofitService.paymentFlowSPayApi.confirmBindingOtp(body)

    override suspend fun authorizeSdk(body: SdkAuthRequestBody) =
        retrofitService.paymentFlowSPayApi.authorizeSdk(body)

    override suspend fun fetchBnplPaymentPlan(body: PaymentBnplPlanRequestBody): Response<BnplPaymentPlanEntity> =
        retrofitService.paymentFlowSPayApi.fetchBnplPaymentPlan(body)

    override suspend fun createPaymentOrder(body: PaymentOrderRequestBody) =
        retrofitService.paymentFlowSPayApi.createPaymentOrder(body)

    override suspend fun createOtp(body: CreateOtpSdkRequestBody) =
        retrofitService.paymentFlowSPayApi.createOtp(body)

    override suspend fun getPaymentToken(body: PaymentTokenRequestBody): Response<PaymentTokenEntity> =
        retrofitService.paymentFlowSPayApi.getPaymentToken(body)

     override suspend fun getSessionStatus(body: SessionIdRequestBody) =
        retrofitService.paymentFlowSPayApi.getSessionStatus(body)

    override suspend fun confirmOtp(body: ConfirmOtpRequestBody) =
        retrofitService.paymentFlowSPayApi.confirmOtp(body)

    override suspend fun createBindingOtp(body: CreateBindingOtpRequestBody) =
        retrofitService.paymentFlowSPayApi.createBindingOtp(body)

    override suspend fun getBindingStatus(body: BindingSessionIdRequestBody) =
        retrofitService.paymentFlowSPayApi.getBindingStatus(body)

    /**
     * The phone field is set to null on a copy of the body, so this endpoint is never sent the
     * caller's phone even when the body has one.
     */
    override suspend fun getCardsList(body: ListOfCardsRequestBody) =
        retrofitService.paymentFlowSPayApi.getCardsList(body.copy(phone = null))

    override suspend fun payOnline(body: PayOnlineRequestBody): Response<CheckUserEntity> {
        // When BOTH or S_BONUSES_V2 is allowed and a bonus sum is present, the sum goes out as
        // text with a decimal point. Otherwise it goes out as an integer, or as null when absent.
        if (body.sumBonuses != null &&
            (PaymentChecks.isBonusAllowed(
                featureManager,
                BonusType.BOTH
            ) || PaymentChecks.isBonusAllowed(
                featureManager,
                BonusType.S_BONUSES_V2
            ))
        ) {
            // Inserts a point before the last three characters, so "12345" becomes "12.345" and
            // "123" becomes ".123". Text shorter than three characters is first padded with
            // leading zeros, so "12" becomes ".012".
            val digits = body.sumBonuses.toString().padStart(3, '0')
            // The point's index is lastIndex minus 2. For "12345" lastIndex is 4, so '.' is
            // inserted at index 2. For the padded "012" lastIndex is 2, so it is inserted at index
            // 0.
            val sumBonuses = digits.let {
                it.lastIndex - 2 to '.'
            }.let {
                StringBuilder(digits).insert(
                    it.first,
                    it.second
                )
            }.toString()
            return retrofitService.paymentFlowSPayApi
                .payOnline(body.copy(sumBonuses = sumBonuses))
        }
        // The sum goes through its string form into an Int, and Integer.parseInt throws
        // NumberFormatException if that text is not a whole number within Int range. A null sum
        // stays null.
        return retrofitService.paymentFlowSPayApi.payOnline(
            body.copy(sumBonuses = if (body.sumBonuses != null) Integer.parseInt(body.sumBonuses.toString()) else null)
        )
    }

    override suspend fun payBindingOtp(body: PayBindingOtpRequestBody): Response<CheckUserEntity> =
        retrofitService.paymentFlowSPayApi.payBindingOtp(body)

    override suspend fun getSpasiboBonuses(body: SpasiboBonusesRequestBody): Response<BonusesEntity> {
        // The v2 checks come first, so "v2" wins when several bonus types are allowed. "v1" is
        // used only when S_BONUSES_V1 alone passes. If no bonus type is allowed,
        // IllegalArgumentException is thrown before any request is made.
        val version = when {
            PaymentChecks.isBonusAllowed(featureManager, BonusType.BOTH)
                    || PaymentChecks.isBonusAllowed(
                featureManager, BonusType.S_BONUSES_V2
            ) -> "v2"

            PaymentChecks.isBonusAllowed(featureManager, BonusType.S_BONUSES_V1) -> "v1"
            else -> throw IllegalArgumentException("SBonuses Feature disabled")
        }
        return retrofitService.paymentFlowSPayApi.getSpasiboBonuses(body, version)
    }

    override suspend fun getPaymentTokenWithFraud(
        body: PaymentTokenRequestBody
    ): Response<PaymentTokenEntity> =
        retrofitService.paymentFlowSPayApi.getPaymentTokenWithFraud(body)
}
