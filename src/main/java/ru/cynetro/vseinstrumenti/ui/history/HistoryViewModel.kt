/*
 * Holds the order-history screen's filters and load results as LiveData and builds order requests
 * through the repositories. The setters store the organization, search text and order type
 * wrapper, and loadOrders and loadPage read them when they build a request. loadOrders fetches
 * page 0 paired with loading and, when it holds items, also posts to ordersState and orders.
 * loadPage fetches any page paired with ordersState and posts to orders. Each request is wrapped
 * in a task object kept in a field and passed to trackDisposable, and one-shot signals to the
 * screen travel as Event values.
 */
package ru.cynetro.vseinstrumenti.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.CompactOrder
import ru.cynetro.vseinstrumenti.data.model.ContractorType
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.Orders
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization

class HistoryViewModel(
    private val ordersRepository: OrdersRepository,
    private val userRepository: UserRepository,
    private val database: LocalDataSource,
) : BaseViewModel() {

    private val selectedOrganization = MutableLiveData<SelectedOrganization?>()
    /**
     * Starts as an empty string, and setSearchQuery maps null to empty, so this value stays
     * non-null.
     */
    private val searchQuery = MutableLiveData("")
    private val orderTypeWrapper = MutableLiveData<HistoryOrderTypeWrapper?>()
    /**
     * Filled by loadPage through its task, and by publishOrders for first pages from loadOrders
     * that hold items.
     */
    private val ordersState = MutableLiveData<LoadState<Orders>>()
    /**
     * Paired with the first-page request in loadOrders; HistoryWrapper carries the user together
     * with the orders.
     */
    private val loading = MutableLiveData<LoadState<HistoryWrapper>>()
    private val userState = MutableLiveData<Event<LoadState<User>>>()
    private val orders = MutableLiveData<Event<Orders>>()
    private val canGetByCode = MutableLiveData<Event<Boolean>>()
    private val emptyState = MutableLiveData<LoadState<Boolean>>()
    /**
     * Read from the local database. loadOrders falls back to it when no user is passed, and
     * postJuridicalPersonId reads its juridical person.
     */
    private val currentUser = database.getUserLiveData()
    private val unusedState = MutableLiveData<Any>()
    private val showCancelledProducts = MutableLiveData<Event<Boolean?>>()
    private val refreshing = MutableLiveData<Boolean>()
    private val refreshTrigger = MutableLiveData<Event<Any?>>()
    private val filtersVisible = MutableLiveData<Event<Any?>>()
    private val juridicalPersonId = MutableLiveData<Event<String?>>()
    /**
     * Kept apart from orderTypeWrapper: requests take their type from currentOrderType(), not from
     * this field.
     */
    private var orderType = OrderType.ALL
    /**
     * Remembered from the last loadOrders call so that loadPage asks for later pages with the same
     * cancelled-products setting; null until loadOrders runs.
     */
    private var lastShowCancelledProducts: Boolean? = null
    private val errorMessage = MutableLiveData<String?>(null)

    private var ordersDisposable: LifecycleSingleTask? = null
    /**
     * Replaced by each loadPage call; isPageLoading reads its subscription state.
     */
    private var pageDisposable: LifecycleSingleTask? = null
    private var userDisposable: SingleRequestSubscription? = null
    private var organizationDisposable: LifecycleSingleTask? = null

    fun setSelectedOrganization(selectedOrganization: SelectedOrganization?) {
        this.selectedOrganization.value = selectedOrganization
    }

    fun setSearchQuery(searchQuery: String?) {
        pageDisposable?.clearDisposable() //обнулим догрузку страниц если пришло новое
        this.searchQuery.value = searchQuery ?: ""
    }

    fun setOrderTypeWrapper(orderTypeWrapper: HistoryOrderTypeWrapper?) {
        this.orderTypeWrapper.value = orderTypeWrapper
    }

    /**
     * Clears the previous task before starting another. Nothing is requested when no organization
     * is selected or it has no juridical person id.
     */
    fun loadOrganizationDetails() {
        organizationDisposable?.clearDisposable()
        selectedOrganization.value?.juridicalPersonId?.let { juridicPersonId ->
            val orderReceiptCodeSingle = ordersRepository.getOrderReceiptCode(orderId = juridicPersonId)

            organizationDisposable = LifecycleSingleTask(orderReceiptCodeSingle to emptyState).also {
                it.trackDisposable()
            }
        }
    }

    private fun wrapOrders(user: User?, orders: Orders) = HistoryWrapper(user, orders)

    /**
     * An empty or null item list posts nothing, so canGetByCode, ordersState and orders keep their
     * earlier values. Otherwise the user is set on the Orders object before it is published: for
     * example, 3 items with user U post canGetByCode, then Orders whose user is U. postValue is
     * used because this runs in doOnSuccess after subscribeOn(Schedulers.io()).
     */
    private fun handleOrdersLoaded(historyWrapper: HistoryWrapper) {
        if ((historyWrapper.orders.items?.size ?: 0) > 0) {
            canGetByCode.postValue(Event(historyWrapper.orders.canGetByCode))
            val orders = historyWrapper.orders
            orders.user = historyWrapper.user
            publishOrders(orders)
        }
    }

    /**
     * A null wrapper means no type was chosen, and it maps to ALL.
     */
    private fun currentOrderType(): OrderType {
        return orderTypeWrapper.value?.orderType ?: OrderType.ALL
    }

    /**
     * Only page 0 updates canGetByCode; page 2, for example, only posts its Orders event. Unlike
     * handleOrdersLoaded, empty pages are posted too.
     */
    private fun handlePageLoaded(page: Int, orders: Orders) {
        if (page == 0) {
            canGetByCode.postValue(Event(orders.canGetByCode))
        }
        this.orders.postValue(Event(orders))
    }

    private fun publishOrders(orders: Orders) {
        ordersState.postValue(LoadState.success(orders))
        this.orders.postValue(Event(orders))
    }

    /**
     * Arguments override stored state for this call only. The exceptions are orderType, which is
     * saved into orderTypeWrapper, and showCancelledProducts, which is always saved, null
     * included, for later loadPage calls.
     */
    fun loadOrders(
            orderType: HistoryOrderTypeWrapper? = null,
            user: User? = null,
            showCancelledProducts: Boolean? = null,
            selectedOrganization: SelectedOrganization? = null) {

        orderType?.let {
            setOrderTypeWrapper(it)
        }
        val searchQueryValue = searchQuery.value
        val user = user ?: currentUser.value
        val selectedOrganization = selectedOrganization ?: this.selectedOrganization.value
        lastShowCancelledProducts = showCancelledProducts

        val ordersSingle = ordersRepository.getOrders(
                orderType = currentOrderType(),
                contractorType = when (selectedOrganization?.type) {
                    SelectedOrganization.Type.JURIDICAL -> ContractorType.JURIDICAL
                    SelectedOrganization.Type.INDIVIDUAL -> ContractorType.PHYSICAL
                    else -> null
                },
                juridicalPersonId = selectedOrganization?.juridicalPersonId,
                showCancelledProducts = showCancelledProducts,
                searchString = if (searchQueryValue.isNullOrEmpty()) null else searchQueryValue,
                page = 0,
                pageSize = ITEMS_PER_PAGE
        )
                .subscribeOn(Schedulers.io())
                .map { wrapOrders(user, it) }
                .doOnSuccess { handleOrdersLoaded(it) }

        // Only this first-page request is paired with loading; ordersState gets its data through
        // handleOrdersLoaded in doOnSuccess.
        ordersDisposable = LifecycleSingleTask(ordersSingle to loading).also {
            it.trackDisposable()
        }
    }

    /**
     * Pages count from 0, each ITEMS_PER_PAGE long. Filters come from the stored LiveData
     * values and the cancelled-products setting of the last loadOrders call.
     */
    fun loadPage(page: Int = 0) {
        // Unlike loadOrders, this chain sets no subscribeOn and does not attach a user to the
        // result.
        val searchQueryValue = searchQuery.value
        val ordersSingle = ordersRepository.getOrders(
                orderType = currentOrderType(),
                contractorType = when (selectedOrganization.value?.type) {
                    SelectedOrganization.Type.JURIDICAL -> ContractorType.JURIDICAL
                    SelectedOrganization.Type.INDIVIDUAL -> ContractorType.PHYSICAL
                    else -> null
                },
                juridicalPersonId = selectedOrganization.value?.juridicalPersonId,
                showCancelledProducts = lastShowCancelledProducts,
                searchString = if (searchQueryValue.isNullOrEmpty()) null else searchQueryValue,
                page = page,
                pageSize = ITEMS_PER_PAGE)
                .doOnSuccess { handlePageLoaded(page, it) }

        // Each call replaces pageDisposable, so isPageLoading reflects only the latest page
        // request.
        pageDisposable = LifecycleSingleTask(ordersSingle to ordersState).also {
            it.trackDisposable()
        }
    }

    fun loadUser() {
        val userSingle = userRepository.getUser()
        userDisposable = SingleRequestSubscription(userSingle to userState).also {
            it.trackDisposable()
        }
    }

    fun getOrdersState() = ordersState

    fun getSearchQuery() = searchQuery

    fun getCurrentUser(): LiveData<User?> = currentUser

    /**
     * True when no organization or the ALL type is chosen and the search text is empty; the order
     * type filter does not count.
     */
    fun isFilterEmpty() = (selectedOrganization.value == null
            || selectedOrganization.value?.type == SelectedOrganization.Type.ALL)
            && searchQuery.value.isNullOrEmpty()

    /**
     * False before any loadPage call; after that it follows the latest page task's isSubscribed
     * flag.
     */
    fun isPageLoading(): Boolean {
        return pageDisposable != null && pageDisposable?.isSubscribed == false
    }

    fun showFilters() {
        filtersVisible.fireOneShotEvent()
    }

    fun refresh() {
        // Sets value directly, so it must be called on the main thread, unlike the postValue
        // calls.
        refreshTrigger.value = Event()
    }

    fun postJuridicalPersonId() {
        // Emits null when no user is stored or the user has no juridical person.
        juridicalPersonId.fireOneShotEvent(currentUser.value?.juridicalPerson?.id)
    }

    fun setShowCancelledProducts(show: Boolean) {
        showCancelledProducts.fireOneShotEvent(show)
    }

    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
    }

    fun getOrders(): MutableLiveData<Event<Orders>> = orders

    fun getCanGetByCode(): MutableLiveData<Event<Boolean>> = canGetByCode

    fun getOrderType(): OrderType = orderType

    fun getSelectedOrganization() = selectedOrganization

    fun getRefreshTrigger() = refreshTrigger

    fun getOrderTypeWrapper(): MutableLiveData<HistoryOrderTypeWrapper?> = orderTypeWrapper

    fun getErrorMessage(): MutableLiveData<String?> = errorMessage

    fun getLoading() = loading

    fun getUserState() = userState

    fun getFiltersVisible() = filtersVisible

    fun getJuridicalPersonId() = juridicalPersonId

    fun getRefreshing() = refreshing

    fun getShowCancelledProducts() = showCancelledProducts

    fun getEmptyState() = emptyState

    companion object {
        /**
         * Page size for both loadOrders and loadPage; page n starts at item n*20, so page 2 covers
         * items 40 to 59.
         */
        const val ITEMS_PER_PAGE = 20
    }

    /**
     * Groups the screen's fields into one value; data class equality makes two states equal when
     * all five fields match.
     */
    data class HistoryScreenState(
        val isFiltersVisible: Boolean,
        val currentItems: List<CompactOrder>?,
        val selectedOrganization: SelectedOrganization,
        val currentAdapterTotal: Int?,
        val historyWrapper: HistoryWrapper?
    )

}
