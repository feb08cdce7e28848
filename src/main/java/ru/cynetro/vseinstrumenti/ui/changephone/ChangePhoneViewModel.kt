/*
 * Drives a phone-number change: the entered phone and SMS code are checked locally first, and
 * failures are posted as BadDataException errors. Valid input goes to UserRepository through a
 * SingleInteractor that writes its result into the same LiveData the error would use. A resend
 * countdown keeps its start time and period in PreferenceStorage, so a later start can continue
 * where it stopped. Each subscription is added to the base class's disposables.
 */
package ru.cynetro.vseinstrumenti.ui.changephone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class ChangePhoneViewModel(
    private val userRepository: UserRepository,
    private val databaseStorage: LocalDataSource,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    private var resendTimer: Disposable? = null
    private var phoneInteractor: SingleInteractor? = null
    private var confirmInteractor: SingleInteractor? = null

    val phoneErrorLiveData = MutableLiveData<Resource<Unit>>()
    val confirmLiveData = MutableLiveData<Resource<Unit>>()
    val phoneLiveData = MutableLiveData<String?>()
    /**
     * Resend stays disabled until a countdown completes.
     */
    val resendEnabledLiveData = MutableLiveData<Boolean>().setAndReturn(false)
    val codeSentLiveData = MutableLiveData<Any?>()
    val changeStateLiveData = MutableLiveData<Any?>()
    private val currentUserLiveData: LiveData<User?> = databaseStorage.getUserLiveData()
    /**
     * Read once at construction, so this is null if the user LiveData holds no value yet, and it
     * does not follow later updates.
     */
    val currentPhone = currentUserLiveData.value?.phone

    private fun disableResend() = resendEnabledLiveData.postValue(false)

    private fun postPhone(value: String?) = phoneLiveData.postValue(value)

    fun validateEnteredPhone(phone: String) {
        val errors = mutableListOf<Int>()
        // Empty input is not flagged while typing. A valid phone posts nothing, so an earlier
        // error stays in place.
        if (phone.isNotEmpty() && !phone.isTenDigitPhone(true)) {
            errors.add(-202)
        }
        if (errors.isNotEmpty()) {
            phoneErrorLiveData.postValue(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    fun confirmCode(phone: String, code: String) {
        val errors = mutableListOf<Int>()
        if (code.isEmpty()) {
            errors.add(-101)
        }
        if (errors.isEmpty()) {
            // The unchecked cast lets the interactor post into this Resource<Unit> LiveData. A
            // disposable is tracked only when execute returns one.
            confirmInteractor = SingleInteractor(
                userRepository
                    .confirmPhone(phone, code) to confirmLiveData as MutableLiveData<Resource<Any>>
            )
                .also { interactor -> interactor.execute()?.let { disposables.add(it) } }
        } else {
            confirmLiveData.postValue(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    fun submitPhone(phone: String) {
        val errors = mutableListOf<Int>()
        if (phone.isEmpty()) {
            errors.add(-104)
        }
        // The non-empty guard means an empty phone reports only -104, not -202 as well.
        if (phone.isNotEmpty() && !phone.isTenDigitPhone(false)) {
            errors.add(-202)
        }
        if (errors.isEmpty()) {
            phoneInteractor = SingleInteractor(
                userRepository
                    .getSmsCode(phone) to phoneErrorLiveData as MutableLiveData<Resource<Any>>
            )
                .also { interactor -> interactor.execute()?.let { disposables.add(it) } }
        } else {
            phoneErrorLiveData.postValue(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    fun resetChangeState() {
        changeStateLiveData.postValue(Event(null))
    }

    fun startResendTimer(resendDelay: Long? = null) {
        // Without an explicit delay, continue the countdown saved from the previous send
        val resendTime = resendDelay
            ?: run {
                // With a stored period of 60 and 20000 ms elapsed, this gives (60000 - 20000) /
                // 1000 = 40 seconds. Past 60000 ms, the full 60 is used again.
                val elapsed = System.currentTimeMillis() - preferenceStorage.resendStartTime()
                val period = preferenceStorage.resendPeriod() * 1000L
                if (elapsed > period)
                    preferenceStorage.resendPeriod().toLong()
                else
                    (period - elapsed) / 1000L
            }
        // The start time and the remaining seconds are saved as the new period, so the next
        // restore measures from now.
        preferenceStorage.saveResendStartTime(System.currentTimeMillis())
        preferenceStorage.saveResendPeriod(resendTime.toInt())
        // Disposing the old timer keeps two countdowns from posting at once.
        resendTimer?.dispose()
        // The interval emits 0, 1, 2 and so on, and the map turns these into resendTime down to 0.
        // Taking resendTime + 1 items ends at 0. For 40, there are 41 ticks, from " 0:40" to "
        // 0:00", then completion.
        resendTimer = Observable
            .interval(0L, 1L, TimeUnit.SECONDS)
            .map { resendTime - it }
            .take(resendTime + 1L)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                disableResend()
            }
            .map { String.format("%2d:%02d", it / 60, it % 60) }
            .doOnComplete {
                // Resend is enabled only when the countdown runs to its end, not if the timer is
                // disposed early.
                enableResend()
            }
            .subscribe({ timerText ->
                postPhone(timerText)
            }, {})
            .also { disposables.add(it) }
    }

    fun enableResend() = resendEnabledLiveData.postValue(true)
}
