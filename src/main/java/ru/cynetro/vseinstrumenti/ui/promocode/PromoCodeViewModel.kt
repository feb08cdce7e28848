package ru.cynetro.vseinstrumenti.ui.promocode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import ru.cynetro.vseinstrumenti.data.model.PromoPopup
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.PromoPopupRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event

class PromoCodeViewModel(
    private val promoRepository: PromoPopupRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel(), DefaultLifecycleObserver {
    val popupLiveData = MutableLiveData<LoadState<PromoPopup>>()
    val codeLiveData = MutableLiveData<Event<String?>>()
    val messageLiveData = MutableLiveData<Event<Any?>>()
    private var lastPromoCode: String? = null
    private var lastStoredValue: String? = null
    private var storedValueSeen = false

    fun loadPopup(promoCode: String) {
        // Remembered so onResume can request the same popup again without the caller passing the
        // code a second time.
        this.lastPromoCode = promoCode
        val single = promoRepository.fetchPromoPopup(promoCode)
        LifecycleSingleTask(single to popupLiveData).trackDisposable()
    }

    fun clearMessage() {
        messageLiveData.fireOneShotEvent()
    }

    fun applyPromoCode(popup: PromoPopup) {
        codeLiveData.fireOneShotEvent(popup.code)
    }

    // Reloads the popup when the stored value changes after it was first seen
    override fun onResume(owner: LifecycleOwner) {
        val actualValue = preferenceStorage.userId
        if (!storedValueSeen || lastStoredValue != actualValue) {
            // The first resume only records the value, since no value has been seen yet, and a
            // reload also needs loadPopup to have run at least once.
            if (storedValueSeen && lastPromoCode != null) {
                loadPopup(lastPromoCode!!)
            }
            // Updated even when nothing is reloaded, so the next resume compares against the
            // latest value.
            lastStoredValue = actualValue
            storedValueSeen = true
        }
    }
}
