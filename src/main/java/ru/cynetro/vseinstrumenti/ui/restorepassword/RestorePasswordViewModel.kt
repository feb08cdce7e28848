package ru.cynetro.vseinstrumenti.ui.restorepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Asks the server to send a password restore link to an e-mail (POST auth/forget/). The e-mail
 * is sent as entered; an empty one is refused locally with -10, a malformed one with -12. On
 * success sendResponse carries the e-mail the link went to.
 */
class RestorePasswordViewModel(
    private val authRepository: AuthRepository
) : BaseViewModel() {

    private val close = MutableLiveData<Event<Unit>>()
    private val response = MutableLiveData<Resource<String>>()
    private var lastEmail: String? = null

    fun closeEvent(): LiveData<Event<Unit>> = close

    fun sendResponse(): LiveData<Resource<String>> = response

    @Suppress("UNCHECKED_CAST")
    fun restorePassword(email: String) {
        lastEmail = email
        val codes = mutableListOf<Int>()
        if (email.isEmpty()) {
            codes += -10
        } else if (!email.isValidEmail()) {
            codes += -12
        }
        if (codes.isNotEmpty()) {
            response.value = Resource.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        val request = authRepository.restorePassword(email).map { email }
        SingleInteractor(request to response as MutableLiveData<Resource<Any>>).execute()?.let { disposables.add(it) }
    }

    fun onRetry() {
        lastEmail?.let { restorePassword(it) }
    }

    fun goBack() {
        close.value = Event(Unit)
    }
}
