/*
 * Drives the registration form: it checks the entered fields locally, then either registers the
 * user or first requests a phone auth code. It exposes the outcomes through LiveData events.
 * submitRegistration is the entry point. When its checks pass, it sets authCodeMode to
 * REGISTRATION and routes to registerUser or sendAuthCode. Each of those keeps its
 * SingleRequestSubscription so cancelAuthCodeRequests can dispose it. Failed checks become a
 * BadDataException built from integer codes and posted to errors.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.searchhistory.SearchHistoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.UserRegistration
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState
import ru.cynetro.vseinstrumenti.ui.utils.SecureTokenEncoder

class RegistrationViewModel constructor(
    preferences: PreferenceStorage,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    localDataSource: LocalDataSource
) : SearchHistoryViewModel(preferences, authRepository, userRepository, localDataSource) {

    val registrationResult = MutableLiveData<Event<LoadState<Unit>>>()
    /**
     * Receives both the local validation failures and the load states of the register request
     * started by registerUser.
     */
    val errors = MutableLiveData<Event<LoadState<Unit>>>()
    /**
     * In this class, emailCheckState and phoneCheckState are only ever cleared, by resetEmailCheck
     * and resetPhoneCheck.
     */
    val emailCheckState = MutableLiveData<Event<LoadState<Boolean>>>()
    val phoneCheckState = MutableLiveData<Event<LoadState<Boolean>>>()
    val emailAuthCodeResult = MutableLiveData<Event<LoadState<Unit>>>()
    val phoneAuthCodeResult = MutableLiveData<Event<LoadState<Unit>>>()
    /**
     * Receives the load states of each sendAuthCode request, typed by the phone auth code
     * response.
     */
    val authCodeSent = MutableLiveData<Event<LoadState<SendAuthCodeToPhoneResponse>>>()
    /** Fired when the user leaves registration for the flow's first screen. */
    val openStartFragment = MutableLiveData<Event<Unit?>>()
    /**
     * Observed by the fragment (sign in instead, the phone field's focus, the organization screen after
     * registration, the login length snackbar); nothing in this class states when they fire.
     */
    val onRegistrationLoginWithPasswordFragment = MutableLiveData<Event<Unit?>>()
    val phoneField = MutableLiveData<Event<Unit?>>()
    val openAddJuristicFragment = MutableLiveData<Event<Intent>>()
    val showLoginLengthError = MutableLiveData<Event<Unit?>>()
    /** The hint's links; the fragment opens the user agreement and the data processing (privacy) pages. */
    val openHintDescription = MutableLiveData<Event<Unit?>>()
    val openUserAgreement = MutableLiveData<Event<Unit?>>()
    val openDataProcessingPolicy = MutableLiveData<Event<Unit?>>()
    /**
     * Starts as AUTO. submitRegistration switches it to REGISTRATION, and sendAuthCode stores
     * whatever mode it is given. The private setter keeps other classes from changing it.
     */
    var authCodeMode = SendAuthCodeMode.AUTO
        private set

    /** The form's field states, saved by the fragment in onPause and restored when its view is rebuilt. */
    val textFieldsState = MutableLiveData<TextFieldsState>()

    private val passwordVisibleState = MutableStateFlow(false)
    val passwordVisible = passwordVisibleState.asStateFlow()

    /**
     * Each holds the latest request of its kind so cancelAuthCodeRequests can dispose it, and a
     * new call replaces the reference.
     */
    private var sendCodeJob: SingleRequestSubscription? = null
    private var registerJob: SingleRequestSubscription? = null

    fun validatePassword(password: String) {
        val errorsList = mutableListOf<Int>()
        // Nothing is posted for an empty string or for one that passes the check, so a blank field
        // raises no error here.
        if (password.isNotEmpty() && !password.isTenDigitPhone(true)) {
            errorsList.add(-102)
        }
        if (errorsList.isNotEmpty()) {
            errors.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errorsList))))
        }
    }

    fun validatePhone(phone: String) {
        val errorsList = mutableListOf<Int>()
        if (phone.isNotEmpty() && !phone.isValidEmail()) {
            errorsList.add(-12)
        }
        if (errorsList.isNotEmpty()) {
            errors.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errorsList))))
        }
    }

    fun toUserRegistration(form: RegistrationFragment.RegistrationForm) = UserRegistration(
        firstName = form.name,
        email = form.email,
        password = SecureTokenEncoder.INSTANCE.encodeWithRandomSuffix(form.password),
        phone = form.phone,
        advertSubscriptionEnabled = form.advertSubscriptionEnabled
    )

    fun resetEmailAuthCode() {
        // postValue hands the empty Event to the main thread later, so this may be called off it,
        // but observers see the reset asynchronously.
        emailAuthCodeResult.postValue(Event())
    }

    fun cancelAuthCodeRequests() {
        // The ?. calls skip any request that was never started. After disposing, the phone code
        // result is cleared.
        sendCodeJob?.dispose()
        registerJob?.dispose()
        phoneAuthCodeResult.postValue(Event())
    }

    fun submitRegistration(form: RegistrationFragment.RegistrationForm) {
        // Client-side error codes for empty or malformed fields
        val errorsList = mutableListOf<Int>()
        if (form.name.isEmpty()) {
            errorsList.add(-103)
        }
        if (form.email.isEmpty()) {
            errorsList.add(-10)
        }
        // Every check runs and appends its code, so several can be reported together. A blank name
        // plus an email failing isValidEmail, with the other fields filled, yields [-103, -12] and
        // sends no request.
        if (form.email.isNotEmpty() && !form.email.isValidEmail()) {
            errorsList.add(-12)
        }
        if (form.phone.isEmpty()) {
            errorsList.add(-101)
        }
        if (form.phone.isNotEmpty() && !form.phone.isTenDigitPhone(false)) {
            errorsList.add(-102)
        }
        if (form.password.isEmpty()) {
            errorsList.add(-11)
        }

        if (errorsList.isEmpty()) {
            authCodeMode = SendAuthCodeMode.REGISTRATION
            // Only a form past phone input whose phone is already confirmed registers directly;
            // every other valid form first requests a phone auth code.
            when {
                form.afterPhoneInput -> {
                    if (form.phoneIsConfirmed) {
                        registerUser(form)
                    } else {
                        sendAuthCode(form.phone, authCodeMode)
                    }
                }
                else -> sendAuthCode(form.phone, authCodeMode)
            }

        } else {
            // errors.value is set synchronously, so submitRegistration has to run on the main
            // thread.
            errors.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errorsList))))
        }
    }

    fun resetEmailCheck() {
        emailCheckState.postValue(Event())
    }

    fun resetPhoneCheck() {
        phoneCheckState.postValue(Event())
    }


    fun registerUser(form: RegistrationFragment.RegistrationForm) {
        val registration = toUserRegistration(form)
        val request = combineWithSuggestions(getHistoryRepository().register(registration))
        // The request's states go to errors. Keeping the subscription in registerJob lets
        // cancelAuthCodeRequests dispose it.
        SingleRequestSubscription(request to errors).also { registerJob = it }.trackDisposable()
    }

    fun sendAuthCode(cellphone: String, mode: SendAuthCodeMode) {
        // The mode is stored before the request is built, so authCodeMode reflects the code last
        // requested.
        authCodeMode = mode
        val request = getHistoryRepository().sendPhoneAuthCode(cellphone, verifyMode = authCodeMode)
        SingleRequestSubscription(request to authCodeSent).also { sendCodeJob = it }.trackDisposable()
    }

    /**
     * Each click handler only emits on its LiveData; this class performs no navigation itself.
     */
    fun onPreviousScreenClick() = openStartFragment.fireOneShotEvent()

    fun onHintDescriptionClick() = openHintDescription.fireOneShotEvent()

    fun onAgreementClick() = openUserAgreement.fireOneShotEvent()

    fun onDataProcessingAgreementClick() = openDataProcessingPolicy.fireOneShotEvent()

    fun setPasswordVisible(visible: Boolean) {
        passwordVisibleState.value = visible
    }

    fun togglePasswordVisible() {
        val state = passwordVisibleState.value
        passwordVisibleState.value = !state
    }

    /**
     * Because this is a data class, snapshots holding equal field states compare equal.
     */
    data class TextFieldsState(
        val nameState: TextInputUiState,
        val emailState: TextInputUiState,
        val phoneState: TextInputUiState,
        val passwordState: TextInputUiState
    )
}
