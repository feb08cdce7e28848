/*
 * Drives the splash screen's startup. On resume it records whether Google services are available,
 * requests a session token that is published no sooner than a fixed delay, and preloads the user
 * when a token is stored. Navigation then either requests the user into redirectLiveData, or
 * obtains a push token (Firebase or Huawei) and calls loadStartupData. That method zips device
 * settings, comparison history and an optional receipt code into dataLiveData. Results leave
 * through several LiveData fields and two StateFlows. The rules state is posted once, only after
 * both markContentReady and siteRedirectReady have been called.
 */
package ru.cynetro.vseinstrumenti.ui.splash

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.ui.message.WholesaleDiscountWebView as ErrorInfo
import app.ui.message.MessageItem
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiAGConnectServicesConfigImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiCrashlyticsImpl
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.model.RulesWidgetUpdate
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceiptCodeResponse
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.Platform
import ru.cynetro.vseinstrumenti.data.repo.RoutingRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.data.remote.response.DeviceSettingsResponse
import ru.cynetro.vseinstrumenti.ui.base.Event
import text.UiText
import app.searchhistory.SearchHistoryViewModel

// класс представления, который управляет состоянием при открытии экрана

class SplashViewModel(
    authRepository: AuthRepository,
    subscriptionRepository: UserRepository,
    storage: PreferenceStorage,
    private val comparisonRepository: ComparisonRepository,
    private val memoryStorage: MemoryStorage,
    db: LocalDataSource,
    private val remoteConfigManager: RemoteConfigManager,
    private val ordersRepository: OrdersRepository,
    private val routingRepository: RoutingRepository,
) : SearchHistoryViewModel(storage, authRepository, subscriptionRepository, db), LifecycleObserver {
    /**
     * Each holder keeps the most recently started request; starting a new one overwrites the
     * field.
     */
    private var navigationReadySubscription: SingleRequestSubscription? = null
    private var redirectSubscription: SingleRequestSubscription? = null
    private var tokenSubscription: SingleRequestSubscription? = null
    private var deviceSettingsSubscription: LifecycleSingleTask? = null

    // изменяемое состояние данных об ошибке
    private val mutableUiState = MutableStateFlow(UiState())
    /**
     * Read-only view for observers; writes go only through updateUiState.
     */
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    val tokenLiveData = MutableLiveData<Event<LoadState<String>>>()
    val redirectLiveData = MutableLiveData<Event<LoadState<*>>>()
    val rulesLiveData = MutableLiveData<Event<Int>>()
    val dataLiveData = MutableLiveData<LoadState<DeviceSettingsResponse>>()
    val errorLiveData = MutableLiveData<Event<Throwable>>()
    val receiptLiveData = MutableLiveData<Event<String>>()
    val loadingLiveData = MutableLiveData<Event<Any?>>()

    /**
     * Starts as loading, so collectors see loading before any resolveLink call.
     */
    private val mutableRedirectState = MutableStateFlow<LoadState<Redirect?>>(LoadState.loading())
    val redirectStateFlow: StateFlow<LoadState<Redirect?>> = mutableRedirectState.asStateFlow()

    /**
     * Stays true until onSplashResumed sets it. It chooses Firebase or Huawei for the push token,
     * the platform sent with device settings, and whether HTTP errors go to Huawei Crashlytics.
     */
    private var isGmsAvailable = true
    /**
     * Set only from a successful device settings response; until then postRulesState falls into
     * its else branch.
     */
    private var updateMode = RulesWidgetUpdate.Mode.NONE

    /**
     * Gate flags that are only ever set to true here, so once both are true they stay true.
     */
    private val mutableContentReady = MutableStateFlow(false)
    private val mutableNavigationReady = MutableStateFlow(false)

    /**
     * Launches the one-shot collector in viewModelScope as soon as the model is created, before
     * either flag can be set.
     */
    init {
        combineNavigationReadyState()
    }

    // состояние экрана
    data class UiState(val errorState: MessageItem? = null)

    // когда готовы и контент, и навигация, один раз публикуется состояние правил
    private fun combineNavigationReadyState(scope: CoroutineScope = viewModelScope): Job =
        scope.launch {
            /**
             * Example: after markContentReady the pair is (true, false) and is filtered out;
             * siteRedirectReady then gives (true, true), which passes; take(1) ends the collection
             * after one postRulesState.
             */
            combine(mutableContentReady, mutableNavigationReady) { contentReady, navigationReady -> contentReady && navigationReady }
                .filter { it }
                .take(1)
                .collect { postRulesState() }
        }

    /**
     * Setting an already true StateFlow emits nothing, so repeated calls have no further effect.
     */
    fun siteRedirectReady() {
        mutableNavigationReady.value = true
    }

    fun markContentReady() {
        mutableContentReady.value = true
    }

    // the activated remote config values are handed on as analytics user properties
    fun configActivated() {
        remoteConfigManager.updateAllUserProperties()
    }

    private fun subscribeNavigationState() {
        // Zipping with this timer keeps the token from being published before 1250 ms, even when
        // it is available at once.
        val timer = Single.just(true).delay(1250, TimeUnit.MILLISECONDS)

        // On the default path the session's access and refresh tokens are saved, and the cart
        // token is published in preference to the plain token.
        var tokenSingle = withErrorHandling(
            getSession()
                .map { session ->
                    preferences.setAccessToken(session.accessToken)
                    preferences.setRefreshToken(session.refreshToken)
                    session.cartToken ?: session.token
                }
        )
        // The custom token replaces the chain before anything subscribes, so no session request is
        // made; the default token is used when no custom token is stored.
        if (preferences.isCustomTokenEnabled()) {
            tokenSingle = Single.just(preferences.getCustomToken() ?: preferences.getDefaultToken())
        }

        // The token is emitted only when both the timer and the token Single succeed; an error in
        // either reaches the subscription instead.
        val tokenResult = timer.zipWith(tokenSingle) { _, token -> token }
        val subscription = SingleRequestSubscription(tokenResult to tokenLiveData)
        navigationReadySubscription = subscription
        subscription.trackDisposable()
    }

    // the stored session while a token is kept, else a new anonymous one
    private fun getSession(): Single<Session> =
        if (preferences.getUserToken().isBlank()) {
            // A blank stored token leads to anonymous authentication through the repository.
            getHistoryRepository().anonymousAuth()
        } else {
            // Otherwise a Session is rebuilt from stored preferences without a network call.
            Single.just(
                Session(preferences.getUserToken(), preferences.cartToken, preferences.getAccessToken(), preferences.getJwtRefreshToken())
            )
        }

    // HTTP-ошибки отправляются в Huawei Crashlytics, если нет сервисов Google
    fun <T> withErrorHandling(source: Single<T>): Single<T> {
        // Values and errors pass through unchanged; the only side effect is reporting
        // HttpException when Google services are unavailable.
        return source.doOnError { e ->
            if (e is HttpException && !isGmsAvailable) {
                HuaweiCrashlyticsImpl.getInstance().recordException(e)
            }
        }
    }

    private fun clearCaches() {
        memoryStorage.clear()
    }

    fun scheduleCacheClear() {
        // Clearing runs on the io scheduler. The disposable joins the model's disposables so it is
        // tracked with the others.
        val disposable = Completable.fromCallable { clearCaches() }.subscribeOn(Schedulers.io()).subscribe()
        disposables.add(disposable)
    }

    /**
     * Reads the "client/app_id" value from the Huawei config on a separate thread. A failure is
     * logged and null is stored.
     */
    class HmsTokenThread(private val context: Context, private val model: SplashViewModel) : Thread() {
        override fun run() {
            var hmsToken: String? = null
            try {
                hmsToken = HuaweiAGConnectServicesConfigImpl.getInstance().getString(context, "client/app_id")
            } catch (e: Exception) {
                Log.e(TAG, "get token failed, $e")
            }
            Log.i(TAG, "got hms token: $hmsToken")
            // The stored value is overwritten even when it is null. loadStartupData runs whether
            // or not the read succeeded.
            model.preferences.setHmsToken(hmsToken)
            model.loadStartupData(context)
        }
    }

    /**
     * Each branch ends in exactly one loadStartupData call: directly when push is disabled, after
     * the Firebase task completes (even on failure), or from HmsTokenThread.
     */
    fun continueNavigation(context: Context) {
        if (!preferences.isPushEnabled()) {
            loadStartupData(context)
            return
        }
        if (isGmsAvailable) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                Log.i(TAG, "got gms token: ${if (task.isSuccessful) task.result else task.exception}")
                if (task.isSuccessful) {
                    preferences.setGmsToken(task.result)
                }
                loadStartupData(context)
            }
        } else {
            HmsTokenThread(context, this).start()
        }
    }

    fun startNavigation(context: Context) {
        // The Single is built before the check but runs only when subscribed, so without a token
        // no user request is made.
        val single = withErrorHandling(getProductRepository().getUser())
        if (preferences.getUserToken().isNotBlank()) {
            // Flags a needed update before the user is requested into redirectLiveData.
            preferences.setUpdateRequired(true)
            val subscription = SingleRequestSubscription(single to redirectLiveData)
            redirectSubscription = subscription
            subscription.trackDisposable()
        } else {
            continueNavigation(context)
        }
    }

    fun resolveLink(url: String): Job = viewModelScope.launch {
        // Emits loading first so every call restarts the redirect state before the result or error
        // arrives.
        mutableRedirectState.emit(LoadState.loading())
        runCatching { routingRepository.linkToRedirect(url) }
            .onSuccess { redirect -> mutableRedirectState.emit(LoadState.success(redirect)) }
            .onFailure { e -> mutableRedirectState.emit(LoadState.error(e)) }
    }

    fun refresh() {
        // Removes any shown error before the token is requested again.
        clearErrorState()
        subscribeNavigationState()
    }

    fun onSplashResumed(value: Boolean) {
        // Stores availability before starting requests, then records the launch time in
        // milliseconds.
        isGmsAvailable = value
        subscribeNavigationState()
        loadStartupDataForNavigation()
        preferences.setLastLaunchTime(System.currentTimeMillis())
    }

    private fun loadStartupDataForNavigation() {
        // The user is preloaded only when a user token is stored; otherwise nothing is requested.
        if (preferences.getUserToken().isNotEmpty()) {
            val subscription = SingleRequestSubscription(combineWithSuggestions(getProductRepository().getUser() as Single<User>) to MutableLiveData<Any>())
            tokenSubscription = subscription
            subscription.peekDisposable()
        }
    }

    /**
     * True only when the custom token mode is on and a non-empty code is saved.
     */
    fun hasSavedCode(): Boolean =
        preferences.isCustomTokenEnabled() && !preferences.getSavedCode().isNullOrEmpty()

    fun saveUtmParams(params: UtmParams?) {
        // A null value clears previously stored UTM params instead of keeping them.
        if (params != null) {
            preferences.setUtmParams(params)
        } else {
            preferences.clearUtmParams()
        }
    }

    fun handleResult(needShowDialog: Boolean, animation: Int, title: Int, description: Int, error: Throwable? = null) {
        val errorInfoEnabled = preferences.isErrorInfoEnabled()
        val errorInfo = preferences.getErrorInfo()
        // The configured error state is shown only when needShowDialog is false, error info is
        // enabled and present. Otherwise the throwable is posted as is, possibly null.
        if (!needShowDialog && errorInfoEnabled && errorInfo != null) {
            showErrorState(animation, title, description, errorInfo)
        } else {
            errorLiveData.postValue(Event(error))
        }
    }

    /**
     * The int arguments are wrapped as UiText.Resource, so they are read as resource ids.
     */
    private fun showErrorState(animation: Int, title: Int, description: Int, errorInfo: ErrorInfo) {
        updateUiState(
            MessageItem(animation, UiText.Resource(title), UiText.Resource(description), wholesaleDiscountWebView = errorInfo)
        )
    }

    private fun clearErrorState() {
        updateUiState(null)
    }

    /**
     * Compare-and-set loop: if another thread replaces the state between the read and the write,
     * the copy is rebuilt from the new value, so no concurrent update of other UiState fields is
     * lost.
     */
    private fun updateUiState(state: MessageItem?) {
        var currentState: UiState
        var newState: UiState
        do {
            currentState = mutableUiState.value
            newState = currentState.copy(errorState = state)
        } while (!mutableUiState.compareAndSet(currentState, newState))
    }

    // настройки устройства, сравнение и код чека запрашиваются вместе после короткой паузы
    fun loadStartupData(context: Context) {
        // An empty event is posted first so observers can show loading before the combined request
        // starts.
        loadingLiveData.postValue(Event())
        val orderId = preferences.getReceiptOrderId()
        // The receipt code is requested only when an order id is stored. On error the order id
        // goes to receiptLiveData and an empty response replaces the failure, so the zip below
        // still succeeds.
        val receiptCode: Single<out Any> = if (!orderId.isNullOrEmpty()) {
            withErrorHandling(
                ordersRepository.getOrderReceiptCode(orderId)
                    .doOnSuccess { response ->
                        Log.d(TAG, "get receipt code success: ${response.code}")
                    }
                    .doOnError { e ->
                        Log.d(TAG, "get receipt code error: ${e.message}")
                        receiptLiveData.postValue(Event(orderId))
                    }
                    .onErrorReturn { OrderReceiptCodeResponse(null) }
            )
        } else {
            Single.just("")
        }
        // Platform is ANDROID with Google services and HUAWEI otherwise. On success updateMode is
        // stored, and remote config settings are saved only when non-empty.
        val deviceSettings = withErrorHandling(
            (getProductRepository().getDeviceSettings(preferences.getDeviceId(), if (isGmsAvailable) Platform.ANDROID else Platform.HUAWEI) as Single<DeviceSettingsResponse>)
                .doOnSuccess { response ->
                    updateMode = response.updateRules.mode
                    val settings = response.remoteConfigSystemSettings
                    if (!settings.isNullOrEmpty()) {
                        preferences.setRemoteConfigSettings(settings)
                    }
                }
        ).flatMap { response ->
            preferences.setForcedRemoteParams(response.forcedRemoteParams)
            Single.just(response)
        }
        // History is fetched only until comparison is marked loaded. A changed list flags a needed
        // update, and errors become an empty list so they never fail the zip.
        val unauthHistory = if (!preferences.isComparisonLoaded()) {
            comparisonRepository.getUnauthHistory()
                .doOnSuccess { list ->
                    if (preferences.isComparisonChanged(list)) {
                        preferences.setUpdateRequired(true)
                    }
                }
                .onErrorReturn { emptyList() }
        } else {
            Single.just(emptyList())
        }
        // Waits for all three results and keeps only the settings; a device settings error is the
        // only one that reaches dataLiveData as a failure.
        val requestsSingle = Single.zip(deviceSettings, unauthHistory, receiptCode) { settings, _, _ -> settings }
        // None of the requests start until this 250 ms delay ends; the task is then created and
        // subscribed on the main thread.
        Single.just(true).delay(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> e.printStackTrace() }
            .doOnSuccess {
                val task = LifecycleSingleTask(requestsSingle to dataLiveData)
                deviceSettingsSubscription = task
                task.trackDisposable()
            }
            .subscribe()
    }

    private fun postRulesState() {
        val code = preferences.getSavedCode()
        // Worked values: SOFT with rules accepted gives 2, without gives 3. HARD always gives 3.
        // Any other mode gives 2 when accepted; otherwise it gives 1 with a saved code and 0
        // without.
        val state = when (updateMode) {
            RulesWidgetUpdate.Mode.SOFT -> if (preferences.isRulesAccepted()) 2 else 3
            RulesWidgetUpdate.Mode.HARD -> 3
            else -> if (!preferences.isRulesAccepted()) {
                if (code != null) 1 else 0
            } else {
                2
            }
        }
        rulesLiveData.postValue(Event(state))
    }

    companion object {
        /**
         * Log tag shared by this class and HmsTokenThread.
         */
        private const val TAG = "SplashViewModel"
    }
}
