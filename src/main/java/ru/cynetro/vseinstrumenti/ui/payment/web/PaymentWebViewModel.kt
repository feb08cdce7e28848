package ru.cynetro.vseinstrumenti.ui.payment.web

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * The web payment screen: every page the WebView asks for comes back as [paymentUrlEvent] and is
 * loaded by the screen; the bank's success or error page, or the back button, closes it.
 */
class PaymentWebViewModel : BaseViewModel() {

    val finishEvent = MutableLiveData<Event<Unit>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val failEvent = MutableLiveData<Event<Unit>>()
    val paymentUrlEvent = MutableLiveData<Event<String?>>()

    fun onBackClick() = finishEvent.postValue(Event(Unit))

    fun onSuccessUrl() = successEvent.postValue(Event(Unit))

    fun onErrorUrl() = failEvent.postValue(Event(Unit))

    fun onUrlChanged(url: String?) = paymentUrlEvent.postValue(Event(url))
}
