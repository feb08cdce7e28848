/*
 * Exposes screen state as LiveData and turns user actions into background requests. Each request
 * method wraps an Rx Single together with the LiveData that should receive its result in a
 * SingleInteractor, calls execute, and adds any returned disposable to the inherited disposables.
 * The user and the selected region are read straight from LocalDataSource LiveData, and
 * selectRegion writes both to preferences and to the database. One-shot UI signals are wrapped in
 * Event.
 */
package ru.cynetro.vseinstrumenti.ui.organization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter

import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.UserRepository as OrganizationRepository
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserType
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class OrganizationsViewModel(
    private val repository: OrganizationRepository,
    private val preferenceStorage: PreferenceStorage,
    private val databaseStorage: LocalDataSource
) : BaseViewModel(), LifecycleObserver {

    /**
     * Each of these is reassigned on every call to its method, so only the newest interactor is
     * kept, while earlier subscriptions stay tracked through disposables.
     */
    private lateinit var contractorsRequest: SingleInteractor
    private lateinit var regionSelectRequest: SingleInteractor
    private lateinit var juridicalPersonsRequest: SingleInteractor

    private val voidEvent = MutableLiveData<Event<Any>>()
    private val selectedOrganizationEvent = MutableLiveData<Event<SelectedOrganization?>>()
    private val contractorsLiveData = MutableLiveData<Resource<UserContractor>>()
    val selectedRegion: LiveData<Region?> = databaseStorage.getRegionLiveData()
    private val regionsLiveData = MutableLiveData<Resource<Event<Region>>>()
    val userLiveData: LiveData<User?> = databaseStorage.getUserLiveData()
    private val juridicalPersonsLiveData = MutableLiveData<Resource<JuridicalPersons>>()

    fun postEmptyEvent() {
        // postValue works from any thread, and a later post may overwrite one not yet delivered.
        voidEvent.postValue(Event(Unit))
    }

    fun selectOrganization(selectedOrganization: SelectedOrganization) {
        // Assigning value is the LiveData setValue path, so this must be called on the main
        // thread.
        selectedOrganizationEvent.value = Event(selectedOrganization)
    }

    fun selectRegion(region: Region) {
        // Preferences are written at once, before the database write, which runs only when execute
        // subscribes to the Single.
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)
        // Stores the region in the database, then emits it as a one-shot event
        val saveRegionSingle = Single.create { emitter: SingleEmitter<Event<Region>> ->
            databaseStorage.putRegion(region)
            emitter.onSuccess(Event(region))
        }
        // The generic cast is unchecked at runtime and exists so the typed LiveData fits the
        // Resource<Any> parameter.
        regionSelectRequest = SingleInteractor(saveRegionSingle to regionsLiveData as MutableLiveData<Resource<Any>>)
        // A null result from execute adds nothing to disposables.
        regionSelectRequest.execute()?.let { disposables.add(it) }
    }

    fun loadContractors(inn: String?) {
        // A non-null inn selects JURIDICAL_PERSON. A null inn selects NATURAL_PERSON and is passed
        // on as null.
        val type = when {
            inn != null -> UserType.JURIDICAL_PERSON
            else -> UserType.NATURAL_PERSON
        }
        contractorsRequest = SingleInteractor(
            repository.getContractor(type, inn) to contractorsLiveData as MutableLiveData<Resource<Any>>
        )
        contractorsRequest.execute()?.let { disposables.add(it) }
    }

    fun getRegionsLiveData(): MutableLiveData<Resource<Event<Region>>> {
        return regionsLiveData
    }

    fun getVoidEvent(): MutableLiveData<Event<Any>> {
        return voidEvent
    }

    fun getSelectedOrganizationEvent(): MutableLiveData<Event<SelectedOrganization?>> {
        return selectedOrganizationEvent
    }

    fun getJuridicalPersonsLiveData(): MutableLiveData<Resource<JuridicalPersons>> {
        return juridicalPersonsLiveData
    }

    /**
     * The page size is fixed at 20, so page 2 requests offset 40 with limit 20, and the default
     * page 0 starts at offset 0.
     */
    fun loadJuridicalPersons(page: Int = 0) {
        juridicalPersonsRequest = SingleInteractor(
            repository.getUserJuridicalPersons(page * 20, 20, false) to juridicalPersonsLiveData as MutableLiveData<Resource<Any>>
        )
        juridicalPersonsRequest.execute()?.let { disposables.add(it) }
    }

    fun getContractorsLiveData(): MutableLiveData<Resource<UserContractor>> {
        return contractorsLiveData
    }
}
