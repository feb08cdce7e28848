/*
 * Checks a change-password form, then either sends an encoded request through UserRepository or
 * publishes local validation errors. The fragment observes three LiveData values. errors carries
 * load states for the save, navigation carries one-shot back events, and passwordsState holds
 * field UI state across view recreation. When checks fail, the error codes are wrapped as a
 * BadDataException, and the fragment later maps them back to fields.
 */
package ru.cynetro.vseinstrumenti.ui.changepassword

import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.remote.request.ChangePasswordRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState
import ru.cynetro.vseinstrumenti.ui.utils.SecureTokenEncoder

class ChangePasswordViewModel(
    private val repository: UserRepository
) : BaseViewModel() {

    /**
     * Replaced on each accepted save, so this holds the most recent request's subscription.
     */
    private var saveSubscription: SingleRequestSubscription? = null

    val navigation = MutableLiveData<Event<Unit>>()
    val errors = MutableLiveData<Event<LoadState<Unit>>>()
    /**
     * Stays null until the fragment stores field state in onDestroyView.
     */
    val passwordsState = MutableLiveData<TextFieldsState?>(null)

    data class TextFieldsState(
        val oldPasswordState: TextInputUiState,
        val newPasswordState: TextInputUiState,
        val repeatNewPasswordState: TextInputUiState,
    )

    /**
     * Only the old and new passwords are sent, each passed through encodeWithRandomSuffix. The
     * repeat value is used only for the local check.
     */
    private fun createRequest(form: ChangePasswordForm): ChangePasswordRequest =
        form.run {
            ChangePasswordRequest(
                password = SecureTokenEncoder.INSTANCE.encodeWithRandomSuffix(oldPassword),
                newPassword = SecureTokenEncoder.INSTANCE.encodeWithRandomSuffix(newPassword)
            )
        }

    fun navigateBack() {
        // postValue lets this be called from any thread, and the event reaches observers on the
        // main thread.
        navigation.postValue(Event(Unit))
    }

    fun save(form: ChangePasswordForm) {
        val errorCodes = mutableListOf<Int>()

        if (form.oldPassword.isEmpty()) {
            errorCodes += ChangePasswordFragment.ERROR_EMPTY_OLD_PASSWORD
        }
        if (form.newPassword.isEmpty()) {
            errorCodes += ChangePasswordFragment.ERROR_EMPTY_NEW_PASSWORD
        }
        if (form.repeatNewPassword.isEmpty()) {
            errorCodes += ChangePasswordFragment.ERROR_EMPTY_REPEAT_NEW_PASSWORD
        }

        // A mismatch is checked only when both values are present. For example, new "" with repeat
        // "x" gives only -106, while "abc" against "abd" gives only -201.
        if (form.newPassword.isNotEmpty() &&
            form.repeatNewPassword.isNotEmpty() &&
            form.newPassword != form.repeatNewPassword
        ) {
            errorCodes += ChangePasswordFragment.ERROR_PASSWORDS_NOT_MATCH
        }

        if (errorCodes.isEmpty()) {
            val request = createRequest(form)
            val observable = repository.changePassword(request)

            // The repository call is paired with errors, so the subscription can report its result
            // through the same LiveData as validation failures.
            val subscription = SingleRequestSubscription(observable to errors)
            saveSubscription = subscription

            subscription.trackDisposable()
        } else {
            // errors is set directly here rather than posted, so save must be called on the main
            // thread.
            val systemError = BadDataException(Errors.createCustomErrors(errorCodes))
            errors.value = Event(LoadState.error(systemError))
        }
    }
}
