package presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Backs the update screen: closing a suggested update goes on where the splash would have gone
 * without it, to onboarding when the rules are accepted (the splash's target 2), else home.
 */
class UpdateViewModel(private val preferenceStorage: PreferenceStorage) : BaseViewModel() {

    private val mutableOpenHomeEvent = MutableLiveData<Event<Void>>()
    val openHomeEvent: LiveData<Event<Void>> = mutableOpenHomeEvent

    private val mutableOpenOnboardingEvent = MutableLiveData<Event<Void>>()
    val openOnboardingEvent: LiveData<Event<Void>> = mutableOpenOnboardingEvent

    fun onCloseClicked() {
        val target = if (preferenceStorage.isRulesAccepted()) mutableOpenOnboardingEvent else mutableOpenHomeEvent
        target.value = Event()
    }
}
