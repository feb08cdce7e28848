package ru.cynetro.vseinstrumenti.ui.product.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * GiftActivity's view model: the toolbar's back click becomes a one-off finish event.
 */
class GiftViewModel : BaseViewModel() {

    private val mutableFinishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = mutableFinishEvent

    fun onBackClicked() {
        mutableFinishEvent.value = Event(Unit)
    }
}
