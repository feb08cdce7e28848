/*
 * Drives a code-entry screen: it sends one-time codes to a phone or an email address, submits
 * four-character codes for checking, and runs a countdown and a blinking flag for the UI. Each
 * request is built as a SingleRequestSubscription paired with one of the public LiveData fields.
 * That subscription is kept in a private field so disposeRequests can reach it, and it is passed
 * to trackDisposable. Verification calls do nothing unless the code has exactly four characters.
 * The countdown writes the remaining milliseconds into secondsLeft, and the ticker flips toggle
 * every 500 ms; cancelAll stops the countdown and the requests but leaves the ticker running until
 * stopTicker is called.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.searchhistory.SearchHistoryViewModel
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.CheckCodeResponse
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.ui.base.Event
import java.util.concurrent.TimeUnit

class SmsCodeViewModel(
    preferenceStorage: PreferenceStorage,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    localDataSource: LocalDataSource,
) : SearchHistoryViewModel(preferenceStorage, authRepository, userRepository, localDataSource) {


    companion object

    /**
     * Subscription of the running ticker; startTicker disposes it before replacing it, so at most
     * one ticker runs from this field.
     */
    private var tickDisposable: io.reactivex.disposables.Disposable? = null

    val toggle = MutableLiveData<Boolean>()
    /**
     * Shared target for verifyCode, checkCode and confirmCode, so a value here does not say which
     * of the three produced it.
     */
    val verifyResult = MutableLiveData<Event<LoadState<Any>>?>()
    val emailCheckResult = MutableLiveData<Event<LoadState<SendAuthCodeToEmailResponse>>?>()
    val sendCodeResult = MutableLiveData<Event<LoadState<SendAuthCodeToPhoneResponse>>?>()
    val loading     = MutableLiveData<Event<Boolean?>>()

    val phoneVerifyResult = MutableLiveData<Event<LoadState<CheckCodeResponse>>?>()
    /**
     * Despite the name, holds milliseconds: onTick stores the raw millisUntilFinished, e.g. 59000,
     * and onFinish stores 0; pauseTimer divides by 1000 to get seconds.
     */
    val secondsLeft = MutableLiveData(0L)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set together with pausedAtMillis by pauseTimer: the whole seconds left and the wall-clock
     * time of the pause.
     */
    private var remainingSeconds = 0L
    private var pausedAtMillis = 0L

    /**
     * Shared by verifyCode, checkCode and confirmCode; each call overwrites it, so disposeRequests
     * reaches only the most recent of these requests.
     */
    private var verifyRequest: SingleRequestSubscription? = null

    private var phoneRequest: SingleRequestSubscription? = null

    private var checkRequest: SingleRequestSubscription? = null

    private var sendCodeRequest: SingleRequestSubscription? = null

    private var emailCheckRequest: SingleRequestSubscription? = null

    /**
     * Stops the countdown first, then disposes every stored request; the ticker is not touched
     * here.
     */
    fun cancelAll() {
        cancelTimers()
        disposeRequests()
    }

    fun disposeRequests() {
        phoneRequest?.dispose()
        checkRequest?.dispose()
        verifyRequest?.dispose()
        sendCodeRequest?.dispose()
        emailCheckRequest?.dispose()
    }

    fun cancelTimers() {
        // runCatching swallows anything cancel throws; in that case countDownTimer keeps its old
        // reference because the null assignment is skipped.
        runCatching {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
    fun verifyCode(phone: String, code: String) {
        // Any other length, e.g. three digits while the user is still typing, sends nothing and
        // leaves verifyResult unchanged.
        if(code.length == 4){
            // The login call is wrapped by combineWithSuggestions before it is paired with
            // verifyResult; false is passed through as loginWithEmailCode's third argument.
            SingleRequestSubscription(
                combineWithSuggestions(getHistoryRepository().loginWithEmailCode(phone, code, false)) to verifyResult
            )
                .also {
                    verifyRequest = it
                    it.trackDisposable()
                }
        }
    }

    /**
     * Same path as verifyCode, but through loginWithCode, which takes no flag.
     */
    fun checkCode(phone: String, code: String) {
        if(code.length == 4) {
            SingleRequestSubscription(
                combineWithSuggestions(getHistoryRepository().loginWithCode(phone, code)) to verifyResult
            )
                .also {
                    verifyRequest = it
                    it.trackDisposable()
                }
        }
    }
    fun verifyEmailCode(login: String, code: String) {
        if(code.length == 4) {
            // Unlike the login calls, this one is not wrapped by combineWithSuggestions; it is
            // paired with phoneVerifyResult, which carries a CheckCodeResponse, and is tracked as
            // phoneRequest.
            SingleRequestSubscription(getHistoryRepository().checkRegistrationCode(login, code) to phoneVerifyResult)
                .also {
                    phoneRequest = it
                    it.trackDisposable()
                }
        }
    }

    fun confirmCode(phone: String, code: String) {
        if (code.length == 4) {
            // Same path as verifyCode, but through loginWithPhoneCode with true as its third
            // argument.
            SingleRequestSubscription(
                combineWithSuggestions(getHistoryRepository().loginWithPhoneCode(phone, code, true)) to verifyResult
            )
                .also {
                    verifyRequest = it
                    it.trackDisposable()
                }
        }
    }

    fun reset() {
        // Cancels the timer and all stored requests, then fires loading through fireOneShotEvent.
        cancelAll()
        loading.fireOneShotEvent()
    }
    fun pauseTimer() {
        // secondsLeft holds milliseconds, so 42500 becomes 42 after integer division; a null value
        // counts as 0.
        val secondsLeftValue = secondsLeft.value ?: 0L
        val leftSeconds = secondsLeftValue / 1000
        // The value is read before the timer is cancelled, so it reflects the last tick.
        cancelTimers()
        remainingSeconds = leftSeconds
        pausedAtMillis = System.currentTimeMillis()
    }

    fun sendEmailCode(email: String, withLetters: Boolean) {
        SingleRequestSubscription(getHistoryRepository().sendEmailAuthCode(email, withLetters) to emailCheckResult)
            .also {
                emailCheckRequest = it
                it.trackDisposable()
            }
    }

    fun sendAuthCode(
        phone: String,
        mode: SendAuthCodeMode = SendAuthCodeMode.AUTO,
        isPhone : Boolean? = null
    ) {
        val validationErrors = mutableListOf<Int>()

        // Custom error codes: -101 for an empty phone, -102 for an invalid one
        if (phone.isEmpty()) {
            validationErrors.add(-101)
        } else if (!phone.isTenDigitPhone(false)) {
            validationErrors.add(-102)
        }

        // The two checks are exclusive, so the list holds at most one code; only a phone that
        // passes both is sent.
        if (validationErrors.isEmpty()) {
            SingleRequestSubscription(getHistoryRepository().sendPhoneAuthCode(phone, isPhone, mode) to sendCodeResult)
                .also {
                    sendCodeRequest = it
                    it.trackDisposable()
                }
        } else {
            // Invalid input is reported at once as an error LoadState on sendCodeResult, so
            // observers handle it like a failed request; LiveData's value setter must run on the
            // main thread.
            sendCodeResult.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(validationErrors))))
        }
    }
    fun startTimer(sec: Int) {
        cancelTimers()
        // sec is widened to milliseconds by a Long multiply, e.g. 60 gives 60000, and onTick is
        // called about once per second.
        countDownTimer = object : CountDownTimer(sec * 1000L, 1_000) {
            override fun onFinish() {
                secondsLeft.value = 0
            }
            override fun onTick(millis: Long) {
                secondsLeft.value = millis
            }
        }.apply { start() }
    }

    fun startTicker() {
        tickDisposable?.dispose()
        // Emits every 500 ms; map runs on the main thread and flips toggle, reading null as false,
        // so it goes true, false, true and so on.
        tickDisposable =  io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { toggle.value = !(toggle.value ?: false) }
            .subscribe()
    }


    /**
     * Disposes without clearing the field; startTicker disposes it again later, which RxJava
     * treats as a no-op.
     */
    fun stopTicker() {
        tickDisposable?.dispose()
    }

}
