/*
 * Backs the organization selection screen with LiveData for page events, the chosen organization,
 * contractor loading, region saving, and the region and user streams from the database. Each load
 * method pairs a repository Single with its target LiveData in a SingleInteractor. It stores the
 * latest interactor, executes it and adds the returned disposable to disposables, so the work is
 * cleared with the view model.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.UserType
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import io.reactivex.Single

class OrganizationsViewModel(
    private val repository: UserRepository,
    private val preferenceStorage: PreferenceStorage,
    private val databaseStorage: LocalDataSource
) : BaseViewModel(),
    LifecycleObserver {

    private var organizationsInteractor: SingleInteractor? = null
    private var selectRegionInteractor: SingleInteractor? = null
    private var pageInteractor: SingleInteractor? = null

    val organizationsPage = MutableLiveData<Event<Any?>>()
    val selectedOrganizationResult = MutableLiveData<Event<Pair<SelectedOrganization, JuridicalPerson?>>>()
    val organizationsResult = MutableLiveData<Resource<Any>>()
    val regions: LiveData<Region?> = databaseStorage.getRegionLiveData()
    val selectRegionResult: MutableLiveData<Resource<Any>> = MutableLiveData()
    val userTypeRegions = databaseStorage.getUserLiveData()
    val pageResult: MutableLiveData<Resource<Any>> = MutableLiveData()

    fun clearOrganizations() {
        organizationsPage.fireOneShotEvent()
    }

    fun selectOrganization(
        selectedOrganization: SelectedOrganization,
        person: JuridicalPerson?
    ) {
        // Assigning value directly requires the main thread.
        selectedOrganizationResult.value = Event(Pair(selectedOrganization, person))
    }

    fun selectRegion(region: Region) {
        // Preferences are written at once, but the database write runs only when the interactor
        // subscribes.
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)

        // Single.create defers putRegion until subscription, then emits the region wrapped in an
        // Event.
        val single = Single.create<Event<Region>> { emitter ->
            databaseStorage.putRegion(region)
            emitter.onSuccess(Event(region))
        }

        val interactor = SingleInteractor(single to selectRegionResult)
        selectRegionInteractor = interactor
        interactor.execute()?.let { disposables.add(it) }
    }

    fun loadOrganizations(inn: String?) {
        // A null INN selects natural person, and any non-null INN selects juridical person.
        val type = if (inn != null) UserType.JURIDICAL_PERSON else UserType.NATURAL_PERSON

        val interactor = SingleInteractor(repository.getContractor(type, inn) to organizationsResult)

        this.organizationsInteractor = interactor
        interactor.execute()?.let { disposables.add(it) }
    }

    fun loadPage(page: Int = 0) {
        // The page size is fixed at 20, and the offset is page × 20. For example, page 2 requests
        // offset 40, limit 20.
        val interactor = SingleInteractor(repository.getUserJuridicalPersons(page * 20, 20, false) to pageResult)
        this.pageInteractor = interactor
        interactor.execute()?.let { disposables.add(it) }
    }
}
