package ru.cynetro.vseinstrumenti.ui.signin

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.utils.SecureTokenEncoder

/**
 * The older sign-in screen: e-mail and password (POST auth/login/) on one tab, phone and SMS code
 * (POST auth/send-auth-code-to-phone/, auth/check-auth-phone-code-for-login/) on the other.
 * Local codes: -10 empty e-mail, -12 malformed e-mail, -11 empty password, -101 empty phone,
 * -102 malformed phone, -111 empty code.
 */
class SignInViewModel(
    private val authRepository: AuthRepository
) : BaseViewModel() {

    val closeEvent = MutableLiveData<Event<Unit>>()
    val registrationEvent = MutableLiveData<Event<Unit>>()
    val restorePasswordEvent = MutableLiveData<Event<Unit>>()
    val signInResponse = MutableLiveData<Resource<User>>()
    val signInResult = MutableLiveData<Resource<User>>()
    val phoneCheckResult = MutableLiveData<Resource<PhoneCheckInfo>>()
    val phoneCheckEvent = MutableLiveData<Event<PhoneCheckInfo>>()
    val resendEnabled = MutableLiveData<Event<Boolean>>()
    val resendHint = MutableLiveData<String>()

    /** The running resend countdown; the screen disposes it when the phone changes. */
    var phoneCheckTimer: Disposable? = null
        private set

    fun onNavigationClick() {
        closeEvent.value = Event(Unit)
    }

    fun onRegistrationClick() {
        registrationEvent.value = Event(Unit)
    }

    fun onRestorePasswordClick() {
        restorePasswordEvent.value = Event(Unit)
    }

    /** Signs in with e-mail and password; the password goes out encoded. */
    fun signIn(email: String, password: String) {
        val codes = mutableListOf<Int>()
        if (email.isEmpty()) codes += -10 else if (!email.isValidEmail()) codes += -12
        if (password.isEmpty()) codes += -11
        if (codes.isNotEmpty()) {
            signInResponse.value = Resource.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        run(authRepository.login(email, SecureTokenEncoder.INSTANCE.encodeWithRandomSuffix(password)), signInResponse)
    }

    fun requestCode(phone: String) {
        val codes = mutableListOf<Int>()
        if (phone.isEmpty()) codes += -101 else if (!phone.isTenDigitPhone(false)) codes += -102
        if (codes.isNotEmpty()) {
            phoneCheckResult.value = Resource.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        run(authRepository.sendPhoneAuthCode(phone).map { PhoneCheckInfo(it.repeatSendingCodePeriod) }, phoneCheckResult)
    }

    fun setPhoneCheckInfo(info: PhoneCheckInfo) {
        phoneCheckEvent.value = Event(info)
    }

    /** Signs in with the phone and the SMS code sent to it. */
    fun signInWithCode(phone: String, code: String) {
        val codes = mutableListOf<Int>()
        if (phone.isEmpty()) codes += -101 else if (!phone.isTenDigitPhone(false)) codes += -102
        if (code.isEmpty()) codes += -111
        if (codes.isNotEmpty()) {
            signInResult.value = Resource.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        run(authRepository.loginWithPhoneCode(phone, code, false), signInResult)
    }

    /** Counts period seconds down in resendHint ("m:ss"); resend is enabled when it ends. */
    fun startCodeTimer(period: Int) {
        phoneCheckTimer?.dispose()
        resendEnabled.value = Event(false)
        phoneCheckTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(period + 1L)
            .map { period - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resendHint.value = "%d:%02d".format(it / 60, it % 60) }, {}, {
                resendEnabled.value = Event(true)
            })
            .also { disposables.add(it) }
    }

    /** Back to entering a phone: the countdown for the old one stops. */
    fun changePhone() {
        phoneCheckTimer?.dispose()
        resendEnabled.value = Event(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> run(single: Single<T>, target: MutableLiveData<Resource<T>>) {
        SingleInteractor(single to target as MutableLiveData<Resource<Any>>).execute()?.let { disposables.add(it) }
    }
}
