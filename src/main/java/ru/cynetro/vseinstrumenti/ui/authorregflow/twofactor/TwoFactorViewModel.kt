/*
 * Backs the two-factor screen: it sends codes to an email address or a phone, submits
 * four-character codes for login, and drives a countdown and a 500 ms blinking flag. Each request
 * is a SingleRequestSubscription paired with one of the public LiveData fields, remembered in a
 * private field for disposeRequests and passed to trackDisposable. The countdown writes the
 * remaining milliseconds into secondsLeft, and pauseTimer converts that value to whole seconds.
 * cancelAll and resetState stop the countdown and the requests but not the ticker, which only
 * stopTicker ends.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor

import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.searchhistory.SearchHistoryViewModel
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.Event

class TwoFactorViewModel(
    preferenceStorage: PreferenceStorage,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    localDataSource: LocalDataSource,
) : SearchHistoryViewModel(preferenceStorage, authRepository, userRepository, localDataSource) {
    /**
     * startTicker disposes the old subscription before replacing it, so at most one ticker runs
     * from this field.
     */
    private var tickDisposable: io.reactivex.disposables.Disposable? = null

    private var resendRequest: SingleRequestSubscription? = null

    /**
     * Written by both verifyCode and checkCode, so disposeRequests reaches only the later of the
     * two.
     */
    private var verifyRequest: SingleRequestSubscription? = null

    private var checkRequest: SingleRequestSubscription? = null

    private var emailRequest: SingleRequestSubscription? = null

    private var checkEmailRequest: SingleRequestSubscription? = null
    private var countDownTimer: CountDownTimer? = null
    private var remainingSeconds = 0L
    private var pausedAtMillis = 0L

    companion object

    val toggle = MutableLiveData<Boolean>()
    val verifyResult = MutableLiveData<Event<LoadState<Any>>?>()
    val emailResult = MutableLiveData<Event<LoadState<SendAuthCodeToEmailResponse>>?>()
    val loading = MutableLiveData<Event<Boolean?>>()
    val sendCodeResult = MutableLiveData<Event<LoadState<SendAuthCodeToPhoneResponse>>?>()
    /**
     * Holds milliseconds, not seconds: e.g. 59000 after a tick, 0 after onFinish.
     */
    val secondsLeft = MutableLiveData(0L)

    fun cancelAll() {
        cancelTimers()
        disposeRequests()
    }

    fun disposeRequests() {
        resendRequest?.dispose()
        checkRequest?.dispose()
        emailRequest?.dispose()
        verifyRequest?.dispose()
        checkEmailRequest?.dispose()
    }

    fun cancelTimers() {
        // If cancel throws, runCatching swallows it and the null assignment is skipped.
        runCatching {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Passes true as loginWithEmailCode's third argument and wraps the call in
     * combineWithSuggestions before pairing it with verifyResult.
     */
    fun verifyCode(phone: String, code: String) {
        // Any length other than four sends nothing and leaves verifyResult unchanged.
        if(code.length == 4) {
            SingleRequestSubscription(
                combineWithSuggestions(getHistoryRepository().loginWithEmailCode(phone, code, true)) to verifyResult
            )
                .also {
                    verifyRequest = it
                    it.trackDisposable()
                }
        }
    }

    /**
     * Same path as verifyCode, but through loginWithPhoneCode with false.
     */
    fun checkCode(phone: String, code: String) {
        if(code.length == 4) {
            SingleRequestSubscription(
                combineWithSuggestions(getHistoryRepository().loginWithPhoneCode(phone, code, false)) to verifyResult
            )
                .also {
                    verifyRequest = it
                    it.trackDisposable()
                }
        }
    }

    /**
     * Cancels the timer and the stored requests, then fires loading through fireOneShotEvent.
     */
    fun resetState() {
        cancelAll()
        loading.fireOneShotEvent()
    }

    fun pauseTimer() {
        val secondsLeftValue = secondsLeft.value ?: 0L
        // Integer division turns 42500 ms into 42 s; a null value counts as 0.
        val leftSeconds = secondsLeftValue / 1000
        cancelTimers()
        remainingSeconds = leftSeconds
        pausedAtMillis = System.currentTimeMillis()
    }

    /**
     * The request is paired with emailResult and tracked as checkEmailRequest; the address is not
     * checked before sending.
     */
    fun checkEmail(email: String, withLetters: Boolean) {
        SingleRequestSubscription(getHistoryRepository().sendEmailAuthCode(email, withLetters) to emailResult)
            .also {
                checkEmailRequest = it
                it.trackDisposable()
            }
    }

    /**
     * Nothing validates the phone here: any string, even an empty one, goes to sendPhoneAuthCode
     * with withLetters as its second argument and AUTO mode.
     */
    fun sendCode(phone: String, withLetters: Boolean) {
        SingleRequestSubscription(
            getHistoryRepository().sendPhoneAuthCode(phone, withLetters, SendAuthCodeMode.AUTO) to sendCodeResult
        )
            .also {
                resendRequest = it
                it.trackDisposable()
            }
    }

    fun startTimer(sec: Int) {
        cancelTimers()
        // sec * 1000L yields a Long, e.g. 90 gives 90000 ms; CountDownTimer.start returns the
        // timer itself, so the field holds the running instance.
        countDownTimer = object : CountDownTimer(sec * 1000L, 1_000) {
            override fun onFinish() {
                secondsLeft.value = 0
            }

            override fun onTick(millis: Long) {
                secondsLeft.value = millis
            }
        }.start()
    }

    fun startTicker() {
        tickDisposable?.dispose()
        // Every 500 ms, on the main thread, toggle flips; a null value reads as false, so the
        // first emission sets it to true.
        tickDisposable = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { toggle.value = !(toggle.value ?: false) }
            .subscribe()
    }

    /**
     * Disposes without clearing the field; disposing it again later is a no-op.
     */
    fun stopTicker()  {
        tickDisposable?.dispose()
    }
}
