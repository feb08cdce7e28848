/*
 * Turns screen actions into Event-wrapped LiveData values for the activity and runs the deletion
 * request. Clicks become posted events, and deleteJuridicalPerson calls the repository and, on
 * success, posts the removed id to deletedEvent, which the activity uses to close itself.
 */
package ru.cynetro.vseinstrumenti.ui.organization.detail

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.repo.UserRepository as OrganizationRepository
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class DetailOrganizationViewModel(
    private val repository: OrganizationRepository
    ) : BaseViewModel(), LifecycleObserver {

    private var deleteRequest: LifecycleSingleTask? = null

    val backEvent = MutableLiveData<Event<Void?>>()
    val emailEvent = MutableLiveData<Event<String>>()
    val deleteEvent = MutableLiveData<Event<Void?>>()
    val deletedEvent = MutableLiveData<Event<String>>()

    fun requestEmail(email: String) {
        // setValue delivers at once and must run on the main thread; the span click that calls
        // this method runs there.
        emailEvent.value = Event(email)
    }

    fun onBackClicked() = backEvent.postValue(Event(null))

    fun onDeleteClicked() = deleteEvent.postValue(Event(null))

    fun deleteJuridicalPerson(id: String?) {
        // A null id requests nothing, so deletedEvent is never posted.
        if (id != null) {
            // Reports the removed id once the deletion succeeds
            deleteRequest = LifecycleSingleTask((repository.deleteJuridicalPerson(id) as Single<Any>)
                .doOnSuccess {
                    // postValue is used because the success callback may run off the main thread.
                    deletedEvent.postValue(Event(id))
                } to MutableLiveData<Any>()
            )
            deleteRequest.trackDisposable()
        }
    }
}
