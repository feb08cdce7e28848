/*
 * Holds the B2B landing screen state in one StateFlow of UiState, which every mutator changes by
 * copying the current value inside update. Landing content and the manager-call result arrive
 * through loadEvents and callEvents, which SingleRequestSubscription fills from repository calls
 * started in loadLanding and sendRequest. The screen passes those results back in with
 * setLandingState and updateFormState. Form input lives in the entered-text fields, and
 * submitManagerCall builds its request from whatever they hold at that moment.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.LandingAdvantagesB2BResponse
import ru.cynetro.vseinstrumenti.data.repo.LandingB2bRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import app.mvvm.LoadState

import app.mvvm.SingleRequestSubscription

class LandingB2BViewModel(
    private val repository: LandingB2bRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Which form field should hold focus; NONE means no field.
     */
    enum class FocusTarget {
        NAME,
        PHONE,
        COMMENT,
        NONE
    }

    data class UiState(
        val landingContent: LandingAdvantagesB2BResponse? = null,
        val isLoggedIn: Boolean = false,
        val isLoading: Boolean = false,
        val error: String? = null,
        val onRetry: () -> Unit = {},
        val nameEnteredText: String? = null,
        val phoneEnteredText: String? = null,
        val commentEnteredText: String? = null,
        val nameErrorText: String? = null,
        val phoneErrorText: String? = null,
        val commentErrorText: String? = null,
        val isLocalLoading: Boolean = false,
        val isManagerCallRequestSuccess: Boolean = false,
        val serverError: String? = null,
        val focusTarget: FocusTarget = FocusTarget.NONE
    )

    /**
     * Seeded once at construction with isLoggedIn from preferenceStorage; updateLoggedIn re-reads
     * the same flag later.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            isLoggedIn = preferenceStorage.hasSavedProductForReview()
        )
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    val pageEvents: MutableLiveData<Event<Unit?>> = MutableLiveData()
    val loadEvents: MutableLiveData<Event<LoadState<LandingAdvantagesB2BResponse>>> = MutableLiveData()
    val callEvents: MutableLiveData<Event<LoadState<Any>>> = MutableLiveData()
    private var loadJob: SingleRequestSubscription? = null
    private var managerCallJob: SingleRequestSubscription? = null

    fun setFocusTarget(target: FocusTarget) {
        mutableUiState.update { it.copy(focusTarget = target) }
    }

    fun clearFocus() {
        setFocusTarget(FocusTarget.NONE)
    }

    fun loadLanding() {
        // Pairs the fetchAdvantages call with loadEvents; each call overwrites the stored
        // subscription reference.
        loadJob = SingleRequestSubscription(repository.fetchAdvantages() to loadEvents).also { it.trackDisposable() }
    }

    fun notifyPageEvent() = pageEvents.fireOneShotEvent()

    /**
     * Entered texts become empty strings rather than null, and each field's error text is reset to
     * null by the default arguments.
     */
    fun clearFields() {
        updateName()
        updatePhone()
        updateComment()
        clearFocus()
    }

    fun sendRequest(request: ManagerCallRequest) {
        managerCallJob = SingleRequestSubscription(repository.sendManagerCall(request) to callEvents).also { it.trackDisposable() }
    }

    fun updateFormState(
        nameError: String? = null,
        phoneError: String? = null,
        commentError: String? = null,
        isLocalLoading: Boolean = false,
        isManagerCallRequestSuccess: Boolean = false,
        serverError: String? = null
    ) {
        // Every argument has a default, so omitted fields are reset:
        // updateFormState(isLocalLoading = true) also sets all three error texts and serverError
        // to null and isManagerCallRequestSuccess to false.
        mutableUiState.update {
            it.copy(
                nameErrorText = nameError,
                phoneErrorText = phoneError,
                commentErrorText = commentError,
                isLocalLoading = isLocalLoading,
                isManagerCallRequestSuccess = isManagerCallRequestSuccess,
                serverError = serverError
            )
        }
    }

    fun submitManagerCall() {
        // Reads the entered texts at call time; a field never edited is still null, while one
        // cleared by clearFields is an empty string.
        sendRequest(ManagerCallRequest(uiState.value.nameEnteredText, uiState.value.phoneEnteredText, uiState.value.commentEnteredText))
    }

    fun updateName(name: String = "", nameError: String? = null) {
        mutableUiState.update { it.copy(nameEnteredText = name, nameErrorText = nameError) }
    }

    fun updatePhone(phone: String = "", phoneError: String? = null) {
        mutableUiState.update { it.copy(phoneEnteredText = phone, phoneErrorText = phoneError) }
    }

    fun updateComment(comment: String = "", commentError: String? = null) {
        mutableUiState.update { it.copy(commentEnteredText = comment, commentErrorText = commentError) }
    }

    fun setLandingState(response: LandingAdvantagesB2BResponse? = null, isLoading: Boolean = false, error: String? = null, onRetry: () -> Unit = {}) {
        // Omitted arguments are reset too: setLandingState(isLoading = true) drops any
        // landingContent and error and replaces onRetry with an empty lambda.
        mutableUiState.update { it.copy(landingContent = response, isLoading = isLoading, error = error, onRetry = onRetry) }
    }

    fun updateLoggedIn() = mutableUiState.update { it.copy(isLoggedIn = preferenceStorage.hasSavedProductForReview()) }
}
