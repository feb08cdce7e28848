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

/**
 * Each call fetches the SPay API from the holder again and passes the result through, apart from
 * the card list, payment and bonus methods.
 */
internal class PaymentApiRepository(
    val retrofitService: PaymentFlowHolder,
    val featureManager: FeatureRegistry
) : PaymentApi {

    override suspend fun getSdkSession() =
        retrofitService.getPaymentFlowSPayApi().getSdkSession()

    override suspend fun getBnplPlan(body: PaymentBnplPlanRequestBody) =
        retrofitService.getPaymentFlowSPayApi().getBnplPlan(body)

    override suspend fun getListOfCards(body: ListOfCardsRequestBody) =
        retrofitService.getPaymentFlowSPayApi().getListOfCards(body)


    override suspend fun confirmBindingOtp(body: ConfirmBindingOtpRequestBody) =
        retrofitService.getPaymentFlowSPayApi().confirmBindingOtp(body)

    override suspend fun authorizeSdk(body: SdkAuthRequestBody) =
        retrofitService.getPaymentFlowSPayApi().authorizeSdk(body)

    override suspend fun fetchBnplPaymentPlan(body: PaymentBnplPlanRequestBody): Response<BnplPaymentPlanEntity> =
        retrofitService.getPaymentFlowSPayApi().fetchBnplPaymentPlan(body)

    override suspend fun createPaymentOrder(body: PaymentOrderRequestBody) =
        retrofitService.getPaymentFlowSPayApi().createPaymentOrder(body)

    override suspend fun createOtp(body: CreateOtpSdkRequestBody) =
        retrofitService.getPaymentFlowSPayApi().createOtp(body)

    override suspend fun getPaymentToken(body: PaymentTokenRequestBody): Response<PaymentTokenEntity> =
        retrofitService.getPaymentFlowSPayApi().getPaymentToken(body)

     override suspend fun getSessionStatus(body: SessionIdRequestBody) =
        retrofitService.getPaymentFlowSPayApi().getSessionStatus(body)

    override suspend fun confirmOtp(body: ConfirmOtpRequestBody) =
        retrofitService.getPaymentFlowSPayApi().confirmOtp(body)

    override suspend fun createBindingOtp(body: CreateBindingOtpRequestBody) =
        retrofitService.getPaymentFlowSPayApi().createBindingOtp(body)

    override suspend fun getBindingStatus(body: BindingSessionIdRequestBody) =
        retrofitService.getPaymentFlowSPayApi().getBindingStatus(body)

    override suspend fun getCardsList(body: ListOfCardsRequestBody) =
        retrofitService.getPaymentFlowSPayApi().getCardsList(body.copy(phone = null))

    override suspend fun payOnline(body: PayOnlineRequestBody): Response<CheckUserEntity> {
        // Bonus amounts are sent as decimal text only when a v2 bonus feature is enabled.
        // Otherwise they stay an integer.
        if (body.sumBonuses != null &&
            (PaymentChecks.isBonusAllowed(
                featureManager,
                BonusFeature.BOTH
            ) || PaymentChecks.isBonusAllowed(
                featureManager,
                BonusFeature.S_BONUSES_V2
            ))
        ) {
            // Inserts a point before the last three characters, so "12345" becomes "12.345" and
            // "123" becomes ".123". Text shorter than three characters gives a negative index and
            // throws StringIndexOutOfBoundsException.
            val sumBonuses = body.sumBonuses.toString().let {
                it.lastIndex - 2 to '.'
            }.let {
                StringBuilder(body.sumBonuses.toString()).insert(
                    it.first,
                    it.second
                )
            }.toString()
            return retrofitService.getPaymentFlowSPayApi()
                .payOnline(body.copy(sumBonuses = sumBonuses))
        }
        // The amount is parsed again from its text form, so text that is not an integer throws
        // NumberFormatException.
        return retrofitService.getPaymentFlowSPayApi().payOnline(
            body.copy(sumBonuses = if (body.sumBonuses != null) Integer.parseInt(body.sumBonuses.toString()) else null)
        )
    }

    override suspend fun payBindingOtp(body: PayBindingOtpRequestBody): Response<CheckUserEntity> =
        retrofitService.getPaymentFlowSPayApi().payBindingOtp(body)

    override suspend fun getSpasiboBonuses(body: SpasiboBonusesRequestBody): Response<BonusesEntity> {
        // v2 wins over v1. With neither feature enabled this throws before any request is sent.
        val version = when {
            PaymentChecks.isBonusAllowed(featureManager, BonusFeature.BOTH)
                    || PaymentChecks.isBonusAllowed(
                featureManager, BonusFeature.S_BONUSES_V2
            ) -> "v2"

            PaymentChecks.isBonusAllowed(featureManager, BonusFeature.S_BONUSES_V1) -> "v1"
            else -> throw IllegalArgumentException("SBonuses Feature disabled")
        }
        return retrofitService.getPaymentFlowSPayApi().getSpasiboBonuses(body, version)
    }

    override suspend fun getPaymentTokenWithFraud(
        body: PaymentTokenRequestBody
    ) {
        retrofitService.getPaymentFlowSPayApi().getPaymentTokenWithFraud(body)
    }
}
