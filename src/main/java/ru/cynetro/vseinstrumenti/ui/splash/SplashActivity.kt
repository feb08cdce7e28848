/*
 * Runs the launch screen: it collects link data from the launch intent, the referrer, Adjust,
 * AppMetrica deferred deep links and Huawei app linking, then watches SplashViewModel's LiveData
 * and flows to decide where to go next. onCreate wires everything in a fixed order, and parsing
 * the launch link comes before handleIntentData because that method checks the two redirect fields
 * to decide whether the raw link still needs resolving. initialRedirect and siteRedirect are
 * shared by the link callbacks and by navigation, which passes one of them on to the home,
 * onboarding or redirect screens. Token, redirect-request and device-settings failures go through
 * viewModel.handleResult, while navigation targets from rulesLiveData pick home, onboarding or
 * update.
 */
package ru.cynetro.vseinstrumenti.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.core.app.TaskStackBuilder
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.DeferredDeeplinkListener
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import app.mvvm.LoadState as Response
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiAGConnectAppLinkingImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.model.LastPromoPopupData
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RulesWidgetUpdate
import ru.cynetro.vseinstrumenti.data.push.BasePush
import ru.cynetro.vseinstrumenti.data.push.toPushOrNull
import ru.cynetro.vseinstrumenti.data.remote.response.DeviceSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.mergeData
import ru.cynetro.vseinstrumenti.extensions.parseLinkQueryParams
import ru.cynetro.vseinstrumenti.extensions.parseUtmParams
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity
import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * The AndroidX splash screen is installed by hand in onCreate, so lint's custom splash screen
 * check is suppressed for this activity.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : HiltSplashActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the injected factory is read only on first use, which happens in onCreate after
     * super.onCreate.
     */
    val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }
    /**
     * Parsed once from the launch intent's extras on first use and cached afterwards; null when
     * the extras yield no push.
     */
    private val pushLazy: BasePush? by lazy {
        intent.extras.toPushOrNull(applicationContext)
    }
    /**
     * Set from the launch link's query params in onCreate or from a successful link resolution;
     * used in navigateToTarget only when a saved code exists.
     */
    private var initialRedirect: Redirect? = null
    /**
     * Set by the AppMetrica and Huawei deferred-link callbacks and passed to every home and
     * onboarding destination; without a saved code it falls back to initialRedirect.
     */
    private var siteRedirect: Redirect? = null
    override val backEnabled: Boolean = true
    override val screenType: ScreenType = ScreenType.START_SCREEN

    /**
     * True picks StepOnboardingActivity and false picks OnboardingActivity, both read from remote
     * config at the moment onboarding opens.
     */
    private fun shouldShowOnboarding(): Boolean {
        return remoteConfigManager.isStartOnboardingRedesignEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX SplashScreen library requires installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // A launcher start on top of an existing task only brings that task forward
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action!!.startsWith(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }
        // When a referrer exists it is merged into the intent before the link data is parsed
        // below.
        getReferrer()?.let { intent.mergeData(it) }
        // Adjust and AppMetrica receive the launch link before this activity parses it.
        processAdjustDeeplink()
        // With no intent data both the redirect and the UTM params are null, and saveUtmParams
        // then receives null.
        val linkQueryParams = intent.data?.parseLinkQueryParams(analyticsManager)
        initialRedirect = linkQueryParams?.redirect
        viewModel.saveUtmParams(linkQueryParams?.utmParams)
        // The deferred-link callbacks can arrive after this returns, so handleIntentData may still
        // see siteRedirect as null.
        initDeeplinks()
        // resolveLink may start here before the observers below subscribe; LiveData delivers its
        // latest value to a new observer, so an early result is still handled.
        handleIntentData()
        viewModelSubscribe()
        setupComposeContent()
        analyticsManager.trackAppOpened()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only reports the open: the activity's intent property is not replaced, so a link in the
        // new intent is not parsed.
        AppMetrica.reportAppOpen(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model learns again whether Google services are present
        // each time the splash screen becomes visible.
        viewModel.onSplashResumed(HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this))
        // Tags later crash reports with this screen as their place.
        FirebaseCrashlytics
            .getInstance()
            .setCustomKey("place", "SplashActivity")
    }

    private fun initDeeplinks() {
        // When a deferred deep link loads, its parsed redirect replaces siteRedirect and its UTM
        // params are saved, the same way the launch link's are.
        AppMetrica.requestDeferredDeeplink(object : DeferredDeeplinkListener {
            override fun onDeeplinkLoaded(deepLink: String) {
                val deepLinkUri = Uri.parse(deepLink)
                val linkQueryParams = deepLinkUri?.parseLinkQueryParams(analyticsManager)
                siteRedirect = linkQueryParams?.redirect
                viewModel.saveUtmParams(linkQueryParams?.utmParams)
            }

            override fun onError(
                error: DeferredDeeplinkListener.Error,
                referrer: String?,
            ) {
                // Errors are only logged, and navigation continues without a deferred redirect.
                Log.e("AppMetrica", "error: ${error.description}")
            }
        })
        // Any exception from the Huawei app-linking setup is caught and ignored, so siteRedirect
        // is then left as it was.
        try {
            HuaweiAGConnectAppLinkingImpl
                .getInstance(this, analyticsManager)
                .setup({ redirect, utmParams ->
                    siteRedirect = redirect
                    viewModel.saveUtmParams(utmParams)
                }, ::printError)
        } catch (e: Exception) {
        }
    }

    /**
     * Error callback for Huawei app linking; it only prints the stack trace.
     */
    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    private fun handleIntentData() {
        // A link counts as already handled when either redirect is set; for example, a launch URL
        // whose query yielded a redirect skips resolveLink and goes straight to siteRedirectReady.
        val isDeeplinkAdjust = initialRedirect != null || siteRedirect != null
        val appLinkData = intent?.data

        if (!isDeeplinkAdjust && appLinkData != null && appLinkData.isHierarchical) {
            // The referer field of the link's UTM params is replaced with the activity's referrer,
            // or null when there is none.
            viewModel.saveUtmParams(
                appLinkData.parseUtmParams()?.copy(referer = getReferrer()?.toString()),
            )
            viewModel.resolveLink(appLinkData.toString())
        } else {
            viewModel.siteRedirectReady()
        }
    }

    private fun processAdjustDeeplink() {
        // Uses the activity's own launch intent, while processDeeplinkIntent does the same for an
        // intent built from a push.
        val deeplink: AdjustDeeplink = AdjustDeeplink(intent.data)
        AppMetrica.reportAppOpen(this)
        Adjust.processDeeplink(deeplink, applicationContext)
    }

    /**
     * Called just before a push target starts, so Adjust and AppMetrica see the push's link.
     */
    private fun processDeeplinkIntent(intent: Intent) {
        val deeplink = AdjustDeeplink(intent.data)
        AppMetrica.reportAppOpen(intent)
        Adjust.processDeeplink(deeplink, applicationContext)
    }

    private fun setupComposeContent() {
        // The screen's action callback retries by calling viewModel.refresh.
        setContent {
            SplashScreen(
                splashViewModel = viewModel,
                onAction = {
                    viewModel.refresh()
                },
            )
        }
    }

    /**
     * Idle and success both signal siteRedirectReady, and success first stores the resolved
     * redirect in initialRedirect; Loading is ignored; an error shows a dialog whose dismiss
     * button also calls siteRedirectReady, so the flow continues after a failure.
     */
    private fun handleRedirectResponse(response: Response<Redirect?>) {
        when (response) {
            is Response.ErrorState -> showError(response.error)
            is Response.Idle -> {
                viewModel.siteRedirectReady()
            }
            is Response.Loading -> Unit
            is Response.SuccessState -> {
                initialRedirect = response.data
                viewModel.siteRedirectReady()
            }
        }
    }

    private fun viewModelSubscribe() {
        // Not wrapped in a one-shot event, so the latest settings are handled again whenever this
        // observer re-attaches.
        viewModel.dataLiveData.observe(this) {
            handleDeviceSettings(it)
        }
        // ifNotHandled makes each navigation target run once, even when the observer is attached
        // again after recreation.
        viewModel.rulesLiveData.observe(this) { event ->
            event.ifNotHandled {
                navigateToTarget(it)
            }
        }
        viewModel.tokenLiveData.observe(this) {
            it.ifNotHandled {
                handleSplashState(it)
            }
        }
        viewModel.redirectLiveData.observe(this) {
            it.ifNotHandled {
                handleRedirectRequestState(it)
            }
        }
        // flowWithLifecycle collects only while the activity is at least STARTED, and
        // collectLatest cancels an unfinished handler when a newer state arrives.
        lifecycleScope.launch {
            viewModel.redirectStateFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest(::handleRedirectResponse)
        }
        // A loading event cancels the receipt-code worker, and a receipt event below starts it
        // with the received code.
        viewModel.loadingLiveData.observe(this) { event ->
            event.handleIfNotHandled { cancelReceiptCodeWorker() }
        }
        viewModel.receiptLiveData.observe(this) { event ->
            event.handleIfNotHandled { receiptCode ->
                startReceiptCodeWorker(receiptCode)
            }
        }
        // Each error event shows one dialog whose buttons retry or exit.
        viewModel.errorLiveData.observe(this) {
            it.ifNotHandled {
                showErrorDialog2(it)
            }
        }
    }

    /**
     * Error and Idle both report the no-connection result, and needShowDialog reflects
     * connectivity at the moment of the call; only success persists settings.
     */
    private fun handleDeviceSettings(state: Response<DeviceSettingsResponse>) {
        val isNetworkAvailable: Boolean = isNetworkConnected()

        if (state is Response.ErrorState) {
            viewModel.handleResult(
                needShowDialog = isNetworkAvailable,
                animation = R.raw.state_empty,
                title = R.string.msg_splash_not_connected,
                description = R.string.msg_splash_no_internet,
                error = state.error,
            )
        } else if (state is Response.Idle) {
            viewModel.handleResult(
                needShowDialog = isNetworkAvailable,
                animation = R.raw.state_empty,
                title = R.string.msg_splash_not_connected,
                description = R.string.msg_splash_no_internet,
            )
        }

        if (state is Response.SuccessState) {
            val deviceSettingsResponse = state.data
            val newPromoPopupSettings = deviceSettingsResponse.promoPopupSettings

            preferenceStorage.apply {
                val lastPromoPopupData = getLastPromoPopupData()
                // The stored promo record changes only when the id changes: stored id 5 and new id
                // 7 give LastPromoPopupData(7, period or 0, 0); null new settings clear the
                // record; a matching id keeps the stored record as is.
                if (lastPromoPopupData?.id != newPromoPopupSettings?.id) {
                    setLastPromoPopupData(
                        newPromoPopupSettings?.let {
                            LastPromoPopupData(
                                newPromoPopupSettings.id,
                                newPromoPopupSettings.period ?: 0,
                                0,
                            )
                        },
                    )
                }
            }
            // A missing count sets the limit to 0.
            val viewedProductCount = deviceSettingsResponse.viewedProductsStorageCount ?: 0
            preferenceStorage.setViewedProductsStorageLimit(viewedProductCount)
            // A null or empty value leaves the previously stored remote-config settings in place.
            deviceSettingsResponse.remoteConfigSystemSettings?.let {
                if (it.isNotEmpty()) {
                    preferenceStorage.setRemoteConfigSettings(it)
                }
            }
            // The view model hears of activation through configActivated; markContentReady is
            // called right after the fetch is requested.
            remoteConfigManager.fetchAndActivate2(viewModel::configActivated)
            viewModel.markContentReady()
            preferenceStorage.setLinkFingerprintUrl(deviceSettingsResponse.linkFingerprintUrl)
            // The fingerprint URL is stored before linking starts, using the stored device and
            // advertising ids.
            startFingerprintLinking(preferenceStorage.getDeviceId(), preferenceStorage.getAdvertisingId())
        }
    }

    /**
     * On success the advertising id is checked before navigation starts; Idle and Error report the
     * no-connection result.
     */
    private fun handleSplashState(state: Response<*>) {
        val isNetworkAvailable: Boolean = isNetworkConnected()
        when (state) {
            is Response.Idle -> {
                viewModel.handleResult(
                    needShowDialog = isNetworkAvailable,
                    animation = R.raw.state_empty,
                    title = R.string.msg_splash_not_connected,
                    description = R.string.msg_splash_no_internet,
                )
            }

            is Response.ErrorState -> {
                viewModel.handleResult(
                    needShowDialog = isNetworkAvailable,
                    animation = R.raw.state_empty,
                    title = R.string.msg_splash_not_connected,
                    description = R.string.msg_splash_no_internet,
                    error = state.error,
                )
            }

            is Response.Loading -> {}
            is Response.SuccessState -> {
                checkAdvertisingId()
                viewModel.startNavigation(this)
            }
        }
    }

    /**
     * On success the view model continues navigation; Idle and Error report the no-connection
     * result, the same way as for the token.
     */
    private fun handleRedirectRequestState(state: Response<*>) {
        val isNetworkAvailable: Boolean = isNetworkConnected()
        when (state) {
            is Response.Idle -> {
                viewModel.handleResult(
                    needShowDialog = isNetworkAvailable,
                    animation = R.raw.state_empty,
                    title = R.string.msg_splash_not_connected,
                    description = R.string.msg_splash_no_internet,
                )
            }

            is Response.ErrorState -> {
                viewModel.handleResult(
                    needShowDialog = isNetworkAvailable,
                    animation = R.raw.state_empty,
                    title = R.string.msg_splash_not_connected,
                    description = R.string.msg_splash_no_internet,
                    error = state.error,
                )
            }

            is Response.SuccessState -> {
                viewModel.continueNavigation(this)
            }

            is Response.Loading -> {}
        }
    }

    /**
     * A HomeActivity target is started alone; any other target, or one without a component, gets a
     * home intent beneath it so Back leads home; if starting fails, only home is started.
     */
    private fun startTargetIntent(targetIntent: Intent) {
        val builder = TaskStackBuilder.create(this)
        val intent =
            HomeActivity.createIntentFromPush(
                context = this,
            )

        try {
            targetIntent.component?.let {
                if (it.className == HomeActivity::class.java.name) {
                    builder.addNextIntent(targetIntent).startActivities()
                } else {
                    builder.addNextIntent(intent).addNextIntent(targetIntent).startActivities()
                }
            } ?: builder.addNextIntent(intent).addNextIntent(targetIntent).startActivities()
        } catch (e: Exception) {
            builder.addNextIntent(intent).startActivities()
        }
    }

    /**
     * HARD update mode overrides every other path. With a saved code the order is push, then
     * initialRedirect, then target; for example, target 1 with no push and initialRedirect set
     * opens home with that redirect through startTargetIntent.
     */
    private fun navigateToTarget(target: Int) {
        val deviceSettingsResponse = viewModel.dataLiveData.value?.getSuccessData()

        val widgetUpdate = deviceSettingsResponse?.updateRules

        if (widgetUpdate?.mode == RulesWidgetUpdate.Mode.HARD) {
            openUpdate()
            finish()
        } else {
            if (viewModel.hasSavedCode()) {
                val targetIntent =
                    if (target != 2) {
                        createPushFromIntentOrNull()
                    } else {
                        null
                    }
                // A push with no content falls through to initialRedirect or the target.
                if (targetIntent != null && targetIntent.isNotEmpty) {
                    val targetIntent =
                        targetIntent.createPushIntent(
                            context = this,
                        )?.also {
                            processDeeplinkIntent(it)
                            startTargetIntent(it)
                            finish()
                        }
                    // When no intent can be built from the push, the plain target is used instead.
                    if (targetIntent == null) {
                        navigateByTarget(target)
                    }
                } else if (initialRedirect != null) {
                    val targetIntent =
                        HomeActivity.createRedirectIntent(
                            context = this,
                            redirect = initialRedirect,
                        )
                    startTargetIntent(targetIntent)
                    finish()
                } else {
                    navigateByTarget(target)
                }
            } else {
                // Without a saved code the launch redirect is used only when no deferred redirect
                // arrived.
                siteRedirect = siteRedirect ?: initialRedirect
                navigateByTarget(target)
            }
        }
    }

    // 0: home after splash, 1: home, 2: onboarding, 3: update
    private fun navigateByTarget(target: Int) {
        // finish runs for every value, including values outside 0–3.
        when (target) {
            0 -> openHomeAfterSplash()
            1 -> openHome()
            2 -> openOnboarding()
            3 -> openUpdate()
        }
        finish()
    }

    /**
     * Opens home as a first launch, not from the drawer, with siteRedirect attached.
     */
    private fun openHomeAfterSplash() {
        startActivity(
            HomeActivity.createRegionsIntent(
                context = this,
                isFirstLaunch = true,
                fromDrawer = false,
                redirect = siteRedirect,
            ),
        )
    }

    private fun openHome() {
        startActivity(
            HomeActivity.createRedirectIntent(
                context = this,
                redirect = siteRedirect,
            ),
        )
    }

    private fun openOnboarding() {
        if (shouldShowOnboarding()) {
            startActivity(StepOnboardingActivity.createIntent(this, siteRedirect))
        } else {
            startActivity(OnboardingActivity.createIntent(this, siteRedirect))
        }
    }

    /**
     * requireNotNull throws when there is no success data or no update rules; target 3 reaches
     * this without the HARD-mode check.
     */
    private fun openUpdate() {
        val response = viewModel.dataLiveData.value?.getSuccessData()
        val widgetUpdate = response?.updateRules

        val intent = UpdateActivity.createIntent(this, requireNotNull(widgetUpdate))
        startActivity(intent)
    }

    /**
     * Returns the cached push parsed from the launch extras.
     */
    private fun createPushFromIntentOrNull() = pushLazy

    /**
     * The dialog's negative button continues the redirect flow through siteRedirectReady.
     */
    private fun showRedirectError(errorMessage: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = 2132017759,
                title = errorMessage,
                buttonNegativeResId = 2132017182,
            ),
            negativeCallback = viewModel::siteRedirectReady,
        )
    }

    private fun showErrorDialog2(throwable: Throwable) {
        // Falls back to the generic load-error text when no message can be derived from the
        // throwable.
        val message = getErrorMessage(throwable, getString(R.string.msg_error_load))
        // Only HTTP errors record the message as a Crashlytics key.
        if (throwable is HttpException) {
            Firebase.crashlytics.setCustomKey("title", message)
        }
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = 2132017759,
                title = message,
                buttonNegativeResId = com.vseinstrumenti.core.R.string.repeat_button,
                buttonPositiveResId = com.vseinstrumenti.core.R.string.exit_application_button,
            ),
            negativeCallback = { viewModel.refresh() },
            positiveCallback = { finish() },
        )
    }

    /**
     * Turns redirect failures into a message and shows them through showRedirectError.
     */
    private fun showError(t: Throwable) {
        showRedirectError(getErrorMessage(t, getString(R.string.msg_error_load)))
    }

    companion object {
        /**
         * Builds an explicit intent that opens this activity.
         */
        fun createIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }
}
