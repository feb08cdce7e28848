/*
 * Holds the chat screen's state: one-shot events for results, chosen file URIs and failed-upload
 * retries, plus a token lookup. Failed-file records are stored in LocalDataSource by message id.
 * Saving, deleting and looking them up run on the IO dispatcher inside viewModelScope, so that
 * work stops if the view model is cleared.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.ThrottleLiveData

class ChatViewModel(
        private val preferenceStorage: PreferenceStorage,
        private val errorFileDao: LocalDataSource
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<Event<Any?>>()
    val fileUriLiveData = ThrottleLiveData<Event<Uri?>>(viewModelScope)
    val errorFileLiveData = MutableLiveData<Event<Pair<String?, String>?>>()

    /**
     * Prefers the cart token, then the auth token, and returns the literal "Unknown token" when
     * both are null.
     */
    fun getToken() = preferenceStorage.cartToken ?: preferenceStorage.authToken ?: "Unknown token"

    fun retrySendFile(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = errorFileDao.getErrorFile(messageId)
            // Switches to Main before posting. A missing record still posts, with a null URI
            // paired with the message id.
            withContext(Dispatchers.Main) { errorFileLiveData.fireOneShotEvent(Pair(file?.uri, messageId)) }
        }
    }

    fun saveErrorFile(messageId: String, uri: String) {
        viewModelScope.launch(Dispatchers.IO) {
            errorFileDao.putErrorFile(messageId, uri)
        }
    }

    fun deleteSavedErrorFile(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            errorFileDao.removeErrorFile(messageId)
        }
    }

    fun clearResult() {
        resultLiveData.fireOneShotEvent()
    }

    fun setFileUri(fileUri: Uri) {
        fileUriLiveData.fireOneShotEvent(fileUri)
    }
}
