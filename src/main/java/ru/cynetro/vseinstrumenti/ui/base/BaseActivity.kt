/*
 * Base screen that every activity here can extend: it ties lifecycle callbacks to app-wide
 * broadcasts, background jobs, in-app update prompts and shared dialog and error display.
 * Broadcast receivers are registered in onStart and removed in onStop, so their handlers run only
 * while the screen is visible, and the app event flow is collected over the same STARTED window.
 * onResume tracks the screen, compares a stored content-update time, checks for a downloaded
 * update and re-checks the advertising id, which can enqueue a WorkManager job. At most one
 * CustomizableDialogFragment is held in customDialog, and each new dialog replaces the previous
 * one without firing its dismiss callback. Anonymous session loading runs through RxJava, and its
 * error dialog can retry, clear auth on a 401 or finish the splash screen.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cloud.mindbox.mobile_sdk.Mindbox
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weblinks.AppHosts
import performance.TraceFactory
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import app.mvvm.AppEvents as AppEvent
import app.mvvm.EventChannel as AppEventBus
import app.mvvm.ErrorMapper as ErrorParser
import ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker
import ru.cynetro.vseinstrumenti.data.advertising.getAdvertisingId
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.singleTransformer
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker
import ru.cynetro.vseinstrumenti.data.push.CancelNotificationBroadcastReceiver
import ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.Platform
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.getApiErrorMessage
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.servicepipeinfo.ServicePipeInfoActivity
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.cynetro.vseinstrumenti.ui.webview.ClientMod
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity
import java.util.concurrent.TimeUnit

/**
 * Implements InstallStateUpdatedListener so the activity itself can be registered with
 * appUpdateManager; onStateUpdate forwards each state to the overridable onInstallState.
 */
abstract class BaseActivity : InjectableActivity(), InstallStateUpdatedListener {

    companion object

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var appRepository: UserRepository

    @Inject
    lateinit var errorParser: ErrorParser

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var databaseStorage: LocalDataSource

    @Inject
    lateinit var memoryStorage: MemoryStorage

    @Inject
    lateinit var appEventBus: AppEventBus

    /**
     * Obtained in onStart from the application context. Only the captcha receiver uses it, so that
     * receiver hears in-process local broadcasts only.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Set in onCreate. Before that it is null, so isNetworkConnected reports false and the error
     * helpers receive null.
     */
    protected var connectivityManager: ConnectivityManager? = null

    /**
     * Each Rx subscription is kept so that a repeated request disposes the previous one first;
     * onDestroy disposes all three.
     */
    private var sessionDisposable: Disposable? = null
    private var pushTokenDisposable: Disposable? = null
    private var notificationDisposable: Disposable? = null
    /**
     * The one dialog shown through showCustomizableDialog. The next call replaces it and
     * dismissCustomDialog clears it.
     */
    private var customDialog: CustomizableDialogFragment? = null

    /**
     * When true, onCreate enables edge-to-edge drawing before super.onCreate; subclasses override
     * it to opt out.
     */
    open val backEnabled = true

    /**
     * Reported by trackScreen on every onResume; subclasses override it to name their screen.
     */
    open val screenType: ScreenType = ScreenType.OTHER

    /**
     * Receivers are created once per activity instance and reused, because onStop must unregister
     * the same objects that onStart registered.
     */
    private val anonymousAuthReceiver = AnonymousAuthReceiver()
    private val notEnoughMemoryReceiver = NotEnoughMemoryReceiver()
    private val selectRegionReceiver = SelectRegionReceiver()
    private val registerTokenReceiver = RegisterTokenReceiver()
    private val reviewDialogReceiver = ReviewDialogReceiver()
    private val notificationDialogReceiver = NotificationDialogReceiver()
    private val captchaReceiver = CaptchaEventReceiver()
    private val webimReceiver = WebimReceiver()
    private val fingerprintReceiver = FingerprintUpdateReceiver()
    private val userPropertiesReceiver = UserPropertiesReceiver()

    /**
     * The update-info request is made on first access, and the same Task is kept for the
     * activity's life. Every later checkAppUpdate therefore attaches to that one result instead of
     * querying again.
     */
    private val appUpdateTaskLazy = lazy {
        appUpdateManager.appUpdateInfo
    }

    protected val appUpdateTask: Task<AppUpdateInfo> by appUpdateTaskLazy

    /**
     * Overwritten in onCreate with the stored content-update time; checkContentUpdate compares
     * against it on each resume.
     */
    private var lastContentUpdate = System.currentTimeMillis()
    /**
     * Raw screen position of the last ACTION_DOWN. dispatchTouchEvent compares it with the
     * ACTION_UP position to tell a tap from a drag.
     */
    private var lastTouchPoint: Point = Point(0, 0)

    private val chromePackage = "com.android.chrome"

    /**
     * Called by SelectRegionReceiver with the received broadcast intent; does nothing unless
     * overridden.
     */
    open fun onRegionSelected(data: Intent?) {}

    /**
     * Only the DOWNLOADED status shows the restart snackbar; every other install status is
     * ignored.
     */
    open fun onInstallState(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    open fun trackScreen() {
        analyticsManager.trackViewScreen(screenType)
    }

    /**
     * Called from checkContentUpdate when the stored update time is newer than the one this screen
     * last saw.
     */
    protected open fun onContentUpdated() {
        // do nothing
    }

    /**
     * Called by WebimReceiver on the unread-count action.
     */
    protected open fun onUnreadCountUpdated() {
        // do nothing
    }

    protected open fun showNotificationDialog() {}

    protected open fun showReviewDialog() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is forced off process-wide on every creation, before super.onCreate runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (backEnabled) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)
        lastContentUpdate = preferenceStorage.getContentUpdateTime()
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // restarts it on the next start, so app events are handled only while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appEventBus.events.collect(this@BaseActivity::handleAppEvent)
            }
        }
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A launch intent that carries a notification id marks that notification read. onNewIntent
        // does the same for intents delivered to an existing instance.
        val notificationId = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID")
        if (notificationId != null) handleNotificationIntent(notificationId)
    }

    override fun onDestroy() {
        // Disposed before super so that pending Rx results are no longer delivered to this
        // activity.
        sessionDisposable?.dispose()
        pushTokenDisposable?.dispose()
        notificationDisposable?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val notificationId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID")
        if (notificationId != null) handleNotificationIntent(notificationId)
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in checkAppUpdate. The listener is added again on the next
        // resume if no downloaded update is found.
        appUpdateManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
        checkContentUpdate()
        // Update checks are skipped on SplashActivity and when isGms reports false. The
        // advertising id check runs on every resume.
        if (this !is SplashActivity) {
            if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)) {
                checkAppUpdate()
            }
        }
        checkAdvertisingId()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The dialog is dropped before state is saved. Its click listeners are plain properties on
        // this instance and would be missing from a fragment recreated from saved state.
        dismissCustomDialog()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Each receiver registered here is unregistered in onStop. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so both lists must change
        // together.
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val notEnoughMemoryFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.NOT_ENOUGH_MEMORY")
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(this, notEnoughMemoryReceiver, notEnoughMemoryFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val authFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_ANONYMOUS_AUTH")
        }
        ContextCompat.registerReceiver(this, anonymousAuthReceiver, authFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val fingerprintFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_UPDATE_FINGERPRINT")
        }
        ContextCompat.registerReceiver(this, fingerprintReceiver, fingerprintFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val selectRegionFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_SELECT_REGION")
        }
        ContextCompat.registerReceiver(this, selectRegionReceiver, selectRegionFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val registerTokenFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_REGISTER_TOKEN")
        }
        ContextCompat.registerReceiver(this, registerTokenReceiver, registerTokenFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // One receiver handles both review actions; ReviewDialogReceiver branches on the action.
        val reviewDialogFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_REVIEW_DIALOG")
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_START_REVIEW_DIALOG_TIMER")
        }
        ContextCompat.registerReceiver(this, reviewDialogReceiver, reviewDialogFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val notificationDialogFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_NOTIFICATION_DIALOG")
        }
        ContextCompat.registerReceiver(this, notificationDialogReceiver, notificationDialogFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val captchaFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_CAPTCHA")
        }
        // The captcha receiver is registered with the local manager, so it hears only
        // LocalBroadcastManager sends and not Context.sendBroadcast.
        localBroadcastManager?.registerReceiver(captchaReceiver, captchaFilter)

        val webimReceiverFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_PUSH_TOKEN")
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT")
        }
        ContextCompat.registerReceiver(this, webimReceiver, webimReceiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val userPropertiesFilter = IntentFilter().apply {
            addAction("ru.cynetro.vseinstrumenti.actions.ACTION_UPDATE_USER_PROPERTIES")
        }
        ContextCompat.registerReceiver(this, userPropertiesReceiver, userPropertiesFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        // Must mirror onStart exactly; captchaReceiver is removed from the local manager rather
        // than from the context.
        unregisterReceiver(notEnoughMemoryReceiver)
        unregisterReceiver(anonymousAuthReceiver)
        unregisterReceiver(selectRegionReceiver)
        unregisterReceiver(registerTokenReceiver)
        unregisterReceiver(reviewDialogReceiver)
        unregisterReceiver(notificationDialogReceiver)
        unregisterReceiver(webimReceiver)
        unregisterReceiver(fingerprintReceiver)
        unregisterReceiver(userPropertiesReceiver)
        localBroadcastManager?.unregisterReceiver(captchaReceiver)
        super.onStop()
    }

    /**
     * An explicit id wins. Null falls back to the stored user's juridical person id, and if that
     * is missing too the job is still enqueued with no usable id.
     */
    fun startReceiptCodeWorker(jurPersonId: String?) {
        val id = jurPersonId ?: preferenceStorage.getUser()?.juridicalPerson?.id
        Log.d("BaseActivity", "start GetReceiptCodeWorker, id = $id")

        // The job waits until any network is connected.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData: Data = Data.Builder()
            .putString("KEY_JURIDICAL_PERSON_ID", id)
            .build()

        // Exponential backoff from 30 seconds: WorkManager doubles the wait on each retry, giving
        // about 30, 60, 120 seconds and so on.
        val unrolledWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(GetReceiptCodeWorker::class.java).setInputData(inputData)
            // Настройка Retry и Backoff
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setConstraints(constraints).build()

        // REPLACE under a fixed unique name cancels any pending or running receipt-code job before
        // enqueuing this one, so at most one exists at a time.
        WorkManager.getInstance(this.applicationContext).enqueueUniqueWork(
            "GetReceiptCodeWorker",
            ExistingWorkPolicy.REPLACE,
            unrolledWork
        ).result
    }

    /**
     * Cancels by the same unique name that startReceiptCodeWorker uses.
     */
    fun cancelReceiptCodeWorker() {
        Log.d("BaseActivity", "cancel GetReceiptCodeWorker")
        WorkManager.getInstance(this.applicationContext)
            .cancelUniqueWork("GetReceiptCodeWorker")
    }

    /**
     * Sends an explicit broadcast to CancelNotificationBroadcastReceiver with a fixed notification
     * id. It then reports the click to analytics and to the push SDK with the same content and
     * message ids.
     */
    fun handlePushClick(contentId: String?, msgId: String?) {
        val intent = Intent(this, CancelNotificationBroadcastReceiver::class.java).apply {
            putExtra("NOTIFY_ID_KEY", 123)
        }
        sendBroadcast(intent)
        analyticsManager.trackPushClick(contentId, msgId)
        Mindbox.onPushClicked(applicationContext, contentId, msgId)
    }

    /**
     * Same network constraint, backoff and REPLACE policy as the receipt-code job, but with no
     * input data.
     */
    fun startProductReviewWorker() {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val unrolledWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(GetProductReviewWorker::class.java)
            // Настройка Retry и Backoff
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setConstraints(constraints).build()

        WorkManager.getInstance(this.applicationContext).enqueueUniqueWork(
            "GetProductReviewWorker",
            ExistingWorkPolicy.REPLACE,
            unrolledWork
        ).result
    }

    /**
     * Asks before leaving a page with unsaved input; onSubmitHandler runs only when the user
     * confirms.
     */
    fun showExitConfirmDialog(onSubmitHandler: () -> Unit) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.exit_confirm_title,
                messageResId = R.string.exit_confirm_message,
                buttonPositiveResId = R.string.leave,
                buttonNegativeResId = R.string.stay
            ),
            positiveCallback = onSubmitHandler
        )
    }

    /**
     * Replaces any current dialog. The old dialog's dismiss listener is cleared before dismissing,
     * so the swap does not run its dismiss callback. dismissAllowingStateLoss does not fail when
     * state is already saved. A null callback leaves the matching listener unset.
     */
    fun showCustomizableDialog(
        dialog: CustomizableDialogFragment,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null,
        thirdButtonCallback: (() -> Unit)? = null,
        spannablePartCallback: (() -> Unit)? = null,
        itemListClickCallback: ((Any) -> Unit)? = null
    ) {
        customDialog?.onDismissListener = null
        customDialog?.dismissAllowingStateLoss()

        customDialog = dialog
        customDialog?.onPositiveClickListener = positiveCallback
        customDialog?.onNegativeClickListener = negativeCallback
        customDialog?.onDismissListener = dismissCallback
        customDialog?.onThirdButtonClickListener = thirdButtonCallback
        customDialog?.onSpannablePartClickListener = spannablePartCallback
        customDialog?.onItemListClickListener = itemListClickCallback
        // The style is applied before show, so the dialog uses the app theme without a frame.
        customDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App)
        customDialog?.show(supportFragmentManager, CustomizableDialogFragment::class.java.name)
    }

    /**
     * False when the manager is not yet set or there is no active network.
     */
    protected fun isNetworkConnected(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard, unless the tap
     * lands in another EditText. Every path still passes the event to super, so views receive all
     * touches.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Example: a down at (100, 200) and an up at (100, 200) count as a tap. An up at
                // (100, 230) counts as a drag and skips focus handling. Coordinates are truncated
                // to whole pixels before the comparison.
                lastTouchPoint = Point(event.rawX.toInt(), event.rawY.toInt())
            }
            MotionEvent.ACTION_UP -> {
                // если юзер водил пальцем, то это не клик, а например скролл
                if (lastTouchPoint != Point(event.rawX.toInt(), event.rawY.toInt())) {
                    return super.dispatchTouchEvent(event)
                }
                val focusedView = currentFocus
                if (focusedView is EditText) {
                    val outRect = Rect()
                    focusedView.getGlobalVisibleRect(outRect)
                    // getGlobalVisibleRect gives screen coordinates, which match rawX and rawY. A
                    // tap inside the focused field keeps its focus.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        focusedView.clearFocus()
                        val editTexts = mutableListOf<View>()
                        // Every EditText in the window is gathered fresh on each tap, so fields
                        // added later are included.
                        collectEditTexts(window.decorView, editTexts)
                        // клавиатура прячется, только если касание не попало в другое поле ввода
                        val shouldHideKeyboard = !editTexts.any { editText ->
                            val outRectInner = Rect()
                            editText.getGlobalVisibleRect(outRectInner)
                            outRectInner.contains(event.rawX.toInt(), event.rawY.toInt())
                        }
                        if (shouldHideKeyboard) {
                            hideKeyboard(focusedView)
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Depth-first walk from view that appends each EditText found beneath it.
     */
    private fun collectEditTexts(view: View, editTextList: MutableList<View>) {
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                collectEditTexts(child, editTextList)
            }
        } else if (view is EditText) {
            editTextList += view
        }
    }

    /**
     * Both overloads delegate to extension helpers with errorParser and connectivityManager, and
     * pass default along unchanged.
     */
    fun getErrorMessage(error: Throwable, default: String? = null): String {
        return getErrorMessage(error, errorParser, connectivityManager, default)
    }

    fun getErrorMessage(
        apiError: Errors.Error?,
        default: String? = null
    ): String {
        return getApiErrorMessage(apiError, errorParser, connectivityManager, default)
    }

    protected fun getConnectivityManagerOrNull(): ConnectivityManager? {
        return connectivityManager
    }

    fun setWindowInsetsListener(rootView: View, onInsetsChanged: (Boolean, Int, Int) -> Unit) {
        // Installing the listener is posted to rootView's queue rather than done at once.
        rootView.post { applyWindowInsets(this@BaseActivity, rootView, onInsetsChanged) }
    }

    @Suppress("DEPRECATION")
    private fun applyWindowInsets(
        activity: BaseActivity,
        rootView: View,
        onInsetsChanged: (Boolean, Int, Int) -> Unit
    ) {
        // Any exception while installing the listener is swallowed by runCatching, which leaves no
        // listener in place.
        runCatching {
            // Captured by this listener, so it remembers the last reported state; onInsetsChanged
            // fires only when visibility changes, not on every inset pass.
            var isKeyboardVisible = false
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // From API 30, a positive IME bottom inset means the keyboard is visible. Below
                // that, top plus bottom system insets above a quarter of the decor view height
                // count as a keyboard. With a 2000 px decor view the threshold is 500: 80 + 900 =
                // 980 is visible, while 80 + 120 = 200 is not.
                val keyboardVisibleNow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    imeHeight > 0
                } else {
                    val screenHeight = activity.window.decorView.height
                    insets.systemWindowInsetTop + insets.systemWindowInsetBottom > screenHeight * 0.25
                }
                if (keyboardVisibleNow != isKeyboardVisible) {
                    onInsetsChanged(keyboardVisibleNow, imeHeight, navBarHeight)
                    isKeyboardVisible = keyboardVisibleNow
                }
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    /**
     * If the cached update info shows a completed download, the restart snackbar appears.
     * Otherwise, including when the task failed, this activity listens for install state changes
     * until onPause.
     */
    private fun checkAppUpdate() {
        appUpdateTask.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            } else {
                appUpdateManager.registerListener(this@BaseActivity)
            }
        }
    }

    /**
     * The ad id is fetched on Dispatchers.IO. A first run, a changed id or a missing device id
     * stores the new id and sets the fingerprint-update flag. Linking starts only for an
     * authorized user and only while the flag is set. While the user is not authorized, the flag
     * remains for a later resume.
     */
    protected fun checkAdvertisingId() {
        lifecycleScope.launch {
            val lastAdID = preferenceStorage.getLastAdvertisingId()
            val newAdID = getAdvertisingId(applicationContext, Dispatchers.IO, true)
            val currentDeviceID = preferenceStorage.getCurrentDeviceId()
            val isAuth = preferenceStorage.isAuthorized()
            Log.d("BaseActivity", "isAuth: $isAuth, AdID: lastAdID = $lastAdID, actualAdID = $newAdID")

            if (lastAdID == null || lastAdID != newAdID || currentDeviceID.isNullOrEmpty()) {
                preferenceStorage.setLastAdvertisingId(newAdID)
                preferenceStorage.setFingerprintUpdateNeeded(true)
            }

            if (isAuth) {
                if (preferenceStorage.isFingerprintUpdateNeeded()) {
                    startFingerprintLinking(preferenceStorage.getDeviceId(), newAdID)
                }
            }
        }
    }

    /**
     * Enqueues LinkFingerprintWorker with both ids, using the same network constraint, backoff and
     * REPLACE behaviour as the other jobs; a new call cancels a pending link job.
     */
    protected fun startFingerprintLinking(deviceId: String?, advertisingId: String?) {
        Log.d("BaseActivity", "startFingerprintLinking, deviceID = $deviceId, advId = $advertisingId")
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData: Data = Data.Builder()
            .putString("KEY_DEVICE_ID", deviceId)
            .putString("KEY_ADVERTISING_ID", advertisingId)
            .build()

        val unrolledWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LinkFingerprintWorker::class.java).setInputData(inputData)
            // Настройка Retry и Backoff
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setConstraints(constraints).build()

        WorkManager.getInstance(this.applicationContext).enqueueUniqueWork(
            "LinkFingerprintWorker",
            ExistingWorkPolicy.REPLACE,
            unrolledWork
        ).result
    }

    /**
     * Indefinite snackbar on the content root; its action calls completeUpdate to install the
     * downloaded update.
     */
    private fun showUpdateSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.update_finished, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.restart_action) {
                appUpdateManager.completeUpdate()
            }
            .show()
    }

    /**
     * InstallStateUpdatedListener entry point. It forwards to onInstallState so that subclasses
     * can override the reaction.
     */
    override fun onStateUpdate(state: InstallState) {
        onInstallState(state)
    }

    /**
     * Unlike the other receivers, this one ignores unknown actions instead of throwing.
     */
    inner class NotEnoughMemoryReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.NOT_ENOUGH_MEMORY" -> {
                    showNotEnoughMemoryDialog()
                }
            }
        }
    }

    /**
     * Any action other than the one in its filter throws IllegalStateException. The same holds for
     * each receiver below that has an else branch.
     */
    inner class AnonymousAuthReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_ANONYMOUS_AUTH" -> {
                    loadSession()
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class SelectRegionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_SELECT_REGION" -> {
                    onRegionSelected(intent)
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class RegisterTokenReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_REGISTER_TOKEN" -> {
                    // A missing or empty token is dropped without sending.
                    val pushToken = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TOKEN")
                    if (!pushToken.isNullOrEmpty()) {
                        sendPushToken(pushToken)
                    }
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class ReviewDialogReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_REVIEW_DIALOG" -> {
                    Log.d("BaseActivity", "ACTION_SHOW_REVIEW_DIALOG")
                    showReviewDialog()
                }

                "ru.cynetro.vseinstrumenti.actions.ACTION_START_REVIEW_DIALOG_TIMER" -> {
                    Log.d("BaseActivity", "ACTION_START_REVIEW_DIALOG_TIMER")
                    (application as? App)?.startReviewDialogTimer()
                }

                else -> throw IllegalStateException()
            }
        }
    }

    fun dismissCustomDialog() {
        // The dismiss listener is cleared first, so an explicit dismissal does not run the
        // caller's dismiss callback.
        customDialog?.onDismissListener = null
        customDialog?.dismissAllowingStateLoss()

        customDialog = null
    }

    inner class WebimReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_PUSH_TOKEN" -> {
                    // обновление push-токена здесь не обрабатывается
                }

                "ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT" -> {
                    onUnreadCountUpdated()
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class FingerprintUpdateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_UPDATE_FINGERPRINT" -> {
                    // Uses the stored ids rather than a fresh lookup, and links without the
                    // authorization check that checkAdvertisingId applies.
                    val deviceId = preferenceStorage.getDeviceId()
                    val advertisingId = preferenceStorage.getLastAdvertisingId()
                    startFingerprintLinking(deviceId, advertisingId)
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class UserPropertiesReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_UPDATE_USER_PROPERTIES" -> {
                    remoteConfigManager.updateAllUserProperties()
                }

                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Example: this screen last saw 1000 and another screen stored 1500. On resume
     * onContentUpdated runs and 1500 is kept, so the next resume with 1500 still stored does
     * nothing. An equal or older stored time never triggers it.
     */
    protected open fun checkContentUpdate() {
        val newLastContentUpdate = preferenceStorage.getContentUpdateTime()
        if (lastContentUpdate < newLastContentUpdate) {
            onContentUpdated()
            Log.d("BaseActivity", "update content")
            lastContentUpdate = newLastContentUpdate
        } else {
            Log.d("BaseActivity", "not update content")
        }
    }

    /**
     * Only ServicePipeBlockEvent is handled. REORDER_TO_FRONT brings an existing
     * ServicePipeInfoActivity in the task forward instead of stacking another.
     */
    private fun handleAppEvent(event: AppEvent) {
        when (event) {
            is AppEvent.ServicePipeBlockEvent -> {
                val intent = ServicePipeInfoActivity.createIntent(this, event.lastRequest)
                    .apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
                startActivity(intent)
            }
        }
    }

    private fun handleNotificationIntent(notificationId: String) {
        // Marks the notification read through RxSchedulers.background(). A newer intent disposes
        // the earlier write first.
        notificationDisposable?.dispose()
        notificationDisposable = Completable.fromAction {
            databaseStorage.setNotificationRead(notificationId)
        }
            .compose(RxSchedulers.background())
            .subscribe()
    }

    inner class NotificationDialogReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_NOTIFICATION_DIALOG" -> {
                    Log.d("BaseActivity", "ACTION_SHOW_NOTIFICATION_DIALOG")
                    showNotificationDialog()
                }

                else -> throw IllegalStateException()
            }
        }
    }

    inner class CaptchaEventReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ru.cynetro.vseinstrumenti.actions.ACTION_CAPTCHA" -> {
                    // A missing URL becomes an empty string, and the WebView screen still opens
                    // with it.
                    val url = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL") ?: ""
                    Log.d("HTTPTAG", "CaptchaEventReceiver start, url = $url")
                    val startIntent = WebViewActivity.createIntent(this@BaseActivity, url, getString(R.string.captcha_check), ClientMod.CAPTCHA)
                    // REORDER_TO_FRONT reuses an existing WebView screen in the task, which is
                    // then started for a result with a fixed request code.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivityForResult(startIntent, 12093)
                }

                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Any lookup failure yields false, such as the package not being installed.
     */
    private fun isChromeInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo(chromePackage, PackageManager.GET_META_DATA)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Fallback used when no custom tab can be opened.
     */
    private fun openUrl(context: Context, url: Uri, title: String?, mod: ClientMod) {
        val host = url.host

        val isChecker = AppHosts.isAppHost(host)
        // An external viewer is used only in DEFAULT mode for hosts that AppHosts rejects.
        // Every other case opens the in-app WebView.
        when {
            mod == ClientMod.DEFAULT && !isChecker -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showCustomSnackbar(
                        findViewById(android.R.id.content),
                        getString(R.string.android_app_activity_not_found_error)
                    )
                }
            }

            else -> {
                context.startActivity(
                    WebViewActivity.createIntent(
                        context,
                        url.toString(),
                        title,
                        mod
                    )
                )
            }
        }
    }

    /**
     * Opens a page in a custom tab, pinned to chromePackage when that package is installed.
     * ActivityNotFoundException falls back to openUrl with the possibly rewritten uri. Any other
     * failure prints the stack trace and calls onError.
     */
    protected fun openChromeTabsIntent(
        context: Context,
        webPageUri: Uri,
        title: String? = null,
        mod: ClientMod = ClientMod.DEFAULT,
        onError: () -> Unit = {}
    ) {
        // параметр from_app добавляется только к ссылкам сайта, кроме режимов оплаты и капчи
        val query = webPageUri.query
        // An absent or empty query gets the parameter after "?"; an existing query gets it after
        // "&".
        val first = query == null || query.isEmpty()
        val auxParam = "${if (first) "?" else "&"}from_app=1"
        val siteHost = webPageUri.host
        // The uri is kept as is for payment and captcha modes, for a missing host or one without
        // vseinstrumenti.ru, and for links that already carry from_app, so the parameter is never
        // added twice.
        val useUriForChrome =
            mod == ClientMod.PAYMENT || mod == ClientMod.CAPTCHA || siteHost == null || !siteHost.contains("vseinstrumenti.ru") || webPageUri.getQueryParameter(
                "from_app"
            ) != null
        val uri = if (useUriForChrome) webPageUri else StringBuilder(
            webPageUri.buildUpon().encodedFragment(null).build().toString()
        ).append(auxParam).append(webPageUri.encodedFragment?.let { "#$it" } ?: "").toString().toHttpUri()

        try {
            val builder = CustomTabsIntent.Builder()
            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.whiteColor))
            builder.setDefaultColorSchemeParams(params.build())
            val customTabsIntent = builder.build()
            // The package is set only when present; otherwise the system picks the handler.
            if (isChromeInstalled(context)) {
                customTabsIntent.intent.setPackage(chromePackage)
            }
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            if (e is ActivityNotFoundException) {
                openUrl(context, uri, title, mod)
            } else {
                e.printStackTrace()
                onError()
            }
        }
    }

    /**
     * A null messageRes falls back to the default message. onPositive is bound to the positive
     * button.
     */
    protected fun showCloseFormDialog(messageRes: Int? = null, onPositive: () -> Unit) {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_dialog_warning,
            titleResId = R.string.close_form_dialog_title,
            messageResId = messageRes ?: R.string.close_form_dialog_message,
            buttonPositiveResId = R.string.close_form_dialog_positive_btn,
            buttonNegativeResId = R.string.close_form_dialog_negative_btn
        )
        showCustomizableDialog(dialog, onPositive)
    }

    protected fun showNotEnoughMemoryDialog() {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_dialog_warning,
            titleResId = R.string.error_device_low_ram_received,
            messageResId = R.string.error_device_low_ram,
            buttonPositiveResId = R.string.alert_ok
        )

        showCustomizableDialog(dialog)
    }

    /**
     * callback is bound to the positive button.
     */
    protected fun showCustomThanksSuccessDialog(messageRes: Int, callback: () -> Unit = {}) {
        val thanksDialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_topical_good,
            titleResId = R.string.dialog_thanks_title,
            messageResId = messageRes,
            buttonPositive = getString(R.string.alert_ok)
        )

        showCustomizableDialog(thanksDialog, callback)
    }

    /**
     * Every view lookup is nullable, so a layout without one of the error-state views just skips
     * that part. Connected: the error title or a generic one, with the description hidden and an
     * error animation. Offline: fixed no-internet texts and animation. The running animation is
     * cancelled first and the new one started last.
     */
    protected fun showErrorState(view: View, error: Errors.Error?) {
        val animationView = view.findViewById<LottieAnimationView?>(R.id.view_error_state_image)
        val titleView = view.findViewById<TextView?>(R.id.view_error_state_title)
        val descriptionView = view.findViewById<TextView?>(R.id.view_error_state_description)

        animationView?.cancelAnimation()

        if (isNetworkConnected()) {
            if (!error?.title.isNullOrEmpty()) {
                titleView?.text = error?.title
            } else {
                titleView?.text = getString(R.string.common_error)
            }
            descriptionView?.visibility = View.GONE
            animationView?.setAnimation(R.raw.lottie_sadcat)
        } else {
            titleView?.text = getString(R.string.no_internet_title)
            descriptionView?.text = getString(R.string.no_internet_message)
            descriptionView?.visibility = View.VISIBLE
            animationView?.setAnimation(R.raw.lottie_internet_disconnect)
        }

        animationView?.playAnimation()
    }

    fun showErrorSnackbar(view: View, error: Errors.Error?, crash: Boolean) {
        // Resolves to the Errors.Error overload. crash only decides whether the message is
        // recorded as a Crashlytics custom key; the snackbar is shown either way.
        val errorMessage = getErrorMessage(error)
        if (crash) {
            Firebase.crashlytics.setCustomKey("title", errorMessage)
        }
        showCustomSnackbar(view, errorMessage, Snackbar.LENGTH_LONG)
    }

    fun showErrorMessage(view: View, error: Throwable) {
        val errorMessage = getErrorMessage(error)
        // Only HTTP errors set the Crashlytics key.
        if (error is HttpException) {
            Firebase.crashlytics.setCustomKey("title", errorMessage)
        }
        showCustomSnackbar(view, errorMessage, Snackbar.LENGTH_LONG)
    }

    /**
     * An unauthorized user only gets the pending flag, so the token can be sent later. For an
     * authorized user, a new send disposes any earlier request.
     */
    private fun sendPushToken(pushToken: String) {
        if (preferenceStorage.isAuthorized()) {
            pushTokenDisposable?.dispose()
            pushTokenDisposable = authRepository.sendPushToken(pushToken, Platform.HUAWEI)
                .compose(singleTransformer())
                .subscribe(
                    {
                        Log.d("PushTokenRegister", "push-token success: $pushToken")
                    },
                    {
                        Log.e("PushTokenRegister", "push-token fail")
                        it.printStackTrace()
                    }
                )
        } else {
            preferenceStorage.setPushTokenPending(true)
        }
    }

    private fun finishIfSplash() {
        if (this is SplashActivity) {
            finish()
        }
    }

    /**
     * On success the session is passed to ignoreSession and discarded. On failure showErrorDialog
     * appears, and its buttons lead to a retry, a reset to splash, or finishing the splash screen.
     */
    private fun loadSession() {
        sessionDisposable?.dispose()
        sessionDisposable = authRepository.anonymousAuth()
            .compose(singleTransformer())
            .subscribe(this::ignoreSession) { throwable ->
                showErrorDialog(throwable)
            }
    }

    private fun ignoreSession(session: Session) {
    }

    private fun handleSessionError(e: Throwable) {
        // A 401 clears auth data and both tokens, then restarts at splash. Any other error repeats
        // anonymous auth, which shows this dialog again if it fails.
        if (e is HttpException && e.code() == 401) {
            preferenceStorage.clearAuthData()
            preferenceStorage.setSessionToken(null)
            preferenceStorage.setRefreshToken(null)
            openSplash()
        } else {
            loadSession()
        }
    }

    private fun showErrorDialog(throwable: Throwable) {
        // The unknown_error string is passed as the default text for the dialog body.
        val body = getErrorMessage(throwable, getString(R.string.unknown_error))
        if (throwable is HttpException) {
            Firebase.crashlytics.setCustomKey("title", body)
        }
        val dialog = CustomizableDialogFragment.create(
            titleResId = R.string.alert_error_text,
            message = body,
            buttonPositiveResId = R.string.alert_retry,
            buttonNegativeResId = R.string.alert_later
        )

        // The positive button retries and the negative button means later; later finishes the
        // activity only when it is the splash screen.
        showCustomizableDialog(
            dialog,
            { handleSessionError(throwable) },
            { finishIfSplash() }
        )
    }

    private fun openSplash() {
        SplashActivity.createIntent(this).apply {
            // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so splash
            // starts alone.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
        }
    }
}
