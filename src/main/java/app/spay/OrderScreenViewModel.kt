/*
 * Holds the order screen's state for one payment session. Session, cards and payment-plan
 * responses are cached in plain vars, and UI state lives in MutableStateFlows, several of which
 * are exposed read-only. The load callbacks store their response and rebuild screenData by merging
 * the cached cards body with the cached plan body. If a plan arrives before the cards, screenData
 * is null until onCardsLoaded merges both. resetForStep drops the cached pieces that belong to a
 * flow step.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.domain.model.FraudMonInfo
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.mapToPaymentPlanBnplResponseBody

class OrderScreenViewModel (
    scope: CoroutineScope
) : SdkComponent {

    /**
     * Each named reset step except LOADING clears this, and this class never assigns it a non-null
     * value.
     */
    val orderState = MutableStateFlow<OrderScreenDataResponse?>(null)

    /**
     * These are the last successful responses, which later callbacks merge; each resetForStep
     * branch clears its own.
     */
    var sessionResponse: ContentResponse.Success<SessionIdResponseBody>? = null
    var cardsResponse: ContentResponse.Success<ListOfCardsResponseBody>? = null
    var paymentPlanResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>? = null
    var pendingId: String? = null

    val isLoadingState = MutableStateFlow(true)
    val isLoadingFlow = isLoadingState.asStateFlow()

    val screenData = MutableStateFlow<OrderScreenDataResponse?>(null)
    val screenDataFlow = screenData.asStateFlow()

    val paymentError = MutableStateFlow<String?>(null)

    /** The description the merchant's callback gets with PaymentResult.Cancel when the user leaves the sheet. */
    val cancelMessage = MutableStateFlow("")

    /**
     * Any null link or an empty payment list gives 0; for example, payments [1500, 1500] gives
     * 1500.
     */
    fun getFirstPaymentAmount(): Long {
        return screenDataFlow.value?.paymentPlanBnplResponseBody?.graphBnpl?.payments?.firstOrNull()?.amount ?: 0L
    }

    val selectedCard = MutableStateFlow<Any?>(null)
    /**
     * The cached responses are still null when these initializers run, so both flows start at
     * null.
     */
    val paymentPlanState = MutableStateFlow(paymentPlanResponse?.data)
    val cardsListState = MutableStateFlow(cardsResponse?.data)
    val bannerListState = MutableStateFlow<List<ListOfCardsResponseBody.PromoInfo.BannerData>?>(null)
    val merchantInfoState = MutableStateFlow<Any?>(null)
    val merchantInfoFlow = merchantInfoState.asStateFlow()
    var extraText: String? = null
    val partnerName: String = ""
    val seenCardIds = mutableSetOf<Any?>()
    var merchantData: MerchantData? = null
    var additionalCardsFlag: Boolean? = null
    var fraudChecked: Boolean = false
    var fraudMonInfo: FraudMonInfo? = null
    var attemptCount = 0
    var helperScenario: HelperScenario? = null

    /** Set once a one-time password was asked for in this session (EffectHandler). */
    var isOtpRequested: Boolean = false

    /** What runs once the one-time password's code is confirmed (PerformCreateOtpAction.actionOnSuccess; StateHandlerCollector). */
    var onCodeConfirmed: SuccessAction? = null

    var analytics = AnalyticsTracker()

    /**
     * This starts at the same "-1" that getSessionId returns when no session response is cached.
     */
    val sessionIdState = MutableStateFlow<String>("-1")
    val selectedIndexState = MutableStateFlow(0)
    val selectedIndexFlow = selectedIndexState.asStateFlow()
    val cardSelectionState = MutableStateFlow(CardSelection())
    val cardSelectionFlow = cardSelectionState.asStateFlow()
    val payStrategyState = MutableStateFlow<PayStrategy>(PayStrategy.BasePay)
    val payStrategyFlow = payStrategyState.asStateFlow()

    /**
     * The cached cards are returned only when the caller's flag equals the stored one, null
     * included. Stored false and asked false gives the cards, stored true and asked false gives
     * null, and stored null and asked null gives the cards.
     */
    fun getCardsResponseIfMatch(additionalCardsFlag: Boolean?) =
        if (this.additionalCardsFlag == additionalCardsFlag) {
            this.cardsResponse
        } else null

    /**
     * ORDER_REzIDENCE clears the widest set, also resetting the plan and cards flows, fraud data,
     * the selection and merchant data; any step not listed changes nothing.
     */
    fun resetForStep(step: FlowStep) {
        when (step) {
            FlowStep.QR_CODE -> {
                sessionResponse = null
                orderState.value = null
            }
            FlowStep.ORDER -> {
                cardsResponse = null
                orderState.value = null
                selectedCard.value = null
            }
            FlowStep.PAYMENT_PLAN -> {
                paymentPlanResponse = null
                orderState.value = null
            }
            FlowStep.AVAILABLE_CARDS -> {
                sessionResponse = null
                cardsResponse = null
                paymentPlanResponse = null
                orderState.value = null
                updateScreenData(null)
                pendingId = null
                selectedCard.value = null
            }
            FlowStep.ORDER_REzIDENCE -> {
                paymentPlanState.value = null
                cardsListState.value = null

                sessionResponse = null
                cardsResponse = null
                paymentPlanResponse = null
                orderState.value = null
                updateScreenData(null)
                pendingId = null
                selectedCard.value = null
                fraudChecked = false
                fraudMonInfo = null
                selectedIndexState.value = 0
                cardSelectionState.value = CardSelection()
                merchantData = null
            }
            FlowStep.LOADING -> {
                merchantData = null
            }
            else -> Unit
        }
    }

    /**
     * The rebuild uses only cards that were loaded with additionalCardsFlag false. Without such
     * cards, screenData becomes null instead of keeping its old value, and moreThanOneCard is not
     * passed.
     */
    fun onPaymentPlanLoaded(plan: ContentResponse.Success<PaymentPlanBnplResponseBody>) {
        paymentPlanResponse = plan
        paymentPlanState.value = plan.data

        val cardsResponse = getCardsResponseIfMatch(false)
        screenData.value = cardsResponse?.data?.let {
            OrderScreenDataResponse(
                listOfCardsResponseBody = it,
                paymentPlanBnplResponseBody = paymentPlanResponse?.data,
                spasiboBonusesResponseBody = null
            )
        }
    }

    fun onCardsLoaded(cards: ContentResponse.Success<ListOfCardsResponseBody>, additionalCardsFlag: Boolean?) {
        cardsResponse = cards
        this.additionalCardsFlag = additionalCardsFlag

        bannerListState.value = cards.data?.promoInfo?.bannerList
        merchantInfoState.value = cards.data?.merchantInfo
        cardsListState.value = cards.data

        // The flag was stored just above, so this lookup always returns the new cards; screenData
        // is null only when cards.data is null.
        val cardsResponse = getCardsResponseIfMatch(additionalCardsFlag)

        screenData.value = cardsResponse?.data?.let {
            val merged = screenDataFlow.value
            // An earlier multi-card result is kept; otherwise an explicit additionalCards value wins
            val flag = merged?.moreThanOneCard == true || (
                    (it.paymentToolInfo.additionalCards == true ||
                            (it.paymentToolInfo.toolList?.size ?: 0) > 1) &&
                            (it.paymentToolInfo.additionalCards ?: true)
                    )

            OrderScreenDataResponse(
                listOfCardsResponseBody = it,
                paymentPlanBnplResponseBody = paymentPlanResponse?.data,
                spasiboBonusesResponseBody = null,
                moreThanOneCard = flag
            )
        }
    }

    /**
     * Null clears screenData. Otherwise the incoming bodies are copied onto the current value, or
     * onto the incoming value when there is none, and the other fields are kept. Here
     * additionalCards false does not veto the flag, so false with two tools gives true.
     */
    fun updateScreenData(response: OrderScreenDataResponse?) {
        screenData.value = response?.let { incoming ->
            (screenDataFlow.value ?: incoming).copy(
                listOfCardsResponseBody = incoming.listOfCardsResponseBody,
                paymentPlanBnplResponseBody = incoming.paymentPlanBnplResponseBody,
                spasiboBonusesResponseBody = incoming.spasiboBonusesResponseBody,
                moreThanOneCard = (incoming.listOfCardsResponseBody.paymentToolInfo.additionalCards == true) ||
                        ((incoming.listOfCardsResponseBody.paymentToolInfo.toolList?.size ?: 0) > 1)
            )
        }
    }

    /**
     * The parts-plan body is converted to a regular plan body, then cached and merged the same way
     * as in onPaymentPlanLoaded.
     */
    fun onPartsPaymentPlanLoaded(body: PartsPaymentPlanBnplResponseBody) {
        val mapped = mapToPaymentPlanBnplResponseBody(body)
        paymentPlanResponse = ContentResponse.Success(mapped)
        paymentPlanState.value = paymentPlanResponse?.data

        val cardsResponse = getCardsResponseIfMatch(false)
        screenData.value = cardsResponse?.data?.let {
            OrderScreenDataResponse(
                listOfCardsResponseBody = it,
                paymentPlanBnplResponseBody = paymentPlanResponse?.data,
                spasiboBonusesResponseBody = null
            )
        }
    }

    fun getToolList() = cardsResponse?.data?.paymentToolInfo?.toolList

    /**
     * This returns merchantData, or null when it is unset, because runCatching catches the thrown
     * MerchantDataMissingException.
     */
    fun getMerchantDataSafe(): MerchantData? = runCatching {
        merchantData ?: throw MerchantDataMissingException
    }.getOrNull()

    var pendingPhone: String = ""

    fun getSessionId(): String {
        return sessionResponse?.data?.sessionId ?: "-1"
    }

    fun getSessionResponse(): SessionIdResponseBody? {
        return sessionResponse?.data
    }
}
