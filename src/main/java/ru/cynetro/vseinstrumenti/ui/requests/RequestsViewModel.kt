/*
 * Drives the contact request forms: it checks a request's name, phone and email, and when all
 * checks pass it sends an analog or availability request built from the last search query. Failed
 * checks post an error Resource to errorLiveData, which also receives the request results. The
 * request type must be set with setRequestType before onRequestClick, because the field is
 * lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import androidx.lifecycle.MutableLiveData

import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.RequestsRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.isValidPhone
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class RequestsViewModel(private val catalogRepository: CatalogRepository,
                        private val requestsRepository: RequestsRepository,
                        private val databaseStorage: LocalDataSource) : BaseViewModel() {
  private var contactInteractor: SingleInteractor? = null
  private var searchInteractor: SingleInteractor? = null
  private val loadingData = MutableLiveData<Boolean>()
  /**
   * Set by search and reused both by retrySearch and as the query sent with each contact request.
   */
  private var searchQuery = ""
  private val resultLiveData = MutableLiveData<Resource>()
  private val errorLiveData = MutableLiveData<Resource>()
  private lateinit var type: RequestType

  /**
   * Example: an empty name and an email that is non-empty but fails isValidEmail collect the codes
   * -101 and -12, so onValid is not called and one error Resource is posted. For REPORT_ADMISSION,
   * and for a null phone, no phone code is ever added.
   */
  private fun validateContactRequest(contactRequest: ContactRequest, onValid: () -> Unit) {
    val errors = ArrayList<Int>()
    if(contactRequest.name.isEmpty()) {
      errors.add(-101)
    }
    if(type != RequestType.REPORT_ADMISSION) {
      val phone = contactRequest.phone
      if(phone != null) {
        // This check passes false to isValidPhone, unlike validatePhone, which passes true.
        if (phone.isNotEmpty() && !isValidPhone(phone, false)) {
          errors.add(-103)
        }
        if (phone.isEmpty()) {
          errors.add(-102)
        }
      }
    }
    if(contactRequest.email.isEmpty()) {
      errors.add(-10)
    }
    if(contactRequest.email.isNotEmpty() && !isValidEmail(contactRequest.email)) {
      errors.add(-12)
    }
    if(errors.isEmpty()) {
      onValid.invoke()
    } else {
      errorLiveData.p(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
    }
  }

  fun validateEmail(email: String) {
    val errors = ArrayList<Int>()
    if (email.isNotEmpty() && !isValidEmail(email)) {
      errors.add(-12)
    }

    // Any non-empty email posts a Resource, which carries an empty code list when the address
    // passes. An empty email posts nothing.
    if (email.isNotEmpty()) {
      errorLiveData.p(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
    }
  }

  fun validatePhone(phone: String) {
    val errors = ArrayList<Int>()
    if (phone.isNotEmpty() && !isValidPhone(phone, true)) {
      errors.add(-103)
    }

    // Posts only when the phone fails, so a valid or empty phone leaves errorLiveData as it was.
    if (errors.isNotEmpty()) {
      errorLiveData.p(Resource.error(BadDataException(Errors.createCustomErrors(errors))))
    }
  }

  fun getLoadingData(): MutableLiveData<Boolean> {
    return loadingData
  }


  fun getResultLiveData(): MutableLiveData<Resource> {
    return resultLiveData
  }

  fun search(query: String) {
    searchQuery = query
    searchInteractor = SingleInteractor(catalogRepository.search(query) to resultLiveData)
    runInteractor(searchInteractor!!)
  }

  fun getErrorLiveData(): MutableLiveData<Resource> {
    return errorLiveData
  }

  private val databaseLiveData = databaseStorage.getUser2()

  fun getDatabaseLiveData() = databaseLiveData

  fun refresh() {
    sendEvent(loadingData)
  }

  fun onRequestClick(request: ContactRequest) {
    validateContactRequest(request) {
      when (type) {
        // The response is sent to errorLiveData rather than to resultLiveData, so form errors and
        // request results share one observer.
        RequestType.ANALOG -> contactInteractor = SingleInteractor(requestsRepository.requestAnalog(searchQuery, request) to getErrorLiveData())
        RequestType.REPORT_ADMISSION -> contactInteractor = SingleInteractor(requestsRepository.requestAvailability(searchQuery, request) to getErrorLiveData())
        else -> {}
      }
      contactInteractor.let {
        it?.let { it1 -> runInteractor(it1) }
      }
    }
  }

  fun retrySearch() {
    search(searchQuery)
  }

  fun setRequestType(type: RequestType) {
    this.type = type
  }
}
