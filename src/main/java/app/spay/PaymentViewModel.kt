/*
 * Drives a payment screen that reports under BNPL_PARTS_VIEW. It turns the session's card-list
 * responses into a chain of state flows for cards, plan, offer, selected tool, readiness, summed
 * balances and offer text, and maps user events to metrics and effects. The reducer must be a
 * SessionStateImpl and the effect handler an EffectDispatcher, because both are cast. onEvent
 * reads the current values of cardsStateFlow and selectedToolFlow, so the pay and card actions do
 * nothing until those flows have been collected and have emitted.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PaymentViewModel(
    processor: ScreenProcessor,
    reducer: SessionState,
    val cardsInteractor: CardsInteractor,
    val effectHandler: EffectHandler,
    val cartStateHandler: PaymentContext,
    val confirmOtp: SdkConfig,
    val repository: PaymentRepository
    ) : BaseScreenInteractor(processor, reducer, effectHandler) {

    /**
     * Fixed selector passed to OpenCardList when the user opens the card list.
     */
    val toolSelector: ToolSelector = ToolSelector.DEFAULT

    val paymentInfoFlow: StateFlow<*>
    val tokenFlow: StateFlow<*>
    val cardsStateFlow: StateFlow<ListOfCardsResponseBody?>
    val bnplFlow: StateFlow<PaymentPlanBnplResponseBody?>
    val offerFlow: StateFlow<*>
    val selectedToolFlow: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>
    val readyFlow: StateFlow<*>
    val sumBalancesFlow: StateFlow<*>
    val offerTextFlow: StateFlow<*>

    init {
        // Throws ClassCastException if the reducer is any other SessionState.
        val session = reducer as SessionStateImpl
        val cardsResponses = session.listOfCards
        // Holds the value read at construction; nothing in this class updates it afterwards.
        paymentInfoFlow = MutableStateFlow(session.paymentInfo).asStateFlow()
        tokenFlow = session.tokenState
        val payStrategy: PayStrategy? = (sessionState as SessionStateImpl).payStrategy.value
        // Reset on every construction of this view model.
        BnplScreenFlags.isShown = false

        // With WhileSubscribed and a null initial value, the flow stays null until something
        // collects it and stops upstream work when the last collector leaves. mapLatest cancels an
        // unfinished mapping when a newer response arrives.
        cardsStateFlow = cardsResponses.mapLatest(CardsMapper(null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        bnplFlow = cardsResponses.mapLatest(BnplPlanLoader(reducer, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        offerFlow = bnplFlow.mapLatest(PlanMapper(null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val planItemsFlow = offerFlow.mapLatest(PlanItemsMapper(null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val cardItemsFlow = cardsResponses.mapLatest(CardItemsMapper(null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        CardsWatchFlow(cardsResponses)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // Derived from cardsStateFlow, so it stays null until that flow has produced a value.
        selectedToolFlow = cardsStateFlow.mapLatest(SelectedToolMapper(this, reducer, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Because both inputs are filtered for non-null, ReadyCombiner first runs only after each
        // input has produced a real value, and readyFlow stays null until then.
        readyFlow = combine(
            cardsStateFlow.filterNotNull(),
            selectedToolFlow.filterNotNull(),
            ReadyCombiner(this, null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // The inputs are not filtered, so AmountsCombiner can receive null plan or card items.
        sumBalancesFlow = combine(
            planItemsFlow,
            cardItemsFlow,
            AmountsCombiner(null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Unlike the other flows, this one starts at construction and runs for the whole life of
        // viewModelScope.
        val buttonStateFlow = bnplFlow.mapLatest(OfferStateMapper(this, null))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Links parsed from the offer text each time a new plan arrives
        val offerLinks = bnplFlow.mapLatest { it?.offerText?.extractLinks() }

        // Changes to either buttonStateFlow or the links flow re-emit this text.
        offerTextFlow = combine(
            buttonStateFlow,
            offerLinks,
            OfferTextCombiner(null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    fun onEvent(event: BnplPartsEvent) {
        when (event) {
            is PayClicked -> {
                // The tap is reported before the null checks below, so it is counted even when no
                // payment follows.
                metrics.report(
                    MetricEvent(MetricAction.TOUCH_PAY, MetricScreen.BNPL_PARTS_VIEW, MetricActionType.TOUCH)
                )
                // Returns silently if no tool is selected or no card data has arrived yet.
                val selectedTool = selectedToolFlow.value ?: return
                val screenData = cardsStateFlow.value ?: return
                // Returns when the info or list is null or no tool matches the selected card
                // number.
                val targetTool = screenData.paymentToolInfo?.toolList?.firstOrNull { listItem ->
                    listItem.cardNumber == selectedTool.cardNumber
                } ?: return
                // OTP is allowed only when BNPL is permitted both by user and by system.
                val canEmitOtp = PaymentChecks.isAllowed(cartStateHandler, PaymentMethod.BNPL, PaymentOptions.BY_USER) &&
                    PaymentChecks.isAllowed(cartStateHandler, PaymentMethod.BNPL, PaymentOptions.BY_SYSTEM)
                // True only when refresh tokens are allowed and the config flag is set; the config
                // must be an SdkConfigImpl.
                val deviceFinger = if (PaymentChecks.isAllowed(cartStateHandler, PaymentMethod.REFRESH_TOKEN, null)) {
                    (confirmOtp as SdkConfigImpl).refreshTokenEnabled
                } else {
                    false
                }
                (effectHandler as EffectDispatcher).handleEffect(
                    PayWithCard(
                        deviceFinger,
                        targetTool,
                        canEmitOtp,
                        null
                    )
                )
            }

            is CloseClicked -> {
                // CloseAction runs on the IO dispatcher and is cancelled if the view model is
                // cleared.
                viewModelScope.launch(Dispatchers.IO, block = CloseAction(this, null))
            }

            is CardClicked -> {

                val tools = cardsStateFlow.value
                val count = tools?.paymentToolInfo?.toolList?.size ?: 0
                // The card list opens only with two or more tools. For example, one card gives a
                // count of 1, and a null list gives 0; neither sends a metric or an effect.
                if (count > 1) {

                    metrics.report(
                        MetricEvent(MetricAction.TOUCH_CARD, MetricScreen.BNPL_PARTS_VIEW, MetricActionType.TOUCH)
                    )
                    (effectHandler as EffectDispatcher).handleEffect(
                        OpenCardList(toolSelector, null, false)
                    )
                }
            }

            is ApproveToggled -> {
                (sessionState as SessionStateImpl).bnplApproved.value = event.isChecked

                // The approval flag is written to the session before the metric is sent.
                metrics.report(
                    MetricEvent(MetricAction.TOUCH_APPROVE_BNPL, MetricScreen.BNPL_PARTS_VIEW, MetricActionType.TOUCH)
                )
            }

            is DocumentClicked -> {
                val uri = event.uri
                // Index 0 reports a contract view and index 1 an agreement view. Any other index
                // sends no metric, but the link still opens.
                when (event.index) {
                    0 -> metrics.report(
                        MetricEvent(MetricAction.TOUCH_CONTRACT_VIEW, MetricScreen.BNPL_PARTS_VIEW, MetricActionType.TOUCH)
                    )
                    1 -> metrics.report(
                        MetricEvent(MetricAction.TOUCH_AGREEMENT_VIEW, MetricScreen.BNPL_PARTS_VIEW, MetricActionType.TOUCH)
                    )
                }

                (effectHandler as EffectDispatcher).handleEffect(OpenLink(uri))
            }
        }
    }
}
