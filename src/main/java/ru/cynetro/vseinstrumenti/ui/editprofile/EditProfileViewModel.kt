/*
 * Backs a profile-editing screen by checking email and phone input, validating the whole form
 * before a save and sending only the fields that changed. Validation failures are posted to the
 * errors LiveData as an Event holding a LoadState error, which wraps a BadDataException built from
 * a list of EditProfileFragment error codes, and the save request is paired with that same
 * LiveData. The stored user comes from the local data source as LiveData, and
 * buildEditProfileRequest reads its current value to decide which fields changed.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile

import androidx.lifecycle.MutableLiveData

import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription

import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.EditProfileRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState

class EditProfileViewModel(
    private val userDao: LocalDataSource,
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Both this and userLoader are replaced on each call that creates them, and trackDisposable is
     * called on the new instance right after assignment.
     */
    private lateinit var saveRequest: SingleRequestSubscription
    private lateinit var userLoader: LifecycleSingleTask

    private val errors = MutableLiveData<Event<LoadState<Any>?>>()
    private val user = MutableLiveData<LoadState<Session>>()
    private val saveState = MutableLiveData<Event<Any?>>()
    /**
     * Read only through .value; while it holds no user, buildEditProfileRequest compares each
     * field with null, so every non-null field is sent.
     */
    private val userData = userDao.getUserLiveData()
    /**
     * Starts as null and nothing in this class posts to it; it is only exposed through
     * getFieldsState.
     */
    private val fieldsState = MutableLiveData<TextFieldsState?>(null)

    fun validateEmail(s: String) {
        val errorsCustom = mutableListOf<Int>()

        if (s.isNotEmpty()) {
            if (!s.isValidEmail()) {
                errorsCustom.add(EditProfileFragment.ERROR_WRONG_EMAIL)
            }
        }

        // Any non-empty input posts an event, also with an empty error list
        if (s.isNotEmpty()) {
            errors.value = Event(
                LoadState.error(
                    BadDataException(
                        Errors.createCustomErrors(
                            errorsCustom
                        )
                    )
                )
            )
        }
    }

    /**
     * Unlike validateEmail, this posts only when there is an error, so valid or empty input leaves
     * the last errors value in place. It passes true to isTenDigitPhone, while saveProfile passes
     * false.
     */
    fun validatePhone(s: String) {
        val errorsCustom = mutableListOf<Int>()
        if (s.isNotEmpty()) {
            if (!s.isTenDigitPhone(true)) {
                errorsCustom.add(EditProfileFragment.ERROR_ADDITIONAL_PHONE_IS_NOT_VALID)
            }
        }

        if (errorsCustom.isNotEmpty()) {
            errors.value = Event(
                LoadState.error(
                    BadDataException(
                        Errors.createCustomErrors(
                            errorsCustom
                        )
                    )
                )
            )
        }
    }

    fun loadUser() {
        // The delete-account dialog's request (DELETE user/): each call replaces userLoader, its state goes into user.
        userLoader = LifecycleSingleTask(
            userRepository.deleteAccount() to user
        )
        userLoader.trackDisposable()
    }

    fun getSaveState(): MutableLiveData<Event<Any?>> = saveState

    fun getUser(): MutableLiveData<LoadState<Session>> = user

    fun getFieldsState(): MutableLiveData<TextFieldsState?> = fieldsState

    fun getErrors(): MutableLiveData<Event<LoadState<Any>?>> = errors

    fun getUserData() = userData

    // Only fields that differ from the stored user are sent
    private fun buildEditProfileRequest(
        state: TextFieldsState
    ): EditProfileRequest {
        // Example: a stored firstName of Ann with Ann typed gives null for that field, while a
        // changed lastName is sent as typed. phoneState is not read here.
        return EditProfileRequest(
            if (userData.value?.firstName == state.firstNameState.text) null else state.firstNameState.text,
            if (userData.value?.lastName == state.lastNameState.text) null else state.lastNameState.text,
            if (userData.value?.patronymic == state.patronymicState.text) null else state.patronymicState.text,
            if (userData.value?.email == state.emailState.text) null else state.emailState.text,
            if (userData.value?.additionalPhone == state.additionalPhoneState.text) null else state.additionalPhoneState.text,
        )
    }

    fun resetSaveState() {
        saveState.fireOneShotEvent()
    }

    /**
     * All failing checks are collected before deciding, so one event can carry several codes.
     * Example: an empty first name and an empty email give [ERROR_EMPTY_FIRST_NAME,
     * ERROR_EMPTY_EMAIL], and the format check is skipped because the email is empty.
     */
    fun saveProfile(state: TextFieldsState) {
        val errorsCustom = mutableListOf<Int>()

        if (state.firstNameState.text.isEmpty()) {
            errorsCustom.add(EditProfileFragment.ERROR_EMPTY_FIRST_NAME)
        }

        if (state.emailState.text.isEmpty()) {
            errorsCustom.add(EditProfileFragment.ERROR_EMPTY_EMAIL)
        }

        if (state.emailState.text.isNotEmpty()) {
            if (!state.emailState.text.isValidEmail()) {
                errorsCustom.add(EditProfileFragment.ERROR_WRONG_EMAIL)
            }
        }

        // The additional phone is optional, so null or empty text adds no error.
        state.additionalPhoneState.text?.let {
            if (it.isNotEmpty()) {
                if (!state.additionalPhoneState.text!!.isTenDigitPhone(false)) {
                    errorsCustom.add(EditProfileFragment.ERROR_ADDITIONAL_PHONE_IS_NOT_VALID)
                }
            }
        }

        if (errorsCustom.isEmpty()) {
            val request =
                buildEditProfileRequest(
                    state,
                )
            // The save request is paired with errors, the LiveData that validation failures also
            // go to, not with saveState.
            saveRequest = SingleRequestSubscription(
                userRepository.editProfile(request) to errors
            )
            saveRequest.trackDisposable()
        } else {
            errors.value = Event(
                LoadState.error(
                    BadDataException(
                        Errors.createCustomErrors(
                            errorsCustom
                        )
                    )
                )
            )
        }

    }

    /**
     * saveProfile checks firstName, email and additionalPhone, and buildEditProfileRequest
     * compares all fields except phoneState, which this class never reads.
     */
    data class TextFieldsState(
        val firstNameState: TextInputUiState,
        val lastNameState: TextInputUiState,
        val patronymicState: TextInputUiState,
        val emailState: TextInputUiState,
        val phoneState: TextInputUiState,
        val additionalPhoneState: TextInputUiState,
    )

}
