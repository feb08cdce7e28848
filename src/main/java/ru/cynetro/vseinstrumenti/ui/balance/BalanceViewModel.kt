/*
 * Holds the balance screen's state for one juridical person: a StateFlow of BalanceUiState with
 * the header fields and two paged lists, operations and postpay contracts, plus LiveData streams
 * that carry request results. Requests start in loadBalance, loadOperations and
 * loadPostpayContracts, and each one replaces its own subscription. Results come back through
 * appendOperations and appendPostpayContracts, which grow the list and advance that list's page
 * counter. reloadCurrentTab turns the page counter into an offset for whichever tab is selected.
 * Every state change goes through applyState, which copies the current state and replaces only the
 * fields passed.
 */
package ru.cynetro.vseinstrumenti.ui.balance

import androidx.lifecycle.MutableLiveData
import app.mvvm.SingleRequestSubscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.BalanceOperation
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.BalanceOperationsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceOperationsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt
import ru.cynetro.vseinstrumenti.data.repo.CabinetRepository
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class BalanceViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val cabinetRepository: CabinetRepository
) : BaseViewModel() {

    /**
     * Each job holds the latest subscription of its stream, so a new request of the same kind
     * disposes the previous one before replacing it.
     */
    private var balanceJob: SingleRequestSubscription? = null
    private var operationsJob: SingleRequestSubscription? = null
    private var postpayJob: SingleRequestSubscription? = null

    /**
     * Count of pages appended so far for each list; reloadCurrentTab multiplies it by pageSize to
     * get the next offset, and every reset sets it back to 0.
     */
    private var operationsPage: Int = 0
    private var postpayPage: Int = 0

    /**
     * Both lists start with the informer-hidden flag read from preferences, so an informer hidden
     * earlier stays hidden.
     */
    private val uiState = MutableStateFlow<BalanceUiState>(
        BalanceUiState(
            operationListUiState = BalanceListUiState(informerHasBeenHided = preferenceStorage.isBalanceInformerHidden),
            postpayListUiState = BalanceListUiState(informerHasBeenHided = preferenceStorage.isBalanceInformerHidden)
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    val balanceData = MutableLiveData<Event<LoadState<BalanceSettingsResponse>>>()
    val operationsData = MutableLiveData<Event<LoadState<BalanceOperationsResponse>>>()
    val postpayData = MutableLiveData<Event<LoadState<PostpayContractsResponse>>>()
    val postpayEvents = MutableLiveData<Event<Any?>>()
    val events = MutableLiveData<Event<Any?>>()
    /**
     * Fallback person taken from the stored user; applyState and reloadCurrentTab use it while the
     * state's juridicalPerson is null.
     */
    private var juridicalPerson: JuridicalPerson? = preferenceStorage.user?.juridicalPerson
    private val pageSize: Int = 20

    fun clearEvents() {
        events.fireOneShotEvent()
    }

    fun setJuridicalPerson(juristic: JuridicalPerson) {
        // Не перезагружает данные если id юридического лица тот же
        if (juridicalPerson?.id != juristic.id) {
            juridicalPerson = juristic
            // Data is loaded only for a person whose extended access is CONFIGURED. For any other
            // status the balance is cleared and both lists are marked endReached, so the load
            // guards reject every later page request.
            val isConfigured = juristic.extendedAccessInfo?.statusType == ExtendedAccessStatuses.CONFIGURED
            if (isConfigured) {
                // In-flight list requests for the previous person are disposed and both page
                // counters reset, so the next load starts at offset 0.
                operationsJob?.dispose()
                postpayJob?.dispose()
                operationsPage = 0
                postpayPage = 0
                // The new person must be in the state before refresh runs, because refresh reads
                // the id from uiStateFlow rather than from the field.
                applyState(
                    juridicalPerson = juristic,
                    isPostpayListInitLoaded = false,
                    operationListUiState = BalanceListUiState(
                        informerHasBeenHided = preferenceStorage.isBalanceInformerHidden
                    ),
                    postpayListUiState = BalanceListUiState(
                        informerHasBeenHided = preferenceStorage.isBalanceInformerHidden
                    )
                )
                refresh(false)
            } else {
                applyState(
                    juridicalPerson = juristic,
                    balance = null,
                    isLoading = false,
                    isRefreshing = false,
                    error = null,
                    operationListUiState = BalanceListUiState(
                        informerHasBeenHided = preferenceStorage.isBalanceInformerHidden,
                        endReached = true
                    ),
                    postpayListUiState = BalanceListUiState(
                        informerHasBeenHided = preferenceStorage.isBalanceInformerHidden,
                        endReached = true
                    )
                )
            }
        }
    }

    fun loadOperations(offset: Int, limit: Int, juristicId: String) {
        val operationListUiState = uiStateFlow.value.operationListUiState
        // Loads a page only when the list is idle, not finished and has no error. A call while a
        // page is in flight, or after a failure, does nothing until resetCurrentListState clears
        // isLoading and error.
        if (!operationListUiState.isLoading && !operationListUiState.endReached && operationListUiState.error == null) {
            // Setting isLoading before the request keeps a second call from passing the guard.
            applyState(operationListUiState = operationListUiState.copy(isLoading = true, error = null))
            val params = BalanceOperationsRequest(offset, limit, juristicId)
            val observable = cabinetRepository.getBalanceOperations(params)
            operationsJob?.dispose()
            operationsJob = SingleRequestSubscription(observable to operationsData)
            operationsJob!!.trackDisposable()
        }
    }

    /**
     * The balance has no guard: each call sets the screen-level isLoading and replaces any running
     * balance request.
     */
    fun loadBalance(juristicId: String) {
        applyState(isLoading = true)
        val observable = cabinetRepository.getBalanceSettings(juristicId)
        balanceJob?.dispose()
        balanceJob = SingleRequestSubscription(observable to balanceData)
        balanceJob!!.trackDisposable()
    }

    fun loadPostpayContracts(offset: Int, limit: Int, juristicId: String, onlyActive: Boolean) {
        val postpayListUiState = uiStateFlow.value.postpayListUiState
        if (!postpayListUiState.isLoading && !postpayListUiState.endReached && postpayListUiState.error == null) {
            applyState(postpayListUiState = postpayListUiState.copy(isLoading = true, error = null))
            val request = PostpayContractsRequest(onlyActive, limit, offset)
            val observable = cabinetRepository.getPostpayContracts(juristicId, request)
            postpayJob?.dispose()
            postpayJob = SingleRequestSubscription(observable to postpayData)
            postpayJob!!.trackDisposable()
        }
    }

    /**
     * Persists the hidden flag and mirrors it into both lists, whichever tab is selected.
     */
    fun hideInformer() {
        preferenceStorage.isBalanceInformerHidden = true
        val operationListUiState = uiStateFlow.value.operationListUiState
        val postpayListUiState = uiStateFlow.value.postpayListUiState
        applyState(
            operationListUiState = operationListUiState.copy(informerHasBeenHided = true),
            postpayListUiState = postpayListUiState.copy(informerHasBeenHided = true)
        )
    }

    fun clearPostpayEvents() {
        postpayEvents.fireOneShotEvent()
    }

    /**
     * Does nothing when the state has no person or no id. Resets only the selected tab's list and
     * page counter, clears the balance, and sets either the pull-to-refresh flag or the
     * full-screen loading flag. It then requests the balance; the list itself is not requested
     * here.
     */
    fun refresh(isPullToRefresh: Boolean) {
        val juristic = uiStateFlow.value.juridicalPerson
        juristic?.let {
            juristic.id?.let {
                if (uiStateFlow.value.selectedTab == BalanceHeaderTab.POSTPAY) {
                    postpayPage = 0
                    applyState(
                        balance = null,
                        isLoading = !isPullToRefresh,
                        isRefreshing = isPullToRefresh,
                        postpayListUiState = BalanceListUiState(
                            informerHasBeenHided = preferenceStorage.isBalanceInformerHidden
                        )
                    )
                } else {
                    operationsPage = 0
                    applyState(
                        balance = null,
                        isLoading = !isPullToRefresh,
                        isRefreshing = isPullToRefresh,
                        operationListUiState = BalanceListUiState(
                            informerHasBeenHided = preferenceStorage.isBalanceInformerHidden
                        )
                    )
                }
                loadBalance(it)
            }
        }
    }

    /**
     * Unlike refresh, this keeps the informer flag from the current list state instead of reading
     * preferences. The reload that follows requests postpay contracts only when the postpay tab is
     * selected.
     */
    fun resetPostpayList() {
        postpayPage = 0
        applyState(
            postpayListUiState = ru.cynetro.vseinstrumenti.ui.balance.BalanceListUiState(
                informerHasBeenHided = uiStateFlow.value.postpayListUiState.informerHasBeenHided
            )
        )
        reloadCurrentTab()
    }

    /**
     * Clears isLoading and error on the selected list so the guard in loadOperations or
     * loadPostpayContracts passes. It then retries the same page, since a failed request never
     * advanced the page counter.
     */
    fun resetCurrentListState() {
        if (uiStateFlow.value.selectedTab == BalanceHeaderTab.POSTPAY) {
            applyState(postpayListUiState = uiStateFlow.value.postpayListUiState.copy(isLoading = false, error = null))
        } else {
            applyState(operationListUiState = uiStateFlow.value.operationListUiState.copy(isLoading = false, error = null))
        }
        reloadCurrentTab()
    }

    /**
     * A short page ends the list. With pageSize 20, a page of 20 keeps loading open, while a page
     * of 7, or an empty one, sets endReached. The counter grows after the state update, so the
     * next offset is the old one plus 20.
     */
    fun appendOperations(list: List<BalanceOperation>) {
        val operationListUiState = uiStateFlow.value.operationListUiState
        applyState(
            operationListUiState = operationListUiState.copy(
                items = operationListUiState.items + list,
                isLoading = false,
                error = null,
                endReached = list.size < pageSize
            )
        )
        operationsPage++
    }

    /**
     * Works like appendOperations, and also records that the postpay list has received its first
     * page.
     */
    fun appendPostpayContracts(list: List<PostpayContract>) {
        val postpayListUiState = uiStateFlow.value.postpayListUiState
        applyState(
            isPostpayListInitLoaded = true,
            postpayListUiState = postpayListUiState.copy(
                items = postpayListUiState.items + list,
                isLoading = false,
                error = null,
                endReached = list.size < pageSize
            )
        )
        postpayPage++
    }

    /**
     * The id comes from the state first, then from the field. Example: on the operations tab after
     * two appended pages, the request uses offset 40 and limit 20.
     */
    fun reloadCurrentTab() {
        val juristicId = uiStateFlow.value.juridicalPerson?.id ?: juridicalPerson?.id
        val currentTab = uiStateFlow.value.selectedTab
        if (juristicId != null) {
            when (currentTab) {
                BalanceHeaderTab.OPERATIONS -> loadOperations(operationsPage * pageSize, pageSize, juristicId)
                BalanceHeaderTab.POSTPAY -> loadPostpayContracts(postpayPage * pageSize, pageSize, juristicId, uiStateFlow.value.isOnlyActive)
            }
        }
    }

    /**
     * Every default reads the current state when the call is evaluated, so callers name only the
     * fields they change. juridicalPerson also falls back to the field when the state has none.
     */
    fun applyState(
        juridicalPerson: JuridicalPerson? = uiStateFlow.value.juridicalPerson ?: this.juridicalPerson,
        isOnlyOnePerson: Boolean = uiStateFlow.value.isOnlyOnePerson,
        balance: Price? = uiStateFlow.value.balance,
        info: String? = uiStateFlow.value.info,
        isLoading: Boolean = uiStateFlow.value.isLoading,
        isRefreshing: Boolean = uiStateFlow.value.isRefreshing,
        error: String? = uiStateFlow.value.error,
        hasPostpay: Boolean? = uiStateFlow.value.hasPostpay,
        isPostpayListInitLoaded: Boolean = uiStateFlow.value.isPostpayListInitLoaded,
        debt: Price? = uiStateFlow.value.debt,
        postpayAgreementsWithDebt: List<PostpayWithDebt>? = uiStateFlow.value.postpayAgreementsWithDebt,
        selectedTab: BalanceHeaderTab = uiStateFlow.value.selectedTab,
        isOnlyActive: Boolean = uiStateFlow.value.isOnlyActive,
        operationListUiState: BalanceListUiState = uiStateFlow.value.operationListUiState,
        postpayListUiState: BalanceListUiState = uiStateFlow.value.postpayListUiState
    ) {
        uiState.update {
            it.copy(
                juridicalPerson = juridicalPerson,
                isOnlyOnePerson = isOnlyOnePerson,
                balance = balance,
                info = info,
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                hasPostpay = hasPostpay,
                isPostpayListInitLoaded = isPostpayListInitLoaded,
                debt = debt,
                postpayAgreementsWithDebt = postpayAgreementsWithDebt,
                selectedTab = selectedTab,
                error = error,
                isOnlyActive = isOnlyActive,
                operationListUiState = operationListUiState,
                postpayListUiState = postpayListUiState
            )
        }
    }
}
