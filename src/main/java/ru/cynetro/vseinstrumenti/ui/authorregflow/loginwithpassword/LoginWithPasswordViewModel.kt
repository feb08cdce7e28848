/*
 * View model for the password login screen, covering sign-in and password recovery by email.
 * Sign-in validates the password, hashes it and runs the auth request through the
 * history-uploading wrapper, posting the result to `passwordLiveData`. Recovery posts to
 * `emailLiveData`. Each started request is kept as an interactor so that switching actions or
 * finishing login can dispose it.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Interactor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.authorregflow.BaseAuthOrRegFlowViewModel
import ru.cynetro.vseinstrumenti.ui.utils.PasswordHasher

class LoginWithPasswordViewModel(
    preferenceStorage: PreferenceStorage,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    databaseStorage: LocalDataSource
) :
    BaseAuthOrRegFlowViewModel(preferenceStorage, authRepository, userRepository, databaseStorage) {

    /**
     * Holds the running sign-in request; it is null until the first valid sign-in attempt.
     */
    private var passwordInteractor: Interactor? = null
    /**
     * Holds the running recovery request; it is null until `onSendClick` is first called.
     */
    private var emailInteractor: SingleInteractor? = null

    val emailLiveData: MutableLiveData<Resource<String>> = MutableLiveData()
    val passwordLiveData: MutableLiveData<Resource<User>> = MutableLiveData()
    val recoveryLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val loginLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /**
     * Stops both pending requests before signalling that login is finished, so late results do not
     * arrive afterwards.
     */
    fun onLoginComplete() {
        cancelInteractors()
        loginLiveData.postEvent()
    }

    /**
     * Only the sign-in request is disposed; a running recovery request keeps going.
     */
    fun onRecoveryRequested() {
        passwordInteractor?.disposeSubscription()
        recoveryLiveData.postEvent()
    }

    /**
     * Disposes any pending sign-in, then starts the recovery request and routes its result to
     * `emailLiveData`.
     */
    fun onSendClick(email: String) {
        passwordInteractor?.disposeSubscription()
        emailInteractor = SingleInteractor(
            authRepository.restorePassword(email)
                .t { email } to emailLiveData
        ).apply { launch() }
    }

    fun onSignInClick(
        login: String,
        password: String
    ) {
        // Only the password is checked here; the login is passed on as given.
        val errors = mutableListOf<Int>()
        // -11 is the custom error code reported for an empty password
        if (password.trim().isEmpty()) errors.add(-11)
        // For example, a password of "   " trims to empty, adds -11, and posts an error without
        // any network call.
        if (errors.isNotEmpty()) {
            passwordLiveData.postValue(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
        } else {
            // Only the hash is sent to the repository, never the raw password.
            val hashedPassword = PasswordHasher.hash(password)
            passwordInteractor = SingleInteractor(
                createSignInRequestWithLocalHistory(authRepository.auth(login, hashedPassword)) to passwordLiveData
            ).apply { launch() }
        }
    }

    /**
     * Both interactors may be null here, and the safe calls make that a no-op.
     */
    fun cancelInteractors() {
        passwordInteractor?.disposeSubscription()
        emailInteractor?.disposeSubscription()
    }
}
