package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * ViewModel для экрана Bnpl.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class BnplViewModel(
    interactor: Interactor,
    sdkController: SdkComponent,
    sdkDataController: SdkDataController,
    val sdkEventSender: EventChannel,
    val resourceComponent: ResourceComponent,
    val navigation: Navigator
) : BaseScreenInteractor(interactor, sdkController, sdkEventSender) {

    /**
     * Snapshot of the controller's BNPL screen state, exposed read-only.
     */
    val screenState = MutableStateFlow((sdkController as SdkComponentImpl).bnplScreenState).asStateFlow()

    /**
     * Re-selects the payment plan whenever screen data changes; null until a subscriber appears.
     */
    val unpaidPaymentPlan: StateFlow<PaymentPlanBnplResponseBody?> = (sdkController as SdkComponentImpl).screenDataFlow
        .mapLatest { PaymentPlanBnplSelector()(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val bnplAgreementContent = unpaidPaymentPlan
        .mapLatest { AgreementContentMapper()(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val justASecond = bnplAgreementContent
        .mapLatest { JustASecondMapper()(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Eagerly started so the checkbox content is computed even before any view subscribes.
     */
    private val bnplCheckbox = unpaidPaymentPlan
        .mapLatest { PaymentPlanMapper(this@BnplViewModel)(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The offer text follows the current plan value and is recomputed whenever the plan changes.
     */
    val justASecondFlow = combine(
        bnplCheckbox,
        unpaidPaymentPlan.mapLatest { plan -> plan?.offerText?.let { formatText(it) } }
    ) { content, offerText -> OfferCombiner()(content, offerText) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Combines agreement content with screen data; emits only after both sides have produced a
     * value.
     */
    val bnplAgreementText = combine(
        justASecond,
        (sdkController as SdkComponentImpl).screenDataFlow
            .mapLatest { ScreenDataMapper()(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    ) { agreement, screenData -> AgreementCombiner()(agreement, screenData) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val loadingState = (sdkController as SdkComponentImpl).isLoadingFlow

    /**
     * Starts as false (hidden) until the loading flow is collected.
     */
    val visibilityFlow = loadingState
        .mapLatest { VisibilityMapper()(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        // Check the data holder content. If it's not available, an exception is raised.
        val dataController = sdkDataController as SdkDataControllerImpl
        // The screen needs order data already loaded; otherwise construction fails with the
        // current state in the message.
        if (dataController.state.value.dataHolder !is OrderScreenDataContent) {
            throw DataNotLoadedException(dataController.state.value.toString())
        }
    }

    /**
     * Обработка действий на экране ренды плана оплат BNPL.
     */
    fun handleAction(action: PaymentPayload) {
        when (action) {
            // Confirm and decline run on the IO dispatcher so network work stays off the main
            // thread.
            ConfirmAction -> viewModelScope.launch(Dispatchers.IO) { BnplConfirmTask(this@BnplViewModel)() }

            DefaultPollOption -> viewModelScope.launch(Dispatchers.IO) { BnplDeclineTask(this@BnplViewModel)() }
            // ZeroStage and OneStage report screen appear and disappear for lifecycle analytics.
            ZeroStage -> analyticsSender.send(
                AnalyticsEvent(BnplEvent.LC_BNPL_VIEW_APPEARED, AnalyticsScreen.BNPL_VIEW, AnalyticsEventType.LC)
            )
            OneStage -> analyticsSender.send(
                AnalyticsEvent(BnplEvent.LC_BNPL_VIEW_DISAPPEARED, AnalyticsScreen.BNPL_VIEW, AnalyticsEventType.LC)
            )
            is TokenHolder -> {
                val index = action.index
                val url = action.url
                // Index 0 is the contract link, 1 the agreement link; other indexes send no event
                // but still open the link.
                when (index) {
                    0 -> analyticsSender.send(
                        AnalyticsEvent(BnplEvent.TOUCH_CONTRACT_VIEW, AnalyticsScreen.BNPL_VIEW, AnalyticsEventType.TOUCH)
                    )
                    1 -> analyticsSender.send(
                        AnalyticsEvent(BnplEvent.TOUCH_AGREEMENT_VIEW, AnalyticsScreen.BNPL_VIEW, AnalyticsEventType.TOUCH)
                    )
                }
                (sdkEventSender as EffectHandler).handleEffect(OpenLinkEvent(url))
            }
            is BooleanState -> {
                (sdkComponent as SdkComponentImpl).bnplCheckboxChecked.value = action.value
                // The checkbox state is stored before the touch event is reported.
                analyticsSender.send(
                    AnalyticsEvent(BnplEvent.TOUCH_APPROVE_BNPL, AnalyticsScreen.BNPL_VIEW, AnalyticsEventType.TOUCH)
                )
            }
        }
    }

}
