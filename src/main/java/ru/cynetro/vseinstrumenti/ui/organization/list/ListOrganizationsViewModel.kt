/*
 * Backs the organization list screen. Each action wraps a repository or storage Single in an
 * interactor together with one of the exposed LiveData, starts it, and adds the returned
 * disposable to disposables. The screen observes the getters and regions, and calls refresh,
 * loadOrganizations, loadPage, removeOrganization and selectRegion. Saving a region writes to
 * preferences at once, and the database write happens inside the Single.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserType
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class ListOrganizationsViewModel(private val userRepository: UserRepository, private val databaseStorage: LocalDataSource, private val preferenceStorage: PreferenceStorage) :
    BaseViewModel(),
    LifecycleObserver {

    private val loadingLiveData = MutableLiveData<Event<Unit>>()
    /**
     * The first value is the removed organization's id. The second is the juridical person id from
     * the returned user, which is null when that user has none.
     */
    private val removeResultLiveData = MutableLiveData<Event<Pair<String,String?>>>()
    private val selectLiveData = MutableLiveData<Event<Resource<Any>>>()
    private val regionSelectLiveData = MutableLiveData<Resource<Any>>()
    private val errorLiveData = MutableLiveData<Resource<Any>>()
    private val organizationsLiveData = MutableLiveData<Resource<Any>>()
    /**
     * These are reassigned on each call. Every call adds its own disposable, so an earlier call is
     * not cancelled by a later one.
     */
    private lateinit var pageInteractor: SingleInteractor
    private lateinit var removeInteractor: SingleOneShotInteractor
    private lateinit var selectRegionInteractor : SingleInteractor
    private lateinit var organizationsInteractor: SingleInteractor

    fun getRegionSelectLiveData(): MutableLiveData<Resource<Any>> = regionSelectLiveData

    fun getLoadingLiveData(): MutableLiveData<Event<Unit>> = loadingLiveData

    fun getSelectLiveData(): MutableLiveData<Event<Resource<Any>>> = selectLiveData

    fun getRemoveResultLiveData(): MutableLiveData<Event<Pair<String,String?>>> = removeResultLiveData

    fun getErrorLiveData(): MutableLiveData<Resource<Any>> = errorLiveData

    fun getOrganizationsLiveData(): MutableLiveData<Resource<Any>> = organizationsLiveData
    val regions = databaseStorage.getUserLiveData()

    /**
     * Only posts an Event on loadingLiveData; it loads nothing itself.
     */
    fun refresh() = postEvent(loadingLiveData)

    fun loadOrganizations(selectedOrganizationId: String?) {
        // A non-null id selects JURIDICAL_PERSON, and null selects NATURAL_PERSON. The id is
        // passed on in both cases.
        val userType = if (selectedOrganizationId != null) {
            UserType.JURIDICAL_PERSON
        } else {
            UserType.NATURAL_PERSON
        }
        
        organizationsInteractor = SingleInteractor(
            userRepository.selectUserJuridicalPerson(userType, selectedOrganizationId)
                 to organizationsLiveData
        )
        disposables.add(organizationsInteractor.execute())
    }

    fun loadPage(offset: Int = 0, limit: Int = 20) {
        // The repository takes limit before offset, the reverse of this method's parameters. The
        // result is paired with errorLiveData.
        pageInteractor = SingleInteractor(userRepository.getUserJuridicalPersons(limit, offset, false) to errorLiveData)
        disposables.add(pageInteractor.execute())
    }

    fun removeOrganization(organizationId: String) {
        removeInteractor = SingleOneShotInteractor(
            userRepository.deleteJuridicalPerson(organizationId).doOnSuccess {
                // The result is cast to UserContractor before its juridical person id is read.
                val id = (it as UserContractor).user.juridicalPerson?.id
                removeResultLiveData.postValue(Event(Pair(organizationId,id)))
            }
                to selectLiveData
        )
        // The one-shot interactor is started with subscribe, unlike the others, which use execute.
        disposables.add(removeInteractor.subscribe())
    }

    fun selectRegion(region: Region) {
        // The id and name are saved before the Single is created, so they are stored even if the
        // database write later fails.
        preferenceStorage.saveRegionId(region.id)
        preferenceStorage.saveRegionName(region.name)
        selectRegionInteractor = SingleInteractor(
            Single.create<Event<Region>> {
                databaseStorage.putRegion(region)
                it.onSuccess(Event(region))
            } to regionSelectLiveData
        )
        disposables.add(selectRegionInteractor.execute())
    }

}
