/*
 * Drives a quick checkout screen: it validates contact input, loads fast-order settings, and sends
 * fast orders or contact updates through OrdersRepository, publishing the results in LiveData.
 * Most request methods branch on productId: when it is set they use the product endpoints with
 * productId and productSkuValue, and when it is null they use the cart endpoints. Each request is
 * wrapped in a LifecycleSingleTask paired with the LiveData that receives its result, kept in a
 * task field and subscribed at once. Validation failures become error LoadStates in errorMessages,
 * built from negative codes. A change to a different region id clears the selected delivery and
 * contact.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Delivery
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.QuickOrderContact
import ru.cynetro.vseinstrumenti.data.model.QuickOrderProduct
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.SaleInformer
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.remote.request.FastOrderSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.extensions.distinctUntilChanged
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState

class QuickCheckoutViewModel(
    private val ordersRepository: OrdersRepository,
    private val localStorage: LocalDataSource,
) : BaseViewModel() {

    val progress = MutableLiveData<Boolean>()
    val settings = localStorage.getUserLiveData()

    val errorMessages = MutableLiveData<Any>()

    val pageNumber = MutableLiveData<Int>().setAndReturn(1)
    private val pageTrigger = MutableLiveData<Int>().setAndReturn(1)
    val pageState = pageNumber.map { it }.distinctUntilChanged()

    private val pendingDelivery = MutableLiveData<DrataDex?>()
    private val deliveryInformer = MutableLiveData<SaleInformer?>()

    data class TextFieldsState(
        val nameState: TextInputUiState,
        val phoneState: TextInputUiState
    )

    val contactState = MutableLiveData<QuickOrderContact>()

    /**
     * Seeded with whatever region the local store holds when the view model is built, so it may
     * start as null.
     */
    private val regionTrigger = MutableLiveData<Region?>().setAndReturn(localStorage.getRegionLiveData().value)
    val regionSource = localStorage.getRegionLiveData()

    val regionLive = localStorage.getRegionLiveData().distinctUntilChanged()

    /**
     * Both ids start equal; onRegionChanged compares against currentRegionId to decide whether the
     * region really changed.
     */
    private var currentRegionId: String? = localStorage.getRegionLiveData().value?.id
    private var previousRegionId: String? = localStorage.getRegionLiveData().value?.id

    val submitEvent = MutableLiveData<Event<Void?>>()
    val clearEvent = MutableLiveData<Event<Void?>>()
    val contactEvent = MutableLiveData<Event<Void?>>()
    val nameInput = MutableLiveData<String>()
    val confirmEvent = MutableLiveData<Event<Void?>>()

    val shopsState = MutableLiveData<Any>()
    val orderResult = MutableLiveData<Any>()
    val orderState = MutableLiveData<Any>()

    /**
     * Each slot keeps only the latest task of its kind; starting a new request overwrites the
     * reference.
     */
    private var productDisposable: LifecycleSingleTask? = null
    private var shopsDisposable: LifecycleSingleTask? = null
    private var orderDisposable: LifecycleSingleTask? = null
    private var contactDisposable: LifecycleSingleTask? = null

    var checkoutFromValue: QuickCheckoutFrom? = null
    val selectedDelivery = MutableLiveData<DrataDex?>()
    var selfDeliveryInfoValue: SelfDeliveryInfo? = null
    var commentValue: String? = null
    var productId: String? = null
    var productSkuValue: String? = null

    // Error codes: -101 empty name, -103 invalid phone, -102 empty phone, -104 set by the flag
    private fun validateContact(
        contact: QuickOrderContact,
        isCartDataMissing: Boolean,
        action: () -> Unit,
    ) {
        // All checks run and every failure is collected, so an empty name with an empty phone
        // reports [-101, -102]. The -103 and -102 checks cannot both fire, because -103 needs a
        // non-empty phone.
        val errors = mutableListOf<Int>()

        if (contact.name.isEmpty()) {
            errors += -101
        }
        if (contact.phone.isNotEmpty() &&
            !contact.phone.isTenDigitPhone(false)
        ) {
            errors += -103
        }
        if (contact.phone.isEmpty()) {
            errors += -102
        }
        if (isCartDataMissing) {
            errors += -104
        }

        // The action runs only when the list is empty; otherwise one error state carrying every
        // collected code is posted.
        if (errors.isEmpty()) {
            action()
        } else {
            errorMessages.value = LoadState.error<Any>(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    /**
     * An empty value produces no error. A valid value posts nothing, so an earlier error in
     * errorMessages stays as it was.
     */
    fun validatePhone(value: String) {
        val errors = mutableListOf<Int>()
        // This passes true to isTenDigitPhone, while validateContact passes false.
        if (value.isNotEmpty() &&
            !value.isTenDigitPhone(true)
        ) {
            errors += -103
        }

        if (errors.isNotEmpty()) {
            errorMessages.value = LoadState.error<Any>(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun sendFastOrder(request: FastOrderSettingsRequest) {
        // A null productId means the order is for the cart; in both branches the response lands in
        // orderResult.
        if (productId != null) {
            orderDisposable = LifecycleSingleTask(
                ordersRepository.updateFastOrderSettingsProduct(request) to orderResult
            )
        } else {
            orderDisposable = LifecycleSingleTask(
                ordersRepository.updateFastOrderSettingsCart(request) to orderResult
            )
        }
        orderDisposable!!.subscribe()
    }

    fun loadShops() {
        if (productId != null) {
            shopsDisposable = LifecycleSingleTask(
                ordersRepository.getFastOrderSettingsProduct(productId!!, productSkuValue.orEmpty()) to shopsState
            )
        } else {
            shopsDisposable = LifecycleSingleTask(
                ordersRepository.getFastOrderSettingsCart() to shopsState
            )
        }
        shopsDisposable!!.subscribe()
    }

    fun emitClearEvent() {
        clearEvent.fireOneShotEvent()
    }

    fun submitQuickOrder(contact: QuickOrderContact?) {
        sendFastOrder(FastOrderSettingsRequest(
            productId = productId,
            saleId = productSkuValue,
            contact = contact
        ))
    }

    fun submitOrder(contact: QuickOrderContact, hasProduct: Boolean, isCartDataMissing: Boolean) {
        // With a product, the contact is neither validated nor stored in contactState; only the
        // cart-data flag is checked.
        if (hasProduct) {
            requestProductOrder(isCartDataMissing)
        } else {
            contactState.value = contact
            validateContact(contact, isCartDataMissing) {
                // This path always updates the cart settings, carrying only the contact, and
                // reports into orderState.
                contactDisposable = LifecycleSingleTask(
                    ordersRepository.updateFastOrderSettingsCart(
                        FastOrderSettingsRequest(
                            contact = contact
                        )
                    ) to orderState
                )
                contactDisposable!!.subscribe()
            }
        }
    }

    fun requestProductOrder(isCartDataMissing: Boolean) {
        // The cart-data flag is the only check here. When it is set, -104 is reported and no order
        // is created.
        val errors = mutableListOf<Int>()
        if (isCartDataMissing) {
            errors += -104
        }

        if (errors.isEmpty()) {
            if (productId != null) {
                // The quick order's result, success or failure, is posted to errorMessages rather
                // than to orderState or orderResult.
                productDisposable = LifecycleSingleTask(
                    ordersRepository.createQuickOrder(
                        QuickOrderProduct(productId = productId, saleId = productSkuValue)
                    ) to errorMessages
                )
            } else {
                productDisposable = LifecycleSingleTask(
                    ordersRepository.createQuickOrder() to errorMessages
                )
            }
            productDisposable!!.subscribe()
        } else {
            errorMessages.value = LoadState.error<Any>(BadDataException(Errors.createCustomErrors(errors)))
        }
    }

    fun submitContactOrder(
        contact: QuickOrderContact,
        hasProduct: Boolean,
        isCartDataMissing: Boolean,
    ) {
        if (hasProduct) {
            requestProductOrder(isCartDataMissing)
        } else {
            contactState.value = contact
            // Differs from submitOrder only in calling the product settings endpoint, with
            // productId and productSkuValue added to the contact.
            validateContact(contact, isCartDataMissing) {
                contactDisposable = LifecycleSingleTask(
                    ordersRepository.updateFastOrderSettingsProduct(
                        FastOrderSettingsRequest(
                            productId = productId,
                            saleId = productSkuValue,
                            contact = contact
                        )
                    ) to orderState
                )
                contactDisposable!!.subscribe()
            }
        }
    }

    fun emitContactEvent() {
        contactEvent.fireOneShotEvent()
    }

    fun applyDelivery(
        contact: QuickOrderContact? = null,
        delivery: DrataDex?,
        doSubmit: Boolean = true,
    ) {
        selectedDelivery.value = delivery
        deliveryInformer.value = delivery?.informer
        // contactState is overwritten even when contact is null, as it is when onRegionChanged
        // calls this.
        contactState.value = contact

        // A null delivery only clears the selection; nothing is sent.
        if (doSubmit && delivery != null) {
            // The delivery type is always PICKUP, and the shop id may be null when the delivery
            // has no shop.
            val instruction = Delivery(
                DeliveryType.PICKUP,
                delivery.shop?.id
            )
            sendFastOrder(FastOrderSettingsRequest(
                productId = productId,
                saleId = productSkuValue,
                contact = contact,
                delivery = instruction
            ))
        }
    }

    fun emitSubmitEvent() {
        submitEvent.fireOneShotEvent()
    }

    fun onRegionChanged(region: Region) {
        // Trace: the ids start as A/A. Region B leaves previous at A and sets current to B. Region
        // C then sets previous to B and current to C. A repeated id does nothing.
        if (region.id != currentRegionId) {
            if (currentRegionId != previousRegionId) {
                previousRegionId = currentRegionId
            }
            // Called with a null delivery, so it clears the selected delivery, its informer and
            // the contact without sending a request.
            applyDelivery(null, null)
            currentRegionId = region.id
        }
    }

    fun emitConfirmEvent() {
        confirmEvent.fireOneShotEvent()
    }

    fun reloadShops() {
        loadShops()
    }

    fun updateName(value: String?) {
        // postValue lets this be called off the main thread; the value is applied later rather
        // than immediately.
        nameInput.postValue(value)
    }

    companion object
}
