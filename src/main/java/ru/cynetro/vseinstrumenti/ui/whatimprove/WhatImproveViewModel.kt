/*
 * Validates the feedback form and posts it, reporting through separate one-shot LiveData events.
 * The fragment calls validateEmail and validatePhone per field and submit for the whole form.
 * Errors of both kinds arrive in errorLiveData as a BadDataException that wraps the error codes.
 * When fromThankYou is true, closing records the rate-us shown time, and a valid submit turns the
 * rate-us prompt off.
 */
package ru.cynetro.vseinstrumenti.ui.whatimprove

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.FeedbackItem
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState
import java.util.ArrayList
import java.util.Date

class WhatImproveViewModel(
    private val localDataSource: LocalDataSource,
    private val feedbackRepository: FeedbackRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel(), LifecycleObserver {

    /**
     * Assigned only when submit receives a valid form, so it stays uninitialised until then.
     */
    private lateinit var subscription: SingleRequestSubscription
    val userLiveData = localDataSource.getUserLiveData()
    /**
     * This single stream carries field-validation errors and the result of the posting request.
     */
    val errorLiveData = MutableLiveData<Event<LoadState<Unit>>>()
    val successLiveData = MutableLiveData<Event<Unit>?>()
    val cancelLiveData = MutableLiveData<Event<Unit>?>()
    val closeLiveData = MutableLiveData<Event<Unit>?>()
    val submitLiveData = MutableLiveData<Event<Unit>?>()
    val textFieldsLiveData = MutableLiveData<TextFieldsState?>(null)
    /**
     * The caller sets this; it changes the preference writes in onClose and submit.
     */
    var fromThankYou = false

    private fun toFeedbackItem(form: FeedbackForm): FeedbackItem =
        FeedbackItem(form.fio, form.phone, form.email, form.comment)

    data class TextFieldsState(
        val nameState: TextInputUiState,
        val phoneState: TextInputUiState,
        val emailState: TextInputUiState,
        val whatImproveState: TextInputUiState
    )

    /**
     * An empty email passes. A valid email posts nothing, so an earlier error event is never
     * cleared here.
     */
    fun validateEmail(email: String) {
        val errors = ArrayList<Int>()
        if (email.isNotEmpty() && !isValidEmail(email)) {
            errors.add(WhatImproveFragment.ERROR_WRONG_EMAIL)
        }

        if (errors.isNotEmpty()) {
            errorLiveData.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    /**
     * This passes true to isTenDigitPhone, while submit passes false for the same check.
     */
    fun validatePhone(phone: String) {
        val errors = ArrayList<Int>()
        if (phone.isNotEmpty() && !isTenDigitPhone(phone, true)) {
            errors.add(WhatImproveFragment.ERROR_WRONG_PHONE)
        }

        if (errors.isNotEmpty()) {
            errorLiveData.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    fun onCancel() {
        cancelLiveData.value = Event(Unit)
    }

    fun onClose() {
        // The shown date is stored only for the thank-you path, before the close event fires.
        if (fromThankYou) {
            preferenceStorage.setRateUsShownDate(Date().time)
        }
        closeLiveData.value = Event(Unit)
    }

    fun onSuccess() {
        successLiveData.value = Event(Unit)
    }

    /**
     * Every failing check is added in a fixed order: name, email, phone, comment. An empty field
     * adds only its EMPTY code, because the WRONG checks need a non-empty value. For example,
     * empty fio and email with a valid phone and comment give [ERROR_EMPTY_NAME,
     * ERROR_EMPTY_EMAIL].
     */
    fun submit(form: FeedbackForm) {
        val errors = ArrayList<Int>()
        when {
            form.fio.isEmpty() -> errors.add(WhatImproveFragment.ERROR_EMPTY_NAME)
        }
        when {
            form.email.isEmpty() -> errors.add(WhatImproveFragment.ERROR_EMPTY_EMAIL)
        }
        if (form.email.isNotEmpty() && !isValidEmail(form.email)) {
            errors.add(WhatImproveFragment.ERROR_WRONG_EMAIL)
        }
        when {
            form.phone.isEmpty() -> errors.add(WhatImproveFragment.ERROR_EMPTY_PHONE)
        }
        if (form.phone.isNotEmpty() && !isTenDigitPhone(form.phone, false)) {
            errors.add(WhatImproveFragment.ERROR_WRONG_PHONE)
        }
        when {
            form.comment.isEmpty() -> errors.add(WhatImproveFragment.ERROR_EMPTY_MESSAGE)
        }

        if (errors.isEmpty()) {
            // The rate-us flag is cleared when the form is valid, before the request is sent,
            // whatever its outcome.
            if (fromThankYou) {
                preferenceStorage.setRateUsIsNeedToShow(false)
            }
            // Request results and failures are routed into errorLiveData. The
            // subscription is handed to the base view model's tracking.
            subscription = SingleRequestSubscription(
                feedbackRepository.postFeedback(toFeedbackItem(form)) to errorLiveData
            )

            // The subscription is registered with the base view model instead of being kept
            // running on its own.
            subscription.trackDisposable()
        } else {
            errorLiveData.value = Event(LoadState.error(BadDataException(Errors.createCustomErrors(errors))))
        }
        // This fires after both branches, so observers get it for valid and invalid forms alike.
        submitLiveData.value = Event(Unit)
    }
}
