/*
 * Drives a phone verification screen by validating phone and code input, starting repository
 * requests for an SMS code, a code confirmation and a user reload, and running a resend countdown.
 * Each request is paired with the LiveData it reports into, and local validation failures are
 * posted to that same LiveData. The countdown saves its start time and length in preferences, so a
 * later startTimer call without a timeout resumes it.
 */
package app.phone.verification

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class PhoneVerificationViewModel(
    private val repository: UserRepository,
    private val database: LocalDataSource,
    private val preferences: PreferenceStorage
) : BaseViewModel() {

    private val user: LiveData<User?> = database.getUserLiveData()

    private var verifyRequest: LifecycleSingleTask? = null
    private var phoneRequest: LifecycleSingleTask? = null
    val phoneErrors = MutableLiveData<LoadState<Any>>()
    val codeErrors = MutableLiveData<LoadState<Any>>()

    val loading = MutableLiveData<LoadState<Any>>()

    private var timerSubscription: Disposable? = null
    val timerText = MutableLiveData<String>()
    /**
     * Resend starts disabled and turns on only when a countdown completes or enableResend is
     * called.
     */
    val resendEnabled = MutableLiveData<Boolean>().setAndReturn(false)

    val phoneData_ = MutableLiveData<String?>()

    // Phone of the user stored at the time the view model was created
    val phone: String? = user.value?.phone

    fun validateOptionalPhone(string: String) {
        val errors = mutableListOf<Int>()
        // An empty string passes, and valid input never resets phoneErrors, so an earlier error
        // stays posted.
        if (string.isNotEmpty() && !string.isTenDigitPhone(true)) {
            errors.add(-202)
        }
        if (errors.isNotEmpty()) {
            phoneErrors.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun verifyCode(phone: String, code: String) {
        val errors = mutableListOf<Int>()
        if (code.isEmpty()) {
            errors.add(-101)
        }
        if (errors.isEmpty()) {
            // The confirmation request is paired with codeErrors, the same LiveData that receives
            // local validation errors.
            verifyRequest = LifecycleSingleTask(repository.confirmPhone(phone, code) as Single<Any> to codeErrors)
            verifyRequest!!.trackDisposable()
        } else {
            codeErrors.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun requestCode(string: String) {
        val errors = mutableListOf<Int>()
        if (string.isEmpty()) {
            errors.add(-104)
        }
        // The isNotEmpty guard means an empty string produces only the -104 error, never both.
        if (string.isNotEmpty() && !string.isTenDigitPhone(false)) {
            errors.add(-202)
        }
        if (errors.isEmpty()) {
            phoneRequest = LifecycleSingleTask(repository.getSmsCode(string) as Single<Any> to phoneErrors)
            phoneRequest!!.trackDisposable()
        } else {
            phoneErrors.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun refresh() {
        LifecycleSingleTask(repository.getUser() as Single<Any> to loading).trackDisposable()
    }

    fun startTimer(timeout: Long? = null) {
        // Without an explicit timeout, continue the previous countdown or start a full one if it has run out
        val initial = timeout ?: run {
            // Last time is in milliseconds and the timeout in seconds, so the timeout is scaled
            // before comparing: a 60 s timeout requested 20000 ms ago leaves (60000 - 20000) /
            // 1000 = 40 s, while after 70000 ms it restarts at 60.
            val lastUpdate = System.currentTimeMillis() - preferences.smsRequestLastTime
            val prevTimeout = preferences.smsRequestTimeout * 1000L
            if (lastUpdate > prevTimeout) {
                preferences.smsRequestTimeout.toLong()
            } else {
                (prevTimeout - lastUpdate) / 1000L
            }
        }
        // Saving the remaining length with the current time lets the next resume subtract from it,
        // so restarting 10 s into a 40 s countdown gives 30.
        preferences.smsRequestLastTime = System.currentTimeMillis()
        preferences.smsRequestTimeout = initial.toInt()
        // Disposing the previous countdown keeps two timers from writing timerText at once.
        timerSubscription?.dispose()
        // With initial 40, ticks 0..40 map to 40 down to 0 and take keeps those 41 values;
        // observeOn moves the LiveData writes off interval's background scheduler onto the main
        // thread.
        timerSubscription = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map { v -> initial - v }
            .take(initial + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disableResend() }
            .map { formatTime(it) }
            .doOnComplete { enableResend() }
            .subscribe({ setTimerText(it) }, { })
    }

    private fun disableResend() {
        resendEnabled.value = false
    }

    fun enableResend() {
        resendEnabled.value = true
    }

    private fun setTimerText(text: String) {
        timerText.value = text
    }

    override fun onCleared() {
        // Stops the countdown so it no longer writes LiveData after the view model is cleared.
        timerSubscription?.dispose()
        super.onCleared()
    }

    /**
     * Minutes are space-padded to width two and seconds zero-padded, so 75 becomes " 1:15".
     */
    private fun formatTime(remaining: Long): String = "%2d:%02d".format(remaining / 60, remaining % 60)
}
