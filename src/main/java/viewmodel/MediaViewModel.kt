/*
 * Five one-off event streams, each a private MutableLiveData handed out as read-only LiveData. The
 * click handlers only post events and leave the reaction to whoever observes them. Every post
 * wraps its value in a new Event, so two identical clicks in a row still give two distinct values.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * MediaViewActivity's view model: turns the gallery's clicks into one-off events. Adding a photo
 * opens the product for a signed-in user and asks a guest to sign in first.
 */
class MediaViewModel(
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    private val downloadRequestEvent = MutableLiveData<Event<Unit>>()
    private val mediaClickEvent = MutableLiveData<Event<ProductMedia>>()
    private val openProductEvent = MutableLiveData<Event<Unit>>()
    private val errorMessageEvent = MutableLiveData<Event<Unit>>()
    private val authRequestEvent = MutableLiveData<Event<Unit>>()

    fun downloadRequestEvent(): LiveData<Event<Unit>> = downloadRequestEvent

    fun mediaClickEvent(): LiveData<Event<ProductMedia>> = mediaClickEvent

    fun openProductEvent(): LiveData<Event<Unit>> = openProductEvent

    fun errorMessageEvent(): LiveData<Event<Unit>> = errorMessageEvent

    fun authRequestEvent(): LiveData<Event<Unit>> = authRequestEvent

    fun onChatClick() {
        downloadRequestEvent.value = Event(Unit)
    }

    /**
     * The tapped media travels inside the event, so the observer needs no position lookup.
     */
    fun onMediaClick(media: ProductMedia) {
        mediaClickEvent.value = Event(media)
    }

    /**
     * Sign-in is checked at the moment of the click, so a guest who signs in and taps again gets
     * openProductEvent instead of authRequestEvent.
     */
    fun onAddPhotoClick() {
        if (preferenceStorage.isAuthorized()) {
            openProductEvent.value = Event(Unit)
        } else {
            authRequestEvent.value = Event(Unit)
        }
    }
}
