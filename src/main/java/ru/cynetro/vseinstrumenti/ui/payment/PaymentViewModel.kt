/*
 * Drives a two-step payment screen in which submitForm takes a different path depending on stage.
 * At INITIAL it only asks the repository about the order id and delivers the load state to
 * orderResult. At CONTACT_INFO it first checks the order id, email and phone locally, and then
 * either posts the collected error codes to errors or sends the full payOrder request, whose
 * result also lands in errors. goToContactInfo and goBackToInitial move between the steps. The
 * remaining LiveData fields are one-shot signals the screen observes.
 */
package ru.cynetro.vseinstrumenti.ui.payment

import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.PayOrderResponse
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState

class PaymentViewModel(private val ordersRepository: OrdersRepository, private val preferenceStorage: PreferenceStorage) :
    BaseViewModel() {

    val inputState: MutableLiveData<InputState> = MutableLiveData()
    /**
     * Starts at INITIAL, so the first submitForm only checks the order id.
     */
    val stage: MutableLiveData<PaymentStage> = MutableLiveData<PaymentStage>().setAndReturn(PaymentStage.INITIAL)
    private val paymentForm = MutableLiveData<PaymentForm>()
    private val submitResult = MutableLiveData<LoadState<Any>>()

    val loadingState = MutableLiveData<Event<Unit?>>()
    val orderResult = MutableLiveData<LoadState<PayOrderResponse>>()
    val errors = MutableLiveData<LoadState<PayOrderResponse>>()
    val retryState = MutableLiveData<Event<Unit?>>()
    val paymentSuccess = MutableLiveData<Event<Unit>>()
    val orderStatus = MutableLiveData<Event<Boolean>>()
    /**
     * Kept as a plain field rather than LiveData, so nothing is notified when it changes; it is
     * read and written only through isAdditionalVisible and setAdditionalVisible.
     */
    private var additionalIsVisible: Boolean = true

    /**
     * Holds the most recently started request task; each submit replaces it.
     */
    private var disposable: LifecycleSingleTask? = null

    private fun checkOrderExists(form: PaymentForm) {
        // Pairs the request with orderResult so the task reports its load state there.
        LifecycleSingleTask(ordersRepository.payOrder(form.orderId) to orderResult).also { disposable = it }.trackDisposable()
    }

    private fun validateAndCreateOrder(form: PaymentForm) {
        // Codes add up rather than stopping at the first failure. For example, orderId "" with
        // phone "" yields EMPTY_ORDER_ID and EMPTY_PHONE, but not INVALID_PHONE, because the
        // invalid-phone check runs only on a non-empty phone.
        val customErrors = mutableListOf<Int>()
        // order number is empty
        if (form.orderId.isEmpty()) {
            customErrors.add(PaymentFragment.ERROR_EMPTY_ORDER_ID)
        }

        // email is set but invalid
        if (form.email?.isNotEmpty() == true && !form.email!!.isValidEmail()) {
            customErrors.add(PaymentFragment.ERROR_INVALID_EMAIL)
        }

        // phone is empty
        if (form.phone.isEmpty()) {
            customErrors.add(PaymentFragment.ERROR_EMPTY_PHONE)
        }

        // phone is set but invalid
        if (form.phone.isNotEmpty() && !form.phone.isTenDigitPhone(true)) {
            customErrors.add(PaymentFragment.ERROR_INVALID_PHONE)
        }

        // When any code is collected, all of them go to errors inside one BadDataException and no
        // request is made. Otherwise the full payOrder call starts, and its result is also
        // delivered to errors, not to orderResult.
        if (customErrors.isNotEmpty()) {
            errors.value = LoadState.Factory.error(BadDataException(Errors.createCustomErrors(customErrors)))
            return
        }
        (
            LifecycleSingleTask(
                ordersRepository.payOrder(
                    form.orderId,
                    form.email,
                    form.phone,
                    form.selectedPaymentType
                ) to errors
            ).also { disposable = it }
        ).trackDisposable()
    }

    /**
     * Only reports an invalid non-empty phone. A valid or empty number posts nothing, so a
     * previous error stays in errors until something else sets it.
     */
    fun validatePhone(phone: String) {
        val customErrors = mutableListOf<Int>()
        // phone is set but invalid
        if (phone.isNotEmpty() && !phone.isTenDigitPhone(true)) {
            customErrors.add(PaymentFragment.ERROR_INVALID_PHONE)
        }
        if (customErrors.isNotEmpty()) {
            errors.value = LoadState.Factory.error(BadDataException(Errors.createCustomErrors(customErrors)))
        }
    }

    fun isAdditionalVisible(): Boolean {
        return additionalIsVisible
    }

    fun isUserAuthorized(): Boolean {
        // Authorized means a user is stored in preferences.
        return preferenceStorage.user != null
    }

    fun reloadOrder() {
        loadingState.fireOneShotEvent()
    }

    fun submitForm(form: PaymentForm) {
        // The form is stored before dispatching, whichever path is taken.
        paymentForm.value = form
        // Reads stage synchronously, while goToContactInfo uses postValue, which applies on a
        // later main-thread pass. A submit in the same pass as that call still takes the INITIAL
        // path.
        if (stage.value == PaymentStage.INITIAL) {
            checkOrderExists(form)
        } else {
            validateAndCreateOrder(form)
        }
    }

    fun retryLoad() {
        retryState.fireOneShotEvent()
    }

    fun setInProgress(value: Boolean) {
        // postValue lets this be called from any thread; each value is wrapped in a new Event.
        orderStatus.postValue(Event(value))
    }

    fun reload() {
        // Same effect as reloadOrder: a one-shot signal on loadingState.
        reloadOrder()
    }

    fun setAdditionalVisible(b: Boolean) {
        additionalIsVisible = b
    }

    fun goToContactInfo() {
        stage.postValue(PaymentStage.CONTACT_INFO)
    }

    fun goBackToInitial() {
        stage.postValue(PaymentStage.INITIAL)
    }

    /**
     * Groups the UI state of the three text fields with the visibility flag of the additional
     * block.
     */
    data class InputState(
        val orderNumberState: TextInputUiState,
        val phoneState: TextInputUiState,
        val emailState: TextInputUiState,
        val additionalIsVisible: Boolean
    )
}
