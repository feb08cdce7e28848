/*
 * View model for the payment sheet. As soon as it is constructed, it launches InitialLoadBlock on
 * Dispatchers.Default, and it derives progress and screen content from the shared store's state.
 * Dismissal reports a payment result to the registered callback, and auth results are turned into
 * effects on the event channel. buildAuthRequest assembles the token and SDK auth bodies from the
 * order screen's merchant data.
 */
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
import logging.Logger

internal class PaymentViewModel3(
    val store: StateStore,
    screenContext: AnalyticsInteractor,
    val eventChannel: EventChannel,
    paymentData: OrderScreenViewModel,
    analytics: AnalyticsTracker,
    val cardsInteractor: ListOfCardsRepository,
    val bnplInteractor: ListOfCardsRepository,
    val otpInteractor: OtpApiImpl,
    val profileInteractor: OtpApiImpl,
    val paymentInteractor: ListOfCardsRepository,
    val bonusesInteractor: BonusesPaymentState,
    val orderInteractor: ListOfCardsRepository,
    val authTokenProvider: AuthTokenProvider,
    val bindingSettingsHolder: BindingSettingsHolder,
    initConfigHolder: Feature,
    val appConfig: AppConfig,
    val resultInfoProvider: ResultInfoProvider
) : PaymentSheetViewModel(paymentData, screenContext, analytics, eventChannel) {

    var session: PaymentSession? = null
    /**
     * When this is still null at dismissal, a Cancel result is built in its place.
     */
    var paymentResult: PaymentResult? = null
    /**
     * Content starts as loading at InitialStage, and contentState is the read-only view of it.
     */
    val mutableContentState = MutableStateFlow(ContentState(LoadingContent(InitialStage.INSTANCE)))
    val contentState: StateFlow<ContentState> = mutableContentState.asStateFlow()
    /**
     * Shows true until the first mapped store state arrives; the upstream is collected only while
     * someone subscribes.
     */
    val progressVisible: StateFlow<Boolean> = (store as ViewModelStateHolder).state
        .map(ProgressMapper())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)
    /**
     * Stays null until ScreenContentMapper has produced a value from the store state.
     */
    val screenContent = (store as ViewModelStateHolder).state
        .map(ScreenContentMapper(this, screenContext))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    /**
     * Read once at construction; it throws SdkNotInitializedError when no init config is set, so
     * the view model cannot be built before the SDK is initialized.
     */
    val isOutsideTouchCancelling: Boolean =
        ((initConfigHolder as InitConfigFeature).initConfig ?: throw SdkNotInitializedError).enableOutsideTouchCancelling

    /**
     * Runs after the state fields above are initialized, so the launched block sees them already
     * set.
     */
    init {
        viewModelScope.launch(Dispatchers.Default, block = InitialLoadBlock(this))
    }

    /**
     * The base class handles every action first, and extra work is done only for DismissAction.
     */
    override fun handleAction(action: ScreenAction) {
        super.handleAction(action)
        if (action == DismissAction) {
            val callback = PaymentCallbackHolder.callback
            if (callback != null) {
                var result = paymentResult
                if (result == null) {
                    (paymentData as OrderScreenViewModel).payStrategyState.value
                    // The cancel result combines the provider's result info with the current
                    // cancel message.
                    result = PaymentResult.Cancel(
                        resultInfoProvider.get(),
                        (paymentData as OrderScreenViewModel).cancelMessage.asStateFlow().value as String
                    )
                }
                callback.invoke(result)
            }
            // Only a flow still in a non-terminal stage is marked cancelled, so a finished flow's
            // final state is kept.
            if ((store as ViewModelStateHolder).state.value.stage !is TerminalStage) {
                (eventChannel as EffectHandler).handleEffect(CancelledState.INSTANCE)
            }
            // The base dismiss hook runs last, after the callback and the state update.
            onDismiss?.invoke()
        }
    }

    /**
     * A successful UserAuthResult asks for full emission with the result and true, an
     * AlternativeAuthResult asks with null and false, any other success completes auth, and a
     * failure emits AuthFailedEvent.
     */
    fun handleAuthResult(authResult: AuthResult) {
        if (authResult.isSuccess()) {
            Logger.Default.tag("FullEmissionAuthResult").d("authResult: $authResult")
            (eventChannel as EffectHandler).handleEffect(
                when (authResult) {
                    is UserAuthResult -> AskForFullEmissionAction(SingletonScreenActions.INSTANCE, authResult, true)
                    is AlternativeAuthResult -> AskForFullEmissionAction(SingletonScreenActions.INSTANCE, null, false)
                    else -> AuthCompletedEvent
                }
            )
        } else {
            (eventChannel as EffectHandler).handleEffect(AuthFailedEvent)
        }
    }

    /**
     * Null when no binding settings are held.
     */
    val bindingEnabled: Boolean?
        get() = bindingSettingsHolder.settings?.enabled

    // Returns null for binding payments; the auth body is only built when an auth result is given.
    suspend fun buildAuthRequest(
        requestContext: RequestContext,
        authResult: UserAuthResult?
    ): AuthRequestData? {
        // Binding payments return before merchant data is read, so a missing merchant then causes
        // no error.
        if ((paymentData as OrderScreenViewModel).payStrategyState.value is PayStrategy.PayWithBinding) return null
        // Every other strategy needs merchant data and throws MerchantDataMissingException without
        // it.
        val merchantData = (paymentData as OrderScreenViewModel).merchantData ?: throw MerchantDataMissingException
        val authorization = merchantData.authorization
        // The token scope uses the same session, merchant login and order in both returned forms.
        val tokenScope = ListOfCardsRequestBody(
            (paymentData as OrderScreenViewModel).getSessionId(),
            merchantData.merchantLogin,
            false,
            merchantData.orderId
        )

        // Without an auth result, the SDK auth body is left null.
        if (authResult == null) return AuthRequestData(authorization, requestContext, tokenScope, null)
        val authScope = authResult.authData
        val sessionId = (paymentData as OrderScreenViewModel).getSessionId()
        val loginOrUuid = authScope?.login
        // Suspends while the client token is fetched on the IO dispatcher.
        val clientToken = withContext(Dispatchers.IO, TokenRequestBlock(authTokenProvider))
        // The body reuses the session id and merchant fields from above, with a fixed redirect and
        // the SBOL auth method. Its login is null when the auth result has no auth data.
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
