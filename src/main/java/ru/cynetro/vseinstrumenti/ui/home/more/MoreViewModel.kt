/*
 * Backs a menu screen. The screen calls its methods, and each one either fires an Event on a
 * LiveData channel the screen observes or starts a repository request whose LoadState results land
 * in one of those channels. Request methods wrap a repository Single together with its target
 * LiveData in a SingleRequestSubscription or LifecycleSingleTask, keep it in a job field and call
 * trackDisposable on it. Cabinet data read from the local database drives the juridical-person and
 * refund events, and observeCabinetInfo writes fresh cabinet data back to it. Screen flags such as
 * loading, error and onboarding live in a separate StateFlow that changes only through
 * updateState.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import io.reactivex.Single
import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mvvm.LifecycleSingleTask
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.OrderGuestStatus
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayAgreement
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.CabinetRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils
import app.ui.postpay.MoreState

class MoreViewModel(
    private val database: LocalDataSource,
    private val ordersRepository: OrdersRepository,
    private val catalogRepository: AuthRepository,
    private val profileRepository: CabinetRepository,
    private val preferences: PreferenceStorage
) : BaseViewModel() {

    /**
     * Read through .value at call time by loadJuridicalPerson, loadJuridicalPersonData and
     * showRefunds. Before it holds data, the first two send null and showRefunds sends nothing.
     */
    val cabinetInfo = database.getCabinetInfo()
    /**
     * Event-wrapped channels observed by the screen. Most show* methods fire a navigation channel
     * with no payload, and every set* method forwards its argument unchanged to the matching
     * channel.
     */
    val openOrders: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openProfile: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openFavorites: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openCart: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openCompare: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openAddresses: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openSettings: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val userName: MutableLiveData<Event<String?>> = MutableLiveData()
    val userPhone: MutableLiveData<Event<String?>> = MutableLiveData()
    val region: MutableLiveData<Event<Region?>> = MutableLiveData()
    val onboardingTrigger: MutableLiveData<Event<User?>> = MutableLiveData()
    val openPayments: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openSupport: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val legalAddress: MutableLiveData<Event<String?>> = MutableLiveData()
    val openDocuments: MutableLiveData<Event<String?>> = MutableLiveData()
    val companyInn: MutableLiveData<Event<String?>> = MutableLiveData()
    val openWholesale: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openDelivery: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openHelp: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openAbout: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val logout: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val extendedAccess: MutableLiveData<Event<ExtendedAccessInfo?>> = MutableLiveData()
    val extendedAccessOnboarding: MutableLiveData<Event<ExtendedAccessInfo?>> = MutableLiveData()
    val wholesaleDiscount: MutableLiveData<Event<WholesaleDiscountInfo?>> = MutableLiveData()
    val juridicalPerson: MutableLiveData<Event<JuridicalPerson?>> = MutableLiveData()
    val juridicalPersonData: MutableLiveData<Event<JuridicalPerson?>> = MutableLiveData()
    val phoneNumber: MutableLiveData<Event<String?>> = MutableLiveData()
    val wholesaleDiscountOnboarding: MutableLiveData<Event<WholesaleDiscountInfo?>> = MutableLiveData()

    /**
     * Holds plain LoadState values rather than Event wrappers and is filled by search, so a new
     * observer receives the last state.
     */
    val searchResults: MutableLiveData<LoadState<OrderGuestStatus>> = MutableLiveData()
    /**
     * Both regions and cabinetSource receive getCabinetData results. regions is filled by
     * loadRegions, including the reload after logout, and cabinetSource by loadCabinetSource.
     */
    val regions: MutableLiveData<Event<LoadState<CabinetInfo>>> = MutableLiveData()
    val cabinetSource: MutableLiveData<Event<LoadState<CabinetInfo>>> = MutableLiveData()
    val openOrdersList: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openSupportChat: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val searchQuery: MutableLiveData<Event<String?>> = MutableLiveData()
    val openBonus: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openPromo: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openBonusHistory: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openSubscriptions: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openRefunds: MutableLiveData<Event<String>> = MutableLiveData()
    val openPretensions: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    val openVacancies: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    /** Observed by the fragment (an organization to preselect in the list); nothing in the code says when it fires. */
    val selectOrganization: MutableLiveData<Event<SelectedOrganization?>> = MutableLiveData()
    /** Observed by the fragment (add an organization, or sign in first); nothing in the code says when it fires. */
    val addJuridicalPerson: MutableLiveData<Event<Nothing?>> = MutableLiveData()
    /**
     * orders receives the wholesale settings from startOrdersLoading, and profile receives the
     * balance info from loadProfile, each as Event-wrapped load states.
     */
    val orders: MutableLiveData<Event<LoadState<WholesaleDiscountInfo>>> = MutableLiveData()
    val profile: MutableLiveData<Event<LoadState<BalanceInfoResponse>>> = MutableLiveData()

    /**
     * Starts true, and no method of this class changes it, so only outside code can update it.
     */
    var firstLaunch = true

    /**
     * Each request method replaces its job reference on every call. dataJob is shared by
     * loadRegions and loadCabinetSource, so it refers to whichever of the two ran last.
     */
    private var searchJob: LifecycleSingleTask? = null
    private var dataJob: SingleRequestSubscription? = null
    private var ordersJob: SingleRequestSubscription? = null
    private var profileJob: SingleRequestSubscription? = null
    private var cabinetJob: LifecycleSingleTask? = null

    /**
     * Private mutable state; outside code reads the read-only stateFlow view and changes it only
     * through updateState.
     */
    private val state = MutableStateFlow(MoreState())
    val stateFlow = state.asStateFlow()

    /**
     * Delay passed to the extended-access onboarding launch; the wholesale-discount variant passes
     * its own 50 ms literal instead.
     */
    private val debounceMillis = 250L

    /**
     * Omitted arguments default to the state value read when the call begins. For example,
     * updateState(isLoading = true) on a state with isError = true yields isLoading = true with
     * isError still true. Every field is then written in a single update.
     */
    fun updateState(
        price: Price? = state.value.price,
        isLoading: Boolean = state.value.isLoading,
        agreements: List<PostpayAgreement>? = state.value.agreements,
        isError: Boolean = state.value.isError,
        isCabinetLoaded: Boolean = state.value.isCabinetLoaded,
        isOnboardingShown: Boolean = state.value.isOnboardingShown,
        isCarousel: Boolean = state.value.isCarousel
    ) {
        state.update { value ->
            value.copy(
                price = price,
                isLoading = isLoading,
                agreements = agreements,
                isError = isError,
                isCabinetLoaded = isCabinetLoaded,
                isOnboardingShown = isOnboardingShown,
                isCarousel = isCarousel
            )
        }
    }

    /**
     * Single.fromCallable defers the database writes until the task subscribes, instead of doing
     * them during this call. The emitted CabinetInfo goes to a MutableLiveData created here and
     * not kept in any field.
     */
    fun observeCabinetInfo(info: CabinetInfo) {
        val source = Single
            .fromCallable { saveCabinetInfo(info) }

        cabinetJob = LifecycleSingleTask(
            source to MutableLiveData<LoadState<CabinetInfo>>()
        ).apply { trackDisposable() }
    }

    /**
     * A non-null paymentRefundUrl is passed to saveDeviceId, and a null one is skipped. The flag,
     * region and user are always written, and returning the same info lets the Single emit it.
     */
    private fun saveCabinetInfo(info: CabinetInfo): CabinetInfo {
        info.paymentRefundUrl?.let(database::saveDeviceId)
        database.setBooleanFlag(info.showActiveOrders)
        database.putRegion(info.region)
        database.putUser(info.user)
        return info
    }

    /**
     * Both app-info getters delegate to AppInfoRepository with the caller's Context, so the view
     * model holds no Context of its own.
     */
    fun getAppIconRes(context: Context): Int {
        return AppInfoRepository.getIconRes(context)
    }

    fun getAppName(context: Context): String {
        return AppInfoRepository.getAppName(context)
    }

    /**
     * Reads paymentRefundUrl from preferences, where it may be null; showRefunds instead takes it
     * from the cached cabinet info.
     */
    fun getStoredString(): String? {
        return preferences.paymentRefundUrl
    }

    /**
     * Each call starts a new wholesale settings request, keeps it in ordersJob and posts its load
     * states to orders.
     */
    fun startOrdersLoading() {
        ordersJob = SingleRequestSubscription(
            profileRepository
                .getWholesaleSettings() to orders
        ).apply { trackDisposable() }
    }

    /**
     * Fires onboardingTrigger only when preferences report that the rate prompt is due. A missing
     * or -1 shown date fires at once; any other date fires only when
     * DateUtils.isOlderThanThreeMonths accepts it.
     */
    fun showOnboardingIfNeeded() {
        if (preferences.isRateUsNeedToShow()) {
            val rateShownDate = preferences.getRateUsShownDate()
            if (rateShownDate == null || rateShownDate == -1L) {
                onboardingTrigger.fireOneShotEvent()
            } else {
                val isOlderThanThreeMonths =
                    DateUtils.isOlderThanThreeMonths(DateUtils.toDate(rateShownDate))
                if (isOlderThanThreeMonths) {
                    onboardingTrigger.fireOneShotEvent()
                }
            }
        }
    }

    /**
     * Each call replaces searchJob. Results are posted to searchResults as load states.
     */
    fun search(query: String) {
        searchJob = LifecycleSingleTask(
            ordersRepository.checkOrderStatus(query) to searchResults
        ).apply { trackDisposable() }
    }

    fun showPromo() {
        openPromo.fireOneShotEvent()
    }

    fun showBonusHistory() {
        openBonusHistory.fireOneShotEvent()
    }

    /**
     * Fires the juridical person of the cached cabinet user, or null when the cabinet info or its
     * user is absent. loadJuridicalPersonData does the same on juridicalPersonData.
     */
    fun loadJuridicalPerson() {
        juridicalPerson.fireOneShotEvent(cabinetInfo.value?.user?.juridicalPerson)
    }

    fun showOrdersList() {
        openOrdersList.fireOneShotEvent()
    }

    fun showSupport() {
        openSupport.fireOneShotEvent()
    }

    fun showPayments() {
        openPayments.fireOneShotEvent()
    }

    /**
     * Each call requests the balance info anew, replaces profileJob and posts load states to
     * profile.
     */
    fun loadProfile() {
        profileJob = SingleRequestSubscription(
            profileRepository
                .getBalanceInfo() to profile
        ).apply { trackDisposable() }
    }

    fun showWholesale() {
        openWholesale.fireOneShotEvent()
    }

    fun showDelivery() {
        openDelivery.fireOneShotEvent()
    }

    /**
     * Requests cabinet data into regions and stores the subscription in dataJob, replacing any job
     * started by loadCabinetSource.
     */
    fun loadRegions() {
        dataJob = SingleRequestSubscription(
            profileRepository
                .getCabinetData() to regions
        ).apply { trackDisposable() }
    }

    fun setExtendedAccess(info: ExtendedAccessInfo) {
        extendedAccess.fireOneShotEvent(info)
    }

    fun loadJuridicalPersonData() {
        juridicalPersonData.fireOneShotEvent(cabinetInfo.value?.user?.juridicalPerson)
    }

    fun showCart() {
        openCart.fireOneShotEvent()
    }

    /**
     * Makes the same getCabinetData request as loadRegions, but the results go to cabinetSource,
     * and it also overwrites dataJob.
     */
    fun loadCabinetSource() {
        dataJob = SingleRequestSubscription(
            profileRepository
                .getCabinetData() to cabinetSource
        ).apply { trackDisposable() }
    }

    fun setRegion(region: Region?) {
        this.region.fireOneShotEvent(region)
    }

    fun setSearchQuery(query: String?) {
        searchQuery.fireOneShotEvent(query)
    }

    /**
     * logoutAndReload runs once the logout request completes.
     */
    fun refreshSession() {
        catalogRepository.logout().execute({ logoutAndReload() })
    }

    /**
     * logout is assigned directly through value, which LiveData allows only on the main thread;
     * the cabinet data is then requested again into regions.
     */
    private fun logoutAndReload() {
        logout.value = Event(null)
        loadRegions()
    }

    fun showBonus() {
        openBonus.fireOneShotEvent()
    }

    fun showCompare() {
        openCompare.fireOneShotEvent()
    }

    fun showFavorites() {
        openFavorites.fireOneShotEvent()
    }

    fun showProfile() {
        openProfile.fireOneShotEvent()
    }

    fun setPhoneNumber(phone: String) {
        phoneNumber.fireOneShotEvent(phone)
    }

    fun showSubscriptions() {
        openSubscriptions.fireOneShotEvent()
    }

    fun showSupportChat() {
        openSupportChat.fireOneShotEvent()
    }

    fun showAddresses() {
        openAddresses.fireOneShotEvent()
    }

    fun setCompanyInn(inn: String) {
        companyInn.fireOneShotEvent(inn)
    }

    fun showOrders() {
        openOrders.fireOneShotEvent()
    }

    fun setLegalAddress(address: String) {
        legalAddress.fireOneShotEvent(address)
    }

    fun setUserName(name: String?) {
        userName.fireOneShotEvent(name)
    }

    fun setUserPhone(phone: String?) {
        userPhone.fireOneShotEvent(phone)
    }

    /** The refund page is the cabinet's paymentRefundUrl; nothing is sent while it is unknown. */
    fun showRefunds() {
        cabinetInfo.value?.paymentRefundUrl?.let { postEvent(openRefunds, it) }
    }

    fun showPretensions() {
        openPretensions.fireOneShotEvent()
    }

    fun showVacancies() {
        openVacancies.fireOneShotEvent()
    }

    fun showHelp() {
        openHelp.fireOneShotEvent()
    }

    fun showAbout() {
        openAbout.fireOneShotEvent()
    }

    fun setWholesaleDiscount(info: WholesaleDiscountInfo) {
        wholesaleDiscount.fireOneShotEvent(info)
    }

    fun showDocuments() {
        // openDocuments carries a String? payload, but this call fires it with no argument.
        openDocuments.fireOneShotEvent()
    }

    fun showSettings() {
        openSettings.fireOneShotEvent()
    }

    /**
     * The onboarding event is sent from the onSuccess callback of a launch on a fresh
     * OneShotEventLiveData. That launch gets debounceMillis (250 ms) as delayBeforeExecute and an
     * empty body block.
     */
    fun tryToShowOnboardingExtendedAccess(info: ExtendedAccessInfo) {
        OneShotEventLiveData<Unit>().launch(
            true,
            onSuccess = { extendedAccessOnboarding.fireOneShotEvent(info) },
            delayBeforeExecute = debounceMillis
        ) {}
    }

    /**
     * Follows the same pattern as the extended-access variant, but with a 50 ms
     * delayBeforeExecute, and fires wholesaleDiscountOnboarding.
     */
    fun tryToShowOnboardingWholesaleDiscount(info: WholesaleDiscountInfo) {
        OneShotEventLiveData<Unit>().launch(
            true,
            onSuccess = { wholesaleDiscountOnboarding.fireOneShotEvent(info) },
            delayBeforeExecute = 50L
        ) {}
    }
}
