package ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Phone step of the older registration: sends a registration code to the phone
 * (POST auth/send-auth-code-to-phone/), checks it (auth/check-auth-code-for-registration/) and
 * keeps phone and code for the registration screen. A phone that already has an account is
 * offered sign-in instead; after the user agrees the code signs in (auth/check-auth-phone-code-
 * for-login/). Local codes: -104 empty phone, -202 malformed phone, -101 empty code.
 */
class NumberConfirmViewModel(
    private val authRepository: AuthRepository
) : BaseViewModel() {

    val closeScreenEvent = MutableLiveData<Event<Unit>>()
    val requestCodeResponse = MutableLiveData<Resource<PhoneCheckInfo>>()
    val confirmCodeResponse = MutableLiveData<Resource<Any>>()
    val loginResponse = MutableLiveData<Resource<User>>()
    val numberAlreadyUsedEvent = MutableLiveData<Event<String?>>()
    val resendCountdown = MutableLiveData<String>()
    val disableResendEvent = MutableLiveData<Event<Unit>>()
    val resendAvailableEvent = MutableLiveData<Event<Unit>>()
    val loginWithPhoneEvent = MutableLiveData<Event<Unit>>()
    val openRegistrationEvent = MutableLiveData<Event<Unit>>()

    /** The confirmed phone digits and code, handed to the registration screen. */
    var verificationCode: String? = null
        private set
    var securityCode: String? = null
        private set

    private var phoneExists = false
    private var signInAgreed = false
    private var timer: Disposable? = null

    @Suppress("UNCHECKED_CAST")
    fun requestCode(digits: String) {
        val codes = mutableListOf<Int>()
        if (digits.isEmpty()) {
            codes += -104
        } else if (!digits.isTenDigitPhone(false)) {
            codes += -202
        }
        if (codes.isNotEmpty()) {
            requestCodeResponse.value = Resource.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        val request = authRepository.sendPhoneAuthCode(digits, null, SendAuthCodeMode.REGISTRATION)
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                phoneExists = response.isPhoneExist
                signInAgreed = false
                if (response.isPhoneExist) numberAlreadyUsedEvent.value = Event(digits)
                PhoneCheckInfo(response.repeatSendingCodePeriod)
            }
        run(request to requestCodeResponse as MutableLiveData<Resource<Any>>)
    }

    /** phone is the formatted text of the field; the requests use the bare digits. */
    fun confirmCode(digits: String, code: String, phone: String) {
        if (code.isEmpty()) {
            confirmCodeResponse.value = Resource.error(BadDataException(Errors.createCustomErrors(-101)))
            return
        }
        if (phoneExists && signInAgreed) {
            loginWithPhoneEvent.value = Event(Unit)
            return
        }
        val request = authRepository.checkRegistrationCode(digits, code)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                verificationCode = digits
                securityCode = code
            }
        run(request to confirmCodeResponse)
    }

    @Suppress("UNCHECKED_CAST")
    fun loginWithPhone(digits: String, code: String) {
        run(authRepository.loginWithPhoneCode(digits, code, false) to loginResponse as MutableLiveData<Resource<Any>>)
    }

    fun onNumberAlreadyUseConfirm() {
        signInAgreed = true
    }

    fun onNumberAlreadyUseCancel() {
        signInAgreed = false
    }

    /** The server refused more codes for now: resend stays off until a new countdown ends. */
    fun onTooManyRequests(title: String?) {
        timer?.dispose()
        disableResendEvent.value = Event(Unit)
    }

    /** After an error without a field of its own, resend is offered again unless a countdown runs. */
    fun onErrorShown() {
        if (timer == null || timer?.isDisposed == true) resendAvailableEvent.value = Event(Unit)
    }

    fun onNavigationBack() {
        closeScreenEvent.value = Event(Unit)
    }

    /** Counts down from period seconds as "m:ss"; resend is available again at the end. */
    fun startResendTimer(period: Int) {
        timer?.dispose()
        disableResendEvent.value = Event(Unit)
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(period + 1L)
            .map { period - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resendCountdown.value = "%d:%02d".format(it / 60, it % 60) }, {}, {
                resendAvailableEvent.value = Event(Unit)
            })
            .also { disposables.add(it) }
    }

    private fun run(pair: Pair<io.reactivex.Single<*>, MutableLiveData<Resource<Any>>>) {
        SingleInteractor(pair).execute()?.let { disposables.add(it) }
    }
}
