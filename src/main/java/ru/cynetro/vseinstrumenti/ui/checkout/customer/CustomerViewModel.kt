/*
 * Backs the checkout customer form: it turns invalid name, phone and email values into numeric
 * error codes, saves the contact into the order settings, and runs email lookups and the
 * contractor informer fetch. Results go out through LiveData. Validation failures and the save's
 * Resource go to errorsData, with saveState mirroring them as LoadState, while lookup and informer
 * results go to suggestionsData, emailCheckState and contractorData. The email lookups keep their
 * latest handle in a field, so a new call or a cancel disposes the earlier one first. Screen
 * actions such as an organization pick, login or back are sent as Event values, and a successful
 * save also rewrites the stored user's email when a user is loaded.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.customer

import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Informer
import ru.cynetro.vseinstrumenti.data.model.InformerType
import ru.cynetro.vseinstrumenti.data.model.OrderContact
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.isValidName
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class CustomerViewModel(
    private val ordersRepository: OrdersRepository,
    val databaseStorage: LocalDataSource,
    private val preferenceStorage: PreferenceStorage,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Each field holds the latest request of its kind; fetchContractor and cancelLookup dispose
     * lookupInteractor's subscription before it is replaced or dropped.
     */
    private var lookupInteractor: SingleInteractor? = null
    private var contractorInteractor: SingleInteractor? = null
    private var updateInteractor: SingleInteractor? = null
    /**
     * Set by setForm, restoreForm, onAuthorized and a saveCustomer call that passes validation;
     * nothing in this class reads it back.
     */
    val formData = MutableLiveData<CustomerForm>()
    val loadingState = MutableLiveData<Boolean>().setAndReturn(false)
    val suggestionsData = MutableLiveData<Resource<Boolean>>()
    val cityLiveData = MutableLiveData<String>()
    val streetLiveData = MutableLiveData<String>()
    val retryLiveData = MutableLiveData<Any>()
    /**
     * saveCustomer reads its current value to rewrite the stored user's email, and skips that step
     * when it holds no user.
     */
    var userLiveData = databaseStorage.getUserLiveData()
        private set
    val regionData: MutableLiveData<Region> = MutableLiveData<Region>()
    /**
     * Receives both local validation failures (BadDataException carrying numeric codes) and the
     * Resource outcome of the save request.
     */
    val errorsData: MutableLiveData<Resource<OrderSettings>> = MutableLiveData<Resource<OrderSettings>>()
    val contractorData: MutableLiveData<Resource<Informer?>> = MutableLiveData<Resource<Informer?>>()

    // The customer screen's state (CustomerActivity): the save and email-check results as LoadState,
    // and its one-off events. informerState has no producer here (the screen gets the informer as
    // an extra).
    val informerState = MutableLiveData<LoadState<Informer>>()
    val saveState = MutableLiveData<LoadState<OrderSettings>>()
    val emailCheckState = MutableLiveData<LoadState<EmailCheckResponse>>()
    val resetValidationEvent = MutableLiveData<Boolean?>()
    val organizationEvent = MutableLiveData<Event<String?>>()
    val authEvent = MutableLiveData<Event<String?>>()
    val closeEvent = MutableLiveData<Event<Void?>>()
    /**
     * Kept so that a newer checkEmail or resetEmailCheck can dispose a request still in flight,
     * and a stale answer does not land in emailCheckState.
     */
    private var emailCheckTask: io.reactivex.disposables.Disposable? = null

    /** Whether an account with this email exists; the answer goes to emailCheckState. */
    fun checkEmail(email: String) {
        emailCheckTask?.dispose()
        emailCheckTask = LifecycleSingleTask(userRepository.checkExistenceEmail(email) to emailCheckState).trackDisposable()
    }

    /** Drops a pending email check (the screen stops checking once a user is known). */
    fun resetEmailCheck() {
        emailCheckTask?.dispose()
        // Set after disposing, so a loading or result value left by the cancelled check is
        // replaced with idle.
        emailCheckState.value = LoadState.idle()
    }

    /** The fields were filled from a user: their validation states are reset. */
    fun onUserFilled() {
        resetValidationEvent.value = true
    }

    /** After sign-in the form holds the signed-in user's data. */
    fun onAuthorized(customerForm: CustomerForm) {
        formData.value = customerForm
    }

    /** An organization came back from the picker: a pending pick request is spent. */
    fun onOrganizationSelected() {
        organizationEvent.value?.consume()
    }

    fun selectOrganization(juridicalPersonId: String?) {
        organizationEvent.value = Event(juridicalPersonId)
    }

    fun onLoginClicked(email: String?) {
        authEvent.value = Event(email)
    }

    fun onBackClicked() {
        closeEvent.value = Event()
    }

    /** Only an empty phone is an error (-101), as in saveCustomer. */
    fun validatePhone(phoneString: String) {
        // A non-empty phone posts nothing and leaves earlier errors in place. An empty one posts
        // code -102, the same code saveCustomer uses for an empty phone, to errorsData and
        // saveState, both sharing one exception.
        if (phoneString.isEmpty()) {
            val error = BadDataException(Errors.createCustomErrors(arrayListOf(-102)))
            errorsData.value = Resource.error(error)
            saveState.value = LoadState.error(error)
        }
    }

    fun cancelLookup() {
        lookupInteractor?.disposeSubscription()
    }

    fun fetchContractor(email: String) {
        // Dropping the previous subscription keeps an older email's answer from overwriting
        // suggestionsData after a newer lookup has started.
        lookupInteractor?.disposeSubscription()
        lookupInteractor = SingleInteractor(
            userRepository.checkExistenceEmail(email) to suggestionsData.asAny()
        ).also { it.execute() }
    }

    fun validateName(nameString: String) {

        val errors = arrayListOf<Int>()

        // An empty name is not flagged here; saveCustomer reports it as -101. A name that fails
        // isValidName gets -201.
        if (nameString.isNotEmpty()) {
            if (!nameString.isValidName()) {
                errors.add(-201)
            }
        }

        if (nameString.isNotEmpty()) {
            errorsData.value = Resource.error(
                BadDataException(Errors.createCustomErrors(errors))
            )
        }

    }

    fun validateEmail(emailString: String) {
        val errors = arrayListOf<Int>()

        // An empty email is not flagged here; saveCustomer adds -103 for it. Only an email that
        // fails isValidEmail posts -203, to errorsData and, as a separate exception, to saveState.
        if (emailString.isNotEmpty()) {
            if (!emailString.isValidEmail()) {
                errors.add(-203)
            }
        }
        if (errors.isNotEmpty()) {
            errorsData.value = Resource.error(
                BadDataException(Errors.createCustomErrors(errors))
            )
            saveState.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
        }
    }


    fun updateStreet(streetString: String) {
        streetLiveData.value = streetString
    }

    fun loadContractorInformer() {
        contractorInteractor = SingleInteractor(
            ordersRepository.getOrderSettings()
                .map {
                    // Picks the first informer whose id matches the contractor informer type;
                    // contractorData gets null when the settings have no informers or none of them
                    // match.
                    it.informers?.firstOrNull { informer ->
                        informer.id == InformerType.CONTRACTOR_INFORMER.type
                    }
                } to contractorData.asAny()
        ).also { it.execute() }
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun retry() {
        // postValue may be called from any thread; observers then receive Unit on the main thread.
        retryLiveData.postValue(Unit)
    }

    fun setForm(customerForm: CustomerForm) {
        formData.value = customerForm
    }

    fun setRegion(region: Region) {
        regionData.value = region
    }

    fun saveCustomer(customerForm: CustomerForm) {
        // Collects every failing rule in a fixed order: -102 empty phone, -103 empty email, -203
        // invalid email, -101 empty name, -201 invalid name. For example, a form with all three
        // fields empty yields [-102, -103, -101], because the validity checks run only on
        // non-empty values.
        val errors = arrayListOf<Int>()
        if (customerForm.phone.isEmpty()) {
            errors.add(-102)
        }

        if (customerForm.email.isEmpty()) {
            errors.add(-103)
        }

        if (customerForm.email.isNotEmpty()) {
            if (!customerForm.email.isValidEmail()) {
                errors.add(-203)
            }
        }
        if (customerForm.name.isEmpty()) {
            errors.add(-101)
        }
        if (customerForm.name.isNotEmpty()) {
            if (!customerForm.name.isValidName()) {
                errors.add(-201)
            }
        }

        // Only a form that passes every check is stored in formData and sent; a failing one never
        // reaches the repository.
        if (errors.isEmpty()) {
            formData.value = customerForm
            updateInteractor = SingleInteractor(
                ordersRepository.updateOrderSettings(customerForm.toSettingsMetaData())
                    .doOnSuccess {
                        // Runs on server success before saveState becomes success, because
                        // upstream doOnSuccess callbacks fire first. It replaces the cached user's
                        // email with the submitted one.
                        val user = userLiveData.value
                        if (user != null) {
                            databaseStorage.putUser(
                                user.copy(
                                    email = customerForm.email
                                )
                            )
                        }
                    }
                    .doOnSubscribe { saveState.postValue(LoadState.loading()) }
                    .doOnSuccess { saveState.postValue(LoadState.success(it)) }
                    .doOnError { saveState.postValue(LoadState.error(it)) } to errorsData.asAny()
            ).also { it.execute() }
        } else {
            // Both outputs get a BadDataException that lists all the collected codes; each
            // exception is built separately.
            errorsData.value = Resource.error(
                BadDataException(Errors.createCustomErrors(errors))
            )
            saveState.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun updateCity(cityString: String) {
        cityLiveData.value = cityString
    }

    fun restoreForm(customerForm: CustomerForm) {
        formData.value = customerForm
    }

    /**
     * Only the contact is filled from the form: name, phone, email and the juridical-person flag.
     */
    private fun CustomerForm.toSettingsMetaData(): OrderSettingsMetaData {
        return OrderSettingsMetaData(
            contact = OrderContact(
                name = name,
                phone = phone,
                email = email,
                isJuridical = isJuridicalPerson
            )
        )
    }
}

/** SingleInteractor posts any result as Resource<Any>; the typed LiveData is handed to it as such. */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableLiveData<Resource<T>>.asAny() = this as MutableLiveData<Resource<Any>>
