/*
 * Backs the organization list screen. Each public call wraps a repository or database Single in a
 * SingleRequestSubscription or LifecycleSingleTask, sends its result into one LiveData through
 * .to(...), and registers it with trackDisposable. Requests that the screen can retry or cancel
 * are kept in fields, and the retry methods re-track the request stored by the last matching call,
 * so that call must run first. The screen observes the LiveData, and most values arrive wrapped in
 * Event.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.OrderOtherContact
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserType
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceiptCodeResponse
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class OrganizationListViewModel(
    private val organizationRepository: UserRepository,
    private val ordersRepository: OrdersRepository,
    private val database: LocalDataSource,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel(), LifecycleObserver {

    /**
     * Kept so the stored request can be re-run or exposed, while loadEdmsStatus keeps no reference
     * to its request.
     */
    private var contractorRequest: SingleRequestSubscription? = null
    private var userContractorRequest: SingleRequestSubscription? = null
    private var organizationsRequest: SingleRequestSubscription? = null
    private var regionRequest: LifecycleSingleTask? = null
    var otherContactRequest: SingleRequestSubscription? = null
        private set

    val regionsLiveData = database.getUserLiveData()
    val loadingLiveData = MutableLiveData<Event<Any?>>()
    /**
     * Holds the deleted organization's id paired with the juridical person id from the delete
     * response, which may be null.
     */
    val contractorIdLiveData = MutableLiveData<Event<Pair<String, String?>>>()
    val userLiveData = MutableLiveData<Event<LoadState<UserContractor>>>()
    val regionLiveData = MutableLiveData<LoadState<Event<Region>>>()
    val organizationsLiveData = MutableLiveData<Event<LoadState<JuridicalPersons>>>()
    val contractorLiveData = MutableLiveData<Event<LoadState<UserContractor>>>()
    val receiptErrorLiveData = MutableLiveData<Event<String>>()
    val receiptLiveData = MutableLiveData<Event<OrderReceiptCodeResponse>>()
    val pagingLiveData = MutableLiveData<Event<Unit>>()
    val edmsStatusLiveData = MutableLiveData<Event<LoadState<Empty>>>()
    val edmsRefreshLiveData = MutableLiveData<Event<LoadState<Empty>>>()
    /**
     * Posted only when an EDMS request fails, with the person and the negation of the isRefreshing
     * flag.
     */
    val edmsSubmitLiveData = MutableLiveData<Event<Pair<JuridicalPerson, Boolean>>>()
    /**
     * The states of the delete request (loadUserContractorById): the screen shows its progress,
     * cancels it through removeOrganizationJob and repeats it with retryRemoveOrganization.
     */
    val removeOrganizationLiveData = MutableLiveData<Event<LoadState<UserContractor>>>()
    /**
     * Exposes the same subscription that retryRemoveOrganization re-tracks.
     */
    val removeOrganizationJob: SingleRequestSubscription? get() = userContractorRequest

    /**
     * Despite its name, this sends a delete request for the organization with this id, and the id
     * pair is posted only on success, before the load state reaches removeOrganizationLiveData.
     */
    fun loadUserContractorById(id: String) {
        userContractorRequest = SingleRequestSubscription(
            (organizationRepository.deleteJuridicalPerson(id) as Single<UserContractor>)
                .doOnSuccess { userContractor ->
                    contractorIdLiveData.postValue(Event(id to userContractor.user.juridicalPerson?.id))
                }
                .to(removeOrganizationLiveData)
        )
        userContractorRequest.trackDisposable()
    }

    /**
     * A non-null inn requests a JURIDICAL_PERSON contractor and also fetches a receipt code, while
     * a null inn requests a NATURAL_PERSON contractor and fetches no code.
     */
    fun loadContractor(inn: String?) {
        contractorRequest = SingleRequestSubscription(
            Single.zip(
                organizationRepository.getContractor(if (inn != null) UserType.JURIDICAL_PERSON else UserType.NATURAL_PERSON, inn),
                if (inn == null) {
                    // Gives zip a second source that succeeds at once when there is no inn.
                    Single.just("")
                } else {
                    ordersRepository.getOrderReceiptCode(inn)
                        .doOnSuccess { receipt ->
                            Log.d("ListOrgVM", "get receipt code success: ${receipt.code}")
                        }
                        .doOnError { error ->
                            Log.d("ListOrgVM", "get receipt code error: ${error.message}")
                            // Reports the failed inn separately, and onErrorReturn then turns the
                            // error into a response with a null code so the zip still emits the
                            // contractor.
                            receiptErrorLiveData.postValue(Event(inn))
                        }
                        .onErrorReturn { OrderReceiptCodeResponse(null) }
                }
            ) { userContractor, _ ->
                // The receipt code request runs only for its side effects; the contractor is the result
                userContractor
            }
                .to(contractorLiveData)
        )
        contractorRequest.trackDisposable()
    }

    fun loadEdmsStatus(juridicalPerson: JuridicalPerson, isRefreshing: Boolean) {
        // An organization without an id starts no request and posts nothing.
        val id = juridicalPerson.id ?: return

        SingleRequestSubscription(
            (organizationRepository.changeJuristicPersonGetByCode(id, isRefreshing) as Single<*>)
                .doOnError {
                    // A failed refresh posts false and a failed first load posts true.
                    edmsSubmitLiveData.postValue(Event(juridicalPerson to !isRefreshing))
                }
                .to(
                    if (isRefreshing) {
                        edmsRefreshLiveData
                    } else {
                        edmsStatusLiveData
                    }
                )
        ).trackDisposable()
    }

    /**
     * Saves the organization's name and id as the other recipient in the order settings and
     * reports the result to pagingLiveData.
     */
    fun submitOtherContact(juridicalPerson: JuridicalPerson) {
        otherContactRequest = SingleRequestSubscription(
            ordersRepository.updateOrderSettings(
                OrderSettingsMetaData(
                    otherRecipient = OrderOtherContact(
                        juridicalPerson.name,
                        null,
                        juridicalPerson.id
                    ),
                    isOtherRecipient = true
                )
            )
                .to(pagingLiveData)
        )
        otherContactRequest.trackDisposable()
    }

    fun selectRegion(region: Region) {
        // The preferences are written at once, before the database write in the Single below runs.
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)
        regionRequest = LifecycleSingleTask(
            Single.create<Event<Region>> { emitter ->
                database.putRegion(region)
                emitter.onSuccess(Event(region))
            }.to(regionLiveData)
        )
        regionRequest.trackDisposable()
    }

    fun retryOtherContact() {
        // Re-tracks the request from the last submitOtherContact.
        otherContactRequest.trackDisposable()
    }

    fun retryRemoveOrganization() {
        // Re-tracks the delete request from the last loadUserContractorById.
        userContractorRequest.trackDisposable()
    }

    /**
     * By default this loads page 0 with 20 rows, and the repository takes the row count before the
     * page.
     */
    fun loadOrganizations(page: Int = 0, rows: Int = 20, isRefreshing: Boolean = false) {
        organizationsRequest = SingleRequestSubscription(
            organizationRepository.getOrganizations(rows, page, isRefreshing).to(organizationsLiveData)
        )
        organizationsRequest.trackDisposable()
    }

    fun reloadOrganizations() {
        // This only signals loadingLiveData, and it starts no request of its own.
        loadingLiveData.fireOneShotEvent()
    }
}
