/*
 * Runs the two-factor login screen: it requests one-time codes by email or phone, verifies
 * four-character codes and publishes each outcome as an Event on LiveData. Each request is wrapped
 * in a SingleOneShotInteractor that is kept in a field, so cancelRequests can dispose it, and its
 * subscription also goes into the inherited disposables. A CountDownTimer feeds timerValue with
 * the remaining countdown, and an Rx timer flips cursorVisible. cancelAll stops the countdown and
 * the requests but not the cursor timer.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.authorregflow.BaseAuthOrRegFlowViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class TwoFactorAuthViewModel(
    preferenceStorage: PreferenceStorage,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    databaseStorage: LocalDataSource,
) : BaseAuthOrRegFlowViewModel(
    preferenceStorage,
    authRepository,
    userRepository,
    databaseStorage
) {
    /**
     * Holds the remaining time in milliseconds, not seconds; it is 0 before any countdown and
     * after one finishes.
     */
    val timerValue = MutableLiveData<Long>(0)
    val cursorVisible = MutableLiveData<Boolean>()

    private var timer: CountDownTimer? = null
    private var cursorDisposable: Disposable? = null

    /**
     * Receives the results of both verifyCode and confirmCode.
     */
    val verifyResult = MutableLiveData<Event<Resource<Any>>>()
    val sendResult = MutableLiveData<Event<Resource<Any>>>()
    val requestResult = MutableLiveData<Event<Resource<Any>>>()

    /**
     * Shared by both verify methods; a new call replaces the reference, while the earlier
     * subscription is still tracked in disposables.
     */
    private var verifyInteractor: SingleOneShotInteractor? = null
    private var sendInteractor: SingleOneShotInteractor? = null
    private var codeInteractor: SingleOneShotInteractor? = null
    private var emailInteractor: SingleOneShotInteractor? = null
    private var requestInteractor: SingleOneShotInteractor? = null

    val messages = MutableLiveData<Event<Unit>>()

    private var pausedSeconds: Long = 0L
    private var pausedAtMillis: Long = 0L

    fun cancelAll() {
        cancelTimers()
        cancelRequests()
    }

    fun cancelRequests() {
        sendInteractor?.disposeSubscription()
        codeInteractor?.disposeSubscription()
        emailInteractor?.disposeSubscription()
        verifyInteractor?.disposeSubscription()
        requestInteractor?.disposeSubscription()
    }

    fun cancelTimers() {
        // Any throwable from cancel is swallowed; if cancel throws, timer is not cleared.
        try {
            timer?.cancel()
            timer = null
        } catch (ignored: Throwable) {
        }
    }

    fun verifyCode(login: String, code: String) {
        // Only codes of exactly four characters are sent; other lengths post nothing to
        // verifyResult.
        if (code.length == 4) {
            val request = authRepository.loginWithEmailCode(login, code, true)
            val singleRequest = createSignInRequestWithLocalHistory(request)
            verifyInteractor = SingleOneShotInteractor(singleRequest.to(verifyResult)).also { disposables.add(it.subscribe()) }
        }
    }

    fun confirmCode(login: String, code: String) {
        if (code.length == 4) {
            val request = authRepository.loginWithPhoneCode(login, code, false)
            val singleRequest = createSignInRequestWithLocalHistory(request)
            verifyInteractor = SingleOneShotInteractor(singleRequest.to(verifyResult)).also { disposables.add(it.subscribe()) }
        }
    }

    fun resetState() {
        cancelAll()
        // postValue lets this be called off the main thread, and observers get one Unit event per
        // reset.
        messages.postValue(Event(Unit))
    }

    fun pauseTimer() {
        // Converts to whole seconds before the timer is cancelled, e.g. 42,700 ms becomes 42;
        // cancelTimers does not reset timerValue.
        val currentSeconds = (timerValue.value ?: 0L) / 1000
        cancelTimers()
        pausedSeconds = currentSeconds
        pausedAtMillis = System.currentTimeMillis()
    }

    fun requestCode(login: String, isResend: Boolean) {
        val request = authRepository.sendEmailAuthCode(login, isResend)
        requestInteractor = SingleOneShotInteractor(request.to(requestResult)).also { disposables.add(it.subscribe()) }
    }

    fun sendAuthCode(login: String, isResend: Boolean) {
        val request = authRepository.sendPhoneAuthCode(login, isResend, SendAuthCodeMode.AUTO)
        sendInteractor = SingleOneShotInteractor(request.to(sendResult)).also { disposables.add(it.subscribe()) }
    }

    fun startTimer(seconds: Int) {
        // Cancelling first keeps only one countdown writing to timerValue.
        cancelTimers()
        // For example, 60 seconds gives 60,000 ms with a tick roughly every 1,000 ms.
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timerValue.value = millisUntilFinished
            }
            override fun onFinish() {
                timerValue.value = 0L
            }
        }.start()
    }

    fun startCursorTimer() {
        // Drops any pending toggle so two timers never flip the cursor twice.
        cursorDisposable?.dispose()
        // Toggles the cursor visibility after 500 ms
        cursorDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map {
                // Null counts as false, so the first toggle makes the cursor visible; each call
                // flips it only once.
                cursorVisible.value = !(cursorVisible.value ?: false)
            }
            .subscribe()
    }

    fun stopCursorBlink() {
        // Leaves cursorVisible at whatever value it last had.
        cursorDisposable?.dispose()
    }

    companion object
}
