package app.spay

/**
 * Builds the payment sheet's view model for this session as the SDK's DI graph would
 * (SdkDependencies.viewModelFactory): the session's stage store, analytics and EventChannel, the
 * session store as its payment data, the session's server calls as its interactors, and the SDK's
 * start settings (a touch outside the sheet closes it, as a dialog's does).
 */
internal fun SdkDependencies.createPaymentViewModel3(): PaymentViewModel3 {
    val cards = ListOfCardsRepository(session, otpApi)
    return PaymentViewModel3(
        store = stateHolder,
        screenContext = analytics,
        eventChannel = effectHandler,
        paymentData = session,
        analytics = analytics,
        cardsInteractor = cards,
        bnplInteractor = cards,
        otpInteractor = otpApi,
        profileInteractor = otpApi,
        paymentInteractor = cards,
        bonusesInteractor = BonusesPaymentState(otpApi, effectHandler, paymentContext),
        orderInteractor = cards,
        authTokenProvider = AuthTokenProvider { (stateHolder.state.value.stage as? SdkAuthStarted)?.authorization?.authCode },
        bindingSettingsHolder = BindingSettingsHolder(),
        initConfigHolder = InitConfigFeature(InitConfig(enableOutsideTouchCancelling = true)),
        appConfig = object : AppConfig {},
        resultInfoProvider = ResultInfoProvider { session.merchantData?.orderId },
    )
}
