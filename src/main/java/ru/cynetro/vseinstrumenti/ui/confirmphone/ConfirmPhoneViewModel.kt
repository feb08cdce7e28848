/*
 * Backs the phone-confirmation screen. requestCode and confirmPhone each pair a repository call
 * with the LiveData its result goes to, hand the pair to a SingleInteractor, and add the returned
 * subscription to the base class's disposables. The remaining methods only push one-shot Event
 * values or countdown text into the fields the screen observes. The phone number is read from the
 * stored user on each call, so it follows whatever user the preferences hold at that moment.
 */
package ru.cynetro.vseinstrumenti.ui.confirmphone

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Confirms the signed-in user's phone: requests an SMS code for it (POST user/phone-check/), counts
 * down until the code may be sent again, and confirms the entered code (POST user/phone-confirm/).
 * An empty code is refused locally with -101.
 */
class ConfirmPhoneViewModel(
    private val repository: UserRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    val closeEvent = MutableLiveData<Event<Unit>>()
    val disableResendEvent = MutableLiveData<Event<Unit>>()
    val enableResendEvent = MutableLiveData<Event<Unit>>()
    val confirmedEvent = MutableLiveData<Event<Unit>>()
    val finishWithCodeEvent = MutableLiveData<Event<Unit>>()
    val resendTimerText = MutableLiveData<String>()
    val confirmResponse = MutableLiveData<Resource<User>>()
    val resendCodeResponse = MutableLiveData<Resource<PhoneCheckInfo>>()

    /**
     * The running countdown, kept so that a new countdown, a blocked resend or a failed resend can
     * stop it first.
     */
    private var timer: Disposable? = null

    /**
     * A missing user or a missing phone yields an empty string rather than null.
     */
    private val phone: String
        get() = preferenceStorage.getUser()?.phone.orEmpty()

    @Suppress("UNCHECKED_CAST")
    fun requestCode() {
        // The cast lets one interactor type feed LiveData of any resource type; the cast is
        // unchecked, hence the suppression.
        val interactor = SingleInteractor(repository.getSmsCode(phone) to resendCodeResponse as MutableLiveData<Resource<Any>>)
        // execute may return null, and then there is nothing to track.
        interactor.execute()?.let { disposables.add(it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun confirmPhone(code: String) {
        // An empty code is answered without a network call, through the same confirmResponse that
        // the server's result would use.
        if (code.isEmpty()) {
            confirmResponse.value = Resource.error(BadDataException(Errors.createCustomErrors(-101)))
            return
        }
        val interactor = SingleInteractor(repository.confirmPhone(phone, code) to confirmResponse as MutableLiveData<Resource<Any>>)
        interactor.execute()?.let { disposables.add(it) }
    }

    /** Counts seconds down from period; resend stays disabled until the count ends. */
    fun startResendTimer(period: Int) {
        // Stops any earlier countdown first, so two intervals never write the text at once.
        timer?.dispose()
        disableResendEvent.value = Event(Unit)
        // interval fires at once and then every second; take(period + 1) with map(period - it)
        // counts down to zero, e.g. period 3 emits 3, 2, 1, 0 over three seconds, and completion
        // enables resend again. Errors are ignored.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(period + 1L)
            .map { period - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resendTimerText.value = it.toString() }, {}, { enableResendEvent.value = Event(Unit) })
            .also { disposables.add(it) }
    }

    fun onResendBlocked() {
        timer?.dispose()
        disableResendEvent.value = Event(Unit)
    }

    fun onResendFailed() {
        timer?.dispose()
        enableResendEvent.value = Event(Unit)
    }

    fun onAlreadyConfirmed() {
        confirmedEvent.value = Event(Unit)
    }

    fun onPhoneConfirmed() {
        confirmedEvent.value = Event(Unit)
    }

    fun onLaterClick() {
        finishWithCodeEvent.value = Event(Unit)
    }

    fun onCloseClick() {
        closeEvent.value = Event(Unit)
    }
}
