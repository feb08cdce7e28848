package ru.cynetro.vseinstrumenti.ui.checkout.customer

import androidx.lifecycle.MutableLiveData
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
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.isValidName
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * Holds the checkout customer form, validates its fields and saves the contact details to order
 * settings.
 */
class CustomerViewModel(
    private val ordersRepository: OrdersRepository,
    val databaseStorage: LocalDataSource,
    private val preferenceStorage: PreferenceStorage,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private var lookupInteractor: SingleInteractor? = null
    private var contractorInteractor: SingleInteractor? = null
    private var updateInteractor: SingleInteractor? = null
    val formData = MutableLiveData<CustomerForm>()
    val loadingState = MutableLiveData<Boolean>().setAndReturn(false)
    val suggestionsData = MutableLiveData<Resource<Boolean>>()
    val cityLiveData = MutableLiveData<String>()
    val streetLiveData = MutableLiveData<String>()
    val retryLiveData = MutableLiveData<Any>()
    var userLiveData = databaseStorage.getUserLiveData()
        private set
    val regionData: MutableLiveData<Region> = MutableLiveData<Region>()
    val errorsData: MutableLiveData<Resource<OrderSettings>> = MutableLiveData<Resource<OrderSettings>>()
    val contractorData: MutableLiveData<Resource<Informer?>> = MutableLiveData<Resource<Informer?>>()

    fun cancelLookup() {
        lookupInteractor?.disposeSubscription()
    }

    fun fetchContractor(email: String) {
        // Drops any pending check so a slower reply for an older email cannot overwrite
        // suggestionsData.
        lookupInteractor?.disposeSubscription()
        lookupInteractor = SingleInteractor(
            userRepository.checkExistenceEmail(email) to suggestionsData.asAny()
        ).also { it.execute() }
    }

    fun validateName(nameString: String) {

        val errors = arrayListOf<Int>()

        // An empty name is not an error here; only saveCustomer reports it, as -103.
        if (nameString.isNotEmpty()) {
            if (!nameString.isValidName()) {
                errors.add(-203)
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

        // Empty input posts nothing, and neither does a valid email, so an earlier error stays in
        // errorsData.
        if (emailString.isNotEmpty()) {
            if (!emailString.isValidEmail()) {
                errors.add(-202)
            }
        }
        if (errors.isNotEmpty()) {
            errorsData.value = Resource.error(
                BadDataException(Errors.createCustomErrors(errors))
            )
        }
    }


    fun updateStreet(streetString: String) {
        streetLiveData.value = streetString
    }

    fun loadContractorInformer() {
        contractorInteractor = SingleInteractor(
            ordersRepository.getOrderSettings()
                .map {
                    // Yields null when informers is null or holds no contractor informer.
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
        retryLiveData.postValue(Unit)
    }

    fun setForm(customerForm: CustomerForm) {
        formData.value = customerForm
    }

    fun setRegion(region: Region) {
        regionData.value = region
    }

    fun saveCustomer(customerForm: CustomerForm) {
        // Every failing rule is collected before reporting, so all field errors show at once; -10x
        // codes mark empty fields, -20x invalid ones.
        val errors = arrayListOf<Int>()
        // Phone is checked only for emptiness, never for format.
        if (customerForm.phone.isEmpty()) {
            errors.add(-101)
        }

        if (customerForm.email.isEmpty()) {
            errors.add(-102)
        }

        if (customerForm.email.isNotEmpty()) {
            if (!customerForm.email.isValidEmail()) {
                errors.add(-202)
            }
        }
        if (customerForm.name.isEmpty()) {
            errors.add(-103)
        }
        if (customerForm.name.isNotEmpty()) {
            if (!customerForm.name.isValidName()) {
                errors.add(-203)
            }
        }

        if (errors.isEmpty()) {
            // Set before the request, so formData holds the submitted values even if the update
            // fails.
            formData.value = customerForm
            updateInteractor = SingleInteractor(
                ordersRepository.updateOrderSettings(customerForm.toSettingsMetaData())
                    .doOnSuccess {
                        // Runs only after the update succeeds; with no cached user the local copy
                        // is left unchanged.
                        val user = userLiveData.value
                        if (user != null) {
                            databaseStorage.putUser(
                                user.copy(
                                    email = customerForm.email
                                )
                            )
                        }
                    } to errorsData.asAny()
            ).also { it.execute() }
        } else {
            errorsData.value = Resource.error(
                BadDataException(Errors.createCustomErrors(errors))
            )
        }
    }

    fun updateCity(cityString: String) {
        cityLiveData.value = cityString
    }

    fun restoreForm(customerForm: CustomerForm) {
        formData.value = customerForm
    }

    /**
     * Only name, phone, email and the subscription flag are sent; region, city and street are not.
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
