package ru.cynetro.vseinstrumenti.ui.organization.detail

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.core.ApiRequest
import ru.cynetro.vseinstrumenti.core.repository.OrganizationRepository
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel2
import ru.cynetro.vseinstrumenti.ui.base.Event

class DetailOrganizationViewModel(
    private val repository: OrganizationRepository
    ) : BaseViewModel2(), LifecycleObserver {

    /**
     * Holds only the latest delete request. Each new call replaces it.
     */
    private var deleteRequest: ApiRequest<UserContractor>? = null

    val backEvent = MutableLiveData<Event<Void?>>()
    val emailEvent = MutableLiveData<Event<String>>()
    val deleteEvent = MutableLiveData<Event<Void?>>()
    val deletedEvent = MutableLiveData<Event<String>>()

    fun requestEmail(email: String) {
        postEvent(emailEvent, email)
    }

    fun onBackClicked() = postEmptyEvent(backEvent)

    fun onDeleteClicked() = postEmptyEvent(deleteEvent)

    fun deleteJuridicalPerson(id: String?) {
        // With a null id, nothing is sent and no event fires.
        if (id != null) {
            // Reports the removed id once the deletion succeeds
            deleteRequest = ApiRequest(repository.deleteJuridicalPerson(id)
                .m {
                    deletedEvent.postValue(Event(id))
                } to MutableLiveData()
            )
            deleteRequest?.let(::executeRequest)
        }
    }
}
