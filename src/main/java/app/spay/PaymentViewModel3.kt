package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

internal class PaymentViewModel3(
    val store: ScreenStateStore,
    screenContext: ScreenContext,
    val eventChannel: EventChannel,
    paymentData: PaymentDataSource,
    analytics: Analytics,
    val cardsInteractor: CardsInteractor,
    val bnplInteractor: BnplInteractor,
    val otpInteractor: OtpInteractor,
    val profileInteractor: ProfileInteractor,
    val paymentInteractor: PaymentInteractor,
    val bonusesInteractor: BonusesInteractor,
    val orderInteractor: OrderInteractor,
    val authTokenProvider: AuthTokenProvider,
    val bindingSettingsHolder: BindingSettingsHolder,
    initConfigHolder: InitConfigHolder,
    val appConfig: AppConfig,
    val resultInfoProvider: ResultInfoProvider
) : PaymentViewModel(paymentData, screenContext, analytics, eventChannel) {

    var session: PaymentSession? = null
    var paymentResult: PaymentResult? = null
    val mutableContentState = MutableStateFlow(ContentState(LoadingContent(InitialStage)))
    val contentState: StateFlow<ContentState> = mutableContentState.asStateFlow()
    val progressVisible: StateFlow<Boolean> = (store as ScreenStateStoreImpl).state
        .map(ProgressMapper())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)
    val screenContent = (store as ScreenStateStoreImpl).state
        .map(ScreenContentMapper(this, screenContext))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    val isOutsideTouchCancelling: Boolean =
        ((initConfigHolder as InitConfigHolderImpl).initConfig ?: throw MissingInitConfigError).enableOutsideTouchCancelling

    init {
        viewModelScope.launch(Dispatchers.Default, block = InitialLoadBlock(this))
    }

    override fun handleAction(action: ScreenAction) {
        super.handleAction(action)
        if (action == DismissAction) {
            val callback = PaymentCallbackHolder.callback
            if (callback != null) {
                var result = paymentResult
                if (result == null) {
                    (paymentData as PaymentDataSourceImpl).payStrategy.value
                    result = PaymentResult.Cancel(
                        resultInfoProvider.get(),
                        (paymentData as PaymentDataSourceImpl).cancelMessage.asStateFlow().value as String
                    )
                }
                callback.invoke(result)
            }
            if ((store as ScreenStateStoreImpl).state.value.screen !is ResultScreen) {
                (eventChannel as EffectHandler).handleEffect(ExitEvent)
            }
            onDismiss?.invoke()
        }
    }

    fun handleAuthResult(authResult: AuthResult) {
        if (authResult.isSuccess()) {
            Logger.Default.tag("FullEmissionAuthResult").d("authResult: $authResult")
            (eventChannel as EffectHandler).handleEffect(
                when (authResult) {
                    is UserAuthResult -> HolidayViewModel2(FullEmissionSource, authResult, true)
                    is AlternativeAuthResult -> HolidayViewModel2(FullEmissionSource, null, false)
                    else -> AuthCompletedEvent
                }
            )
        } else {
            (eventChannel as EffectHandler).handleEffect(AuthFailedEvent)
        }
    }

    val bindingEnabled: Boolean?
        get() = bindingSettingsHolder.settings?.enabled

    // Returns null for binding payments; the auth body is only built when an auth result is given.
    suspend fun buildAuthRequest(
        requestContext: RequestContext,
        authResult: UserAuthResult?
    ): AuthRequestData? {
        if ((paymentData as PaymentDataSourceImpl).payStrategy.value is PayStrategy.PayWithBinding) return null
        val merchantData = (paymentData as PaymentDataSourceImpl).merchantData ?: throw MissingMerchantDataError
        val authorization = merchantData.authorization
        val tokenScope = ListOfCardsRequestBody(
            (paymentData as PaymentDataSourceImpl).sessionId(),
            merchantData.merchantLogin,
            false,
            merchantData.orderId
        )

        if (authResult == null) return AuthRequestData(authorization, requestContext, tokenScope, null)
        val authScope = authResult.authData
        val sessionId = (paymentData as PaymentDataSourceImpl).sessionId()
        val loginOrUuid = authScope?.login
        val clientToken = withContext(Dispatchers.IO, TokenRequestBlock(authTokenProvider))
        val sdkAuthScope = SdkAuthRequestBody(
            authRedirectUrl = "spaysdk://payment",
            sessionId = sessionId,
            authLogin = loginOrUuid,
            bnplToken = clientToken,
            orderId = merchantData.orderId,
            merchantLogin = merchantData.merchantLogin,
            appPackage = merchantData.appPackage,
            authMethod = SdkAuthRequestBody.AuthMethod.SBOL.value
        )
        return AuthRequestData(authorization, requestContext, tokenScope, sdkAuthScope)
    }
}
