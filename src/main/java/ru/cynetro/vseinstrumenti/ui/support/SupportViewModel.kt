/*
 * Holds the support screen's inputs as one LiveData per item and starts one background interactor
 * for support data. Each post method hands its value to the base class's updateLiveData for the
 * matching LiveData. When an observed lifecycle reaches ON_CREATE, onCreate calls initInteractor.
 * That builds a SingleInteractor from a pair of the repository's support-data source and
 * appealResult, registers it with addInteractor and keeps a reference. This only happens if the
 * view model has been added as a lifecycle observer.
 */
package ru.cynetro.vseinstrumenti.ui.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.AppealForm
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.model.Page
import ru.cynetro.vseinstrumenti.data.model.PredefinedAppealForm
import ru.cynetro.vseinstrumenti.data.repo.SupportRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class SupportViewModel(private val repository: SupportRepository) : BaseViewModel(), LifecycleObserver {

    /** LiveData */
    val appealFormData = MutableLiveData<AppealForm>()
    val documentData = MutableLiveData<Document>()
    val pageData = MutableLiveData<Page>()
    val emailData = MutableLiveData<String>()
    val phoneData = MutableLiveData<String>()
    val predefinedFormData = MutableLiveData<PredefinedAppealForm>()
    val appealResult = MutableLiveData<Any>()

    /** Interactors */
    private var interactor: SingleInteractor<*>? = null

    fun initInteractor() {
        // Each call registers a new interactor and does not remove the earlier one, so repeated
        // ON_CREATE events add more than one.
        addInteractor(
            SingleInteractor(
                source = repository.getSupportData() to appealResult
            ).also { interactor = it }
        )
    }

    fun postAppealForm(appealForm: AppealForm) {
        updateLiveData(appealFormData, appealForm)
    }

    fun postDocument(document: Document) {
        updateLiveData(documentData, document)
    }

    fun postEmail(email: String) {
        updateLiveData(emailData, email)
    }

    fun postPage(page: Page) {
        updateLiveData(pageData, page)
    }

    fun postPhone(phone: String) {
        updateLiveData(phoneData, phone)
    }

    fun postPredefinedForm(predefinedForm: PredefinedAppealForm) {
        updateLiveData(predefinedFormData, predefinedForm)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs once per ON_CREATE event of each lifecycle this observer is attached to.
        initInteractor()
    }
}
