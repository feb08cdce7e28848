/*
 * Holds the checkout screen's state: order settings, the working delivery address, the delivery
 * date and interval, the shop, the payment type and the customer form. It also exposes one-shot
 * Event streams that the UI observes for navigation. Most user actions build an
 * OrderSettingsMetaData with one changed field and pass it to requestDeliverySettings, which adds
 * the current address and sends it through ordersRepository.updateOrderSettings into
 * settingsResult. loadOrderSettings fetches the initial settings into settingsSource, prefills the
 * local fields from them and forwards that stream into settingsResult. Many actions return early
 * while isLoading is true, meaning while settingsResult holds LoadState.Loading, so settings
 * requests do not overlap.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutType
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.data.model.GetByCodeStatus
import ru.cynetro.vseinstrumenti.data.model.Interval
import ru.cynetro.vseinstrumenti.data.model.OrderOption
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.DeliveryIntervalsBody
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerForm

/**
 * database supplies the user and region LiveData at construction and stores chosen regions.
 * ordersRepository performs every settings read, settings update and order creation.
 * preferenceStorage keeps the region id and name. analytics receives checkout step events.
 */
class CheckoutViewModel(
    private val database: LocalDataSource,
    private val ordersRepository: OrdersRepository,
    private val preferenceStorage: PreferenceStorage,
    private val analytics: AnalyticsManager
) : BaseViewModel() {

    /**
     * Each slot holds the latest task of its kind and is overwritten by the next request.
     * settingsSubscription is shared by requestDefaultSettings, requestDeliverySettings and
     * requestSettingsUpdate.
     */
    private var errorSubscription: LifecycleSingleTask? = null
    private var loadSettingsSubscription: LifecycleSingleTask? = null
    private var settingsSubscription: LifecycleSingleTask? = null
    private var regionSubscription: LifecycleSingleTask? = null

    private val settings = MutableLiveData<OrderSettings>()
    val settingsLiveData: MutableLiveData<OrderSettings> get() = settings
    /**
     * Shared result stream for settings. requestDefaultSettings and requestDeliverySettings write
     * to it, loadOrderSettings forwards settingsSource into it, setOrderSettings posts success
     * into it, and isLoading reads it.
     */
    private val settingsResult = MediatorLiveData<@JvmSuppressWildcards LoadState<OrderSettings>>()
    val settingsResultLiveData: MediatorLiveData<LoadState<OrderSettings>> get() = settingsResult
    /**
     * Receives only the getOrderSettings task started by loadOrderSettings.
     */
    private val settingsSource = MutableLiveData<LoadState<OrderSettings>>()
    val settingsSourceLiveData: MutableLiveData<LoadState<OrderSettings>> get() = settingsSource
    /**
     * Receives requestSettingsUpdate results. This is a separate stream from settingsResult, so a
     * pending update here never makes isLoading true.
     */
    private val metaDataSource = MutableLiveData<LoadState<Any>>()
    val metaDataSourceLiveData: MutableLiveData<LoadState<Any>> get() = metaDataSource
    /**
     * Gets the createOrder result from loadCustomerFormErrors and the locally built validation
     * error from validateDeliveryFields.
     */
    private val errors = MutableLiveData<LoadState<*>>()
    val errorsLiveData: MutableLiveData<LoadState<*>> get() = errors
    private val shopId = MutableLiveData<String?>()
    val shopIdLiveData: MutableLiveData<String?> get() = shopId
    private val deliveryDate = MutableLiveData<DeliveryDate?>()
    val deliveryDateLiveData: MutableLiveData<DeliveryDate?> get() = deliveryDate
    private val deliveryInterval = MutableLiveData<Interval?>()
    val deliveryIntervalLiveData: MutableLiveData<Interval?> get() = deliveryInterval
    private val customerForm = MediatorLiveData<@JvmSuppressWildcards CustomerForm?>()
    val customerFormState: MediatorLiveData<CustomerForm?> get() = customerForm
    private val paymentType = MutableLiveData<String?>()
    val paymentTypeLiveData: MutableLiveData<String?> get() = paymentType
    private val orderOption = MutableLiveData<OrderOption?>()
    val orderOptionLiveDataValue: MutableLiveData<OrderOption?> get() = orderOption
    /**
     * Starts as false and is changed only through setProcessing; isPrefillDone reads it.
     */
    private val processing = MutableLiveData(false)
    /**
     * Both streams come from the database at construction, so they follow whatever the database
     * holds, including regions written by saveRegion and selectRegion.
     */
    private val user = database.getUserLiveData()
    val userLiveData: LiveData<User?> get() = user
    private val regions = database.getRegionLiveData()
    val regionsLiveData: LiveData<Region?> get() = regions

    private val customerFormEvents = MutableLiveData<Event<CustomerForm>>()
    val customerFormEventsLiveData: MutableLiveData<Event<CustomerForm>> get() = customerFormEvents
    private val juridicalEvents = MutableLiveData<Event<Unit>>()
    val juridicalEventsLiveData: MutableLiveData<Event<Unit>> get() = juridicalEvents
    private val customerEvents = MutableLiveData<Event<Unit>>()
    val customerEventsLiveData: MutableLiveData<Event<Unit>> get() = customerEvents
    private val paymentEvents = MutableLiveData<Event<Unit>>()
    private val courierSelected = MutableLiveData<Event<Boolean>>()
    val courierSelectedLiveData: MutableLiveData<Event<Boolean>> get() = courierSelected
    private val selfSelected = MutableLiveData<Event<Boolean>>()
    val selfSelectedLiveData: MutableLiveData<Event<Boolean>> get() = selfSelected
    private val addressEvents = MutableLiveData<Event<Address?>>()
    val addressEventsLiveData: MutableLiveData<Event<Address?>> get() = addressEvents
    private val courierEvents = MutableLiveData<Event<Unit>>()
    val courierEventsLiveData: MutableLiveData<Event<Unit>> get() = courierEvents
    /**
     * The Event is wrapped in LoadState because this stream is the target of the task started by
     * saveRegion.
     */
    private val regionEvents = MutableLiveData<LoadState<Event<Region>>>()
    val regionEventsLiveData: MutableLiveData<LoadState<Event<Region>>> get() = regionEvents
    private val shopEvents = MutableLiveData<Event<Unit>>()
    val shopEventsLiveData: MutableLiveData<Event<Unit>> get() = shopEvents
    private val openDeliveryDatesEvents = MutableLiveData<Event<Unit>>()
    val openDeliveryDatesEventsLiveData: MutableLiveData<Event<Unit>> get() = openDeliveryDatesEvents
    private val deliveryDatesEvents = MutableLiveData<Event<Unit>>()
    val deliveryDatesEventsLiveData: MutableLiveData<Event<Unit>> get() = deliveryDatesEvents
    private val itemsListEvents = MutableLiveData<Event<ItemsListData>>()
    val itemsListEventsLiveData: MutableLiveData<Event<ItemsListData>> get() = itemsListEvents
    /**
     * This is separate from orderOption. This stream carries the empty Event that selectRegion
     * posts after storing a region, while orderOption holds the chosen option itself.
     */
    private val orderOptionLiveData = MutableLiveData<Event<OrderOption?>>()
    val orderOptionLiveDataEvents: MutableLiveData<Event<OrderOption?>> get() = orderOptionLiveData
    private val deliveryEvents = MutableLiveData<Event<Unit>>()
    val deliveryEventsLiveData: MutableLiveData<Event<Unit>> get() = deliveryEvents
    private val orderEvents = MutableLiveData<Event<Unit>>()
    val orderEventsLiveData: MutableLiveData<Event<Unit>> get() = orderEvents

    /**
     * Returns the value of processing, and treats an unset value as false.
     */
    val isPrefillDone: Boolean
        get() = processing.value ?: false

    /** Set once the cart's order errors were shown, so they are not shown again on a reload. */
    var isErrorShown: Boolean = false

    /**
     * The working delivery address. requestDeliverySettings merges it into every request.
     * setAddress, updateAddressDetails, addressSelect and loadOrderSettings replace or edit it.
     */
    private var address: Address? = null

    /**
     * The address is cleared first, so later requestDeliverySettings calls send no address; the
     * default request itself sends empty metadata.
     */
    fun requestSettingsReset() {
        if (isLoading) return
        setAddress(null)
        requestDefaultSettings()
    }

    fun fireDeliveryDatesEvent() {
        if (isLoading) return
        deliveryDatesEvents.postValue(Event())
    }

    fun setAddress(address: Address?) {
        // A null argument clears the working address.
        this.address = address?.copy()
    }

    fun setProcessing(processing: Boolean) {
        this.processing.value = processing
    }

    /**
     * Creates an empty Address if none exists. A null argument leaves that field unchanged, so
     * updateAddressDetails(floor = "3") edits only the floor. No request is sent here; the values
     * go out with the next requestDeliverySettings call.
     */
    fun updateAddressDetails(porch: String? = null, floor: String? = null, flat: String? = null) {
        address = address ?: Address()
        porch?.run { address?.porch = this }
        floor?.run { address?.floor = this }
        flat?.run { address?.flat = this }
    }

    fun requestDefaultSettings() {
        if (isLoading) return
        // Sends empty metadata with no address and puts the result into settingsResult.
        settingsSubscription = LifecycleSingleTask(ordersRepository.updateOrderSettings(OrderSettingsMetaData()) to settingsResult)
        settingsSubscription.trackDisposable()
    }

    /**
     * The last address that the analytics saw. It is compared by id, so saving the same address
     * twice is tracked once.
     */
    private var selectedAddress: Address? = null
    fun saveRegion(region: Region) {
        if (isLoading) return
        // The preferences are written right away. The database write inside Single.create runs
        // only when the task subscribes, and then the region is emitted into regionEvents.
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)
        val src = Single.create<Event<Region>> { emitter ->
            database.putRegion(region)
            emitter.onSuccess(Event(region))
        }
        regionSubscription = LifecycleSingleTask(src to regionEvents)
        regionSubscription.trackDisposable()
    }

    fun submitCustomerForm(customerForm: CustomerForm) {
        if (isLoading) return
        // openCustomerForm later reuses this value.
        this.customerForm.value = customerForm
    }

    fun publishAddress() {
        if (isLoading) return
        // Posts the current working address, which may be null.
        addressEvents.postValue(Event(address))
    }

    fun selectSelf() {
        if (isLoading) return
        requestDeliverySettings(OrderSettingsMetaData(deliveryType = "self"))
    }

    fun selectTransCompany() {
        if (isLoading) return
        requestDeliverySettings(OrderSettingsMetaData(deliveryType = "transCompany"))
    }

    fun selectOrderOption(option: OrderOption) {
        if (isLoading) return
        orderOption.value = option
        // The option id is sent as the delivery type. orderOption is set before the request, so
        // the UI shows the choice even while the request is pending.
        requestDeliverySettings(OrderSettingsMetaData(deliveryType = option.id))
    }

    /**
     * A null data becomes empty metadata. The address field is always replaced by the working
     * address, so metadata carrying shopId "5" goes out with both shopId "5" and the current
     * address. The delivery type is tracked in doOnSuccess, so failed requests are not tracked;
     * only addressSelect passes a deliverySelectType.
     */
    private fun requestDeliverySettings(data: OrderSettingsMetaData? = null, deliverySelectType: DeliverySelectType? = null) {
        if (isLoading) return
        val data = data ?: OrderSettingsMetaData()
        val settingsWithAddress = data.copy(address = address)
        settingsSubscription = LifecycleSingleTask(
            ordersRepository.updateOrderSettings(settingsWithAddress).doOnSuccess { trackDeliveryType(deliverySelectType, it) } to settingsResult
        )
        settingsSubscription.trackDisposable()
    }

    fun selectGetByCode(request: Boolean) {
        if (isLoading) return
        requestDeliverySettings(OrderSettingsMetaData(getByCodeStatus = GetByCodeStatus(isChecked = request)))
    }

    fun fireCourierEvent() {
        if (isLoading) return
        courierEvents.postValue(Event())
    }

    fun loadCustomerFormErrors() {
        // Has no isLoading guard. The createOrder result, success or error, goes to errors.
        errorSubscription = LifecycleSingleTask(ordersRepository.createOrder() to errors)
        errorSubscription.trackDisposable()
    }

    fun selectDeliveryType(type: String?) {
        if (isLoading) return
        // Only these three strings post events; any other value, including null, does nothing.
        when (type) {
            "self" -> {
                selfSelected.postValue(Event(true))
            }
            "courier", "transCompany" -> {
                courierSelected.postValue(Event(true))
            }
        }
    }

    fun selectDeliveryDateAndInterval(pair: Pair<DeliveryDate, Interval?>, notifyBackend: Boolean = false) {
        if (isLoading) return
        // Compares the selection by id. With the same date id and both intervals null, the
        // selection counts as unchanged and nothing happens.
        val alreadySelected =
            deliveryDate.value?.id == pair.first.id && deliveryInterval.value?.id == pair.second?.id
        if (alreadySelected) return
        // немедленное обновление интерфейса
        deliveryDate.value = pair.first
        deliveryInterval.value = pair.second

        // With the default of false, only the local values change and no request is sent.
        if (notifyBackend) {
            requestDeliverySettings(
                OrderSettingsMetaData(
                    deliveryIntervals = DeliveryIntervalsBody(
                        desirableDate = pair.first.id,
                        desirableInterval = pair.second?.id
                    )
                )
            )
        }
    }

    fun fireOpenDeliveryDates() {
        openDeliveryDatesEvents.postValue(Event())
    }

    fun fireDeliveryEvent() {
        deliveryEvents.postValue(Event())
    }

    /**
     * True only posts juridicalEvents for the UI to handle. False sends isOtherRecipient = false
     * to the backend.
     */
    fun setJuridicalPerson(juridical: Boolean) {
        user.value?.juridicalPerson

        if (juridical) {
            juridicalEvents.postValue(Event())
        } else {
            requestDeliverySettings(OrderSettingsMetaData(isOtherRecipient = false))
        }
    }

    fun setPaymentType(paymentType: String?) {
        if (isLoading) return
        // The value is set locally before the request, so the UI shows it before the backend
        // answers.
        this.paymentType.value = paymentType
        requestDeliverySettings(OrderSettingsMetaData(paymentType = paymentType))
    }

    fun openCustomerForm() {
        if (isLoading) return
        // Falls back to an empty form when nothing has been submitted yet.
        val form = customerForm.value ?: CustomerForm.empty()
        customerFormEvents.postValue(Event(form))
    }

    fun openItemsList(items: List<*>, flag: Boolean) {
        if (isLoading) return
        itemsListEvents.postValue(Event(ItemsListData(items, flag)))
    }

    fun selectDrataDex(drataDex: DrataDex?) {
        if (isLoading) return
        // A null drataDex clears the shop id; date and interval are reset either way.
        shopId.value = drataDex?.shop?.id
        deliveryDate.value = null
        deliveryInterval.value = null
        // Sends the same shopId, which is null when drataDex or its shop is null.
        requestDeliverySettings(OrderSettingsMetaData(shopId = drataDex?.shop?.id))
    }

    fun fireShopEvent() {
        shopEvents.postValue(Event())
    }

    fun fireOrderEvent() {
        orderEvents.postValue(Event())
    }

    /**
     * Has three outcomes. A local validation error goes to errors. An unchanged or missing form
     * state goes straight to loadCustomerFormErrors. Otherwise only the changed fields are sent
     * through requestSettingsUpdate. This function has no isLoading guard, but
     * requestSettingsUpdate has one.
     */
    fun validateDeliveryFields(additionalOrderParams: AdditionalOrderParams) {
        val errors = mutableListOf<Int>()
        // All five conditions must hold: a courier delivery with an address and at least one
        // delivery date, but no interval either in the settings or as the selected interval.
        if (settings.value?.settings?.deliveryIntervals?.desirableInterval.isNullOrEmpty()
            && settings.value?.selectedDeliveryInterval == null
            && settings.value?.settings?.deliveryType == "courier"
            && settings.value?.settings?.address != null
            && !settings.value?.deliveryDates.isNullOrEmpty()
        ) {
            errors.add(119)
        }
        if (errors.isNotEmpty()) {
            // Observers of errorsLiveData receive this as a LoadState error, and the method stops
            // without contacting the backend.
            this.errors.value = LoadState.error<Any>(BadDataException(Errors.createCustomErrors(errors)))
            return
        }

        val orderSettings = settings.value?.settings
        if (orderSettings == null) {
            loadCustomerFormErrors()
            return
        }

        // A null isOtherRecipient is treated as false before it is compared with isOtherCustomer.
        val isJuridical = orderSettings.isOtherRecipient ?: false
        val address = orderSettings.address
        val floor = address?.floor
        val entrance = address?.porch
        val apartment = address?.flat
        val comment = orderSettings.comment
        // When all five values match the stored settings, there is nothing to update, so order
        // creation is requested directly.
        if (isJuridical == additionalOrderParams.isOtherCustomer
            && floor == additionalOrderParams.floor
            && entrance == additionalOrderParams.entrance
            && apartment == additionalOrderParams.apartment
            && comment == additionalOrderParams.comment
        ) {
            loadCustomerFormErrors()
            return
        }

        // only the changed fields are sent
        val floorValue = if (floor != additionalOrderParams.floor) additionalOrderParams.floor else null
        val entranceValue = if (entrance != additionalOrderParams.entrance) additionalOrderParams.entrance else null
        val apartmentValue = if (apartment != additionalOrderParams.apartment) additionalOrderParams.apartment else null
        // For example, a stored floor of "2" against a parameter floor of "3" gives floorValue
        // "3", while an unchanged entrance gives null. newAddress is null when the settings hold
        // no address. Note the argument order here: floor, apartment, entrance.
        val newAddress = address?.cloneWithNewFieldValues(floorValue, apartmentValue, entranceValue)
        val commentValue = if (comment != additionalOrderParams.comment) additionalOrderParams.comment else null
        // Unlike the other fields, this value is sent whether or not it changed.
        val isOtherRecipient = additionalOrderParams.isOtherCustomer
        val data = OrderSettingsMetaData(
            comment = commentValue,
            isOtherRecipient = isOtherRecipient,
            address = newAddress
        )
        requestSettingsUpdate(data)
    }

    private fun requestSettingsUpdate(data: OrderSettingsMetaData) {
        if (isLoading) return
        // The result goes to metaDataSource, not settingsResult, although the guard above still
        // reads settingsResult.
        settingsSubscription = LifecycleSingleTask(ordersRepository.updateOrderSettings(data) to metaDataSource)
        settingsSubscription.trackDisposable()
    }

    fun addressSelect(location: Address?, from: DeliverySelectType) {
        if (isLoading) return
        // The date and interval are cleared before the request for the new address.
        deliveryDate.value = null
        deliveryInterval.value = null
        // Null porch, floor and flat become empty strings, so a location with porch null is stored
        // with porch "". A null location clears the working address.
        address = location?.copy(
            porch = location.porch ?: "",
            floor = location.floor ?: "",
            flat = location.flat ?: ""
        )
        // Passing from lets the success handler report whether the address came from the map or
        // the list.
        requestDeliverySettings(null, from)
    }

    private fun trackDeliveryType(
        deliverySelectType: DeliverySelectType?, orderSettings: OrderSettings
    ) {
        updateAddressAnalytics(orderSettings, deliverySelectType)
    }

    private fun updateAddressAnalytics(orderSettings: OrderSettings, deliverySelectType: DeliverySelectType?) {
        // MAP gives ADDRESS_MAP_SAVE; any other value, including null, gives ADDRESS_LIST_SAVE.
        val checkoutAction = if (deliverySelectType === DeliverySelectType.MAP)
            CheckoutAction.ADDRESS_MAP_SAVE
        else
            CheckoutAction.ADDRESS_LIST_SAVE
        // The event is tracked only when the address id differs from the last seen one. With a
        // previous id of null and a returned id of 7, it is tracked; a second save with id 7 is
        // not.
        if (orderSettings.settings.address?.id != selectedAddress?.id)
            analytics.trackCheckout(CheckoutType.STEP_ORDER, checkoutAction)
        selectedAddress = orderSettings.settings.address
    }

    fun selectRegion(region: Region) {
        if (isLoading) return
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)
        // Stores the region the same way as saveRegion, but on success it posts an empty Event to
        // orderOptionLiveData.
        val src = Single.create<Event<Region>> { emitter ->
            database.putRegion(region)
            emitter.onSuccess(Event(region))
        }.doOnSuccess {
            orderOptionLiveData.postValue(Event())
        }
        // The task's LoadState goes to a new MutableLiveData created for this call, so observers
        // see only the orderOptionLiveData event.
        regionSubscription = LifecycleSingleTask(src to MutableLiveData<LoadState<Event<Region>>>())
        regionSubscription.trackDisposable()
    }

    val isLoading: Boolean
        get() = settingsResult.value is LoadState.Loading

    /**
     * Has no isLoading guard. The doOnSuccess block runs before the result reaches settingsSource,
     * so the prefill analytics and the local fields are updated first.
     */
    fun loadOrderSettings() {
        loadSettingsSubscription = LifecycleSingleTask(
            ordersRepository.getOrderSettings().doOnSuccess { orderSettings ->
                if (orderSettings.settings.address != null) {
                    analytics.trackCheckout(CheckoutType.STEP_ORDER, CheckoutAction.ADDRESS_PREFILL)
                }
                if (orderSettings.settings.paymentType != null) {
                    analytics.trackCheckout(CheckoutType.STEP_ORDER, CheckoutAction.PAYMENT_METHOD_PREFILL)
                }
                address = orderSettings.settings.address
                // selectedAddress is set along with address, so a later save of the same prefilled
                // address is not tracked again.
                selectedAddress = orderSettings.settings.address
                shopId.postValue(orderSettings.settings.shopId)
                paymentType.postValue(orderSettings.settings.paymentType)
                deliveryDate.postValue(orderSettings.selectedDeliveryDate)
                deliveryInterval.postValue(orderSettings.selectedDeliveryInterval)
            } to settingsSource
        )
        loadSettingsSubscription.trackDisposable()
        // the loaded settings are forwarded into the shared result
        settingsResult.removeSource(settingsSource)
        settingsResult.addSource(settingsSource) {
            settingsResult.value = it
        }
    }

    fun setOrderSettings(settings: OrderSettings) {
        // Posts a success state, which replaces any Loading value once delivered, so isLoading
        // becomes false.
        settingsResult.postValue(LoadState.success(settings))
    }

    companion object
}
