package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.OrderScreenDataResponse

/**
 * View model of the payment tools screen (PaymentToolsFragment): the session's cards as a list (a header, then one
 * CardItem per payment tool), followed while the screen is started (CompletedState .. InactiveState) and rebuilt on
 * UpdateCardList; a tapped card is the payment tool the session pays with, confirmed by a one-time password (ToolInfo
 * with isOtp to the session's EventChannel, whose EffectHandler asks the server for the card's code).
 * The constructor is the one the first commit's ServiceAssembler calls (router = the analytics, ScenarioRepository =
 * the payment's feature registry PaymentContext, which says whether bonuses are shown).
 */
class ScenarioUtils(
    router: AnalyticsInteractor,
    sdkComponent: SdkComponent,
    stateStore: StateStore,
    eventChannel: EventChannel,
    scenarios: PaymentContext,
) : BaseViewModel2<BasePaymentState>(router, sdkComponent, eventChannel) {

    private val session = sdkComponent as OrderScreenViewModel

    private val state = MutableStateFlow<BankCardDataState?>(null)
    val stateFlow: StateFlow<BankCardDataState?> = state.asStateFlow()

    /** The screen's effects (SbpToCardLinkEffect: a card was linked elsewhere, the list is asked again). */
    val eventFlow: StateFlow<AbstractStub?> = MutableStateFlow<AbstractStub?>(null).asStateFlow()

    val bonusAllowed: StateFlow<Boolean> = MutableStateFlow(PaymentChecks.isBonusAllowed(scenarios, BonusType.ANY))

    private var following: Job? = null

    fun onAction(action: BasePaymentState) {
        when (action) {
            is CompletedState -> {
                following?.cancel()
                following = viewModelScope.launch { session.screenDataFlow.collect { state.value = toolsView(it) } }
            }
            is InactiveState -> following?.cancel()
            is UpdateCardList -> state.value = toolsView(session.screenDataFlow.value)
        }
    }

    fun onToolClick(item: CardItem) {
        eventChannel.handleEffect(ToolInfo(isOtp = true, paymentTool = item.tool, isFastMode = false, payMethod = null))
    }

    private fun toolsView(data: OrderScreenDataResponse?): BankCardDataState? {
        val tools = data?.listOfCardsResponseBody?.paymentToolInfo?.toolList ?: return null
        return BankCardDataState.ToolsView(
            listOf<Any>(TextItem(Amount(R.string.spay_tools_header, emptyList()))) + tools.map { tool ->
                CardItem(
                    tool = tool,
                    backgroundColor = R.color.spay_card_background,
                    iconRes = R.drawable.placeholder_credit_card,
                    logo = R.drawable.placeholder_credit_card,
                    title = TextContent(tool.cardNumber),
                    formatRes = R.string.spay_balance_amount,
                    prefix = null,
                    amount = tool.amountData?.let { (it.amount / 100).toInt() },
                    hidePrefix = true,
                )
            },
        )
    }
}

/** What the payment tools screen shows. */
sealed class BankCardDataState {
    /** The list: TextItem and CardItem rows. */
    data class ToolsView(val items: List<Any>) : BankCardDataState()
}

/** The payment tools screen stopped: the list no longer follows the session. */
object InactiveState : BasePaymentState()

/** Build the card list again, after the given change. */
data class UpdateCardList(val type: BankCardsListUpdateType) : BasePaymentState()

enum class BankCardsListUpdateType { SBP_TO_CARD_ADDED }

/** Effect of the payment tools screen: a card was linked through the fast payment system. */
object SbpToCardLinkEffect : AbstractStub()
