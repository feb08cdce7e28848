package ru.cynetro.vseinstrumenti.ui.debug

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider
import ru.cynetro.vseinstrumenti.data.repo.DebugRepository

/**
 * The debug menu's state (DebugView) and its server choice (DebugChangeServerActivity): the server list comes
 * from DebugRepository, a chosen server becomes the app's endpoint through EndpointProvider.
 */
class DebugViewModel(
    private val debugRepository: DebugRepository,
    private val endpointProvider: EndpointProvider,
    private val preferenceStorage: PreferenceStorage
) : ViewModel() {

    companion object {
        /** The server list, relative to the current endpoint. */
        const val SERVERS_LIST_URL = "servers/"
    }

    private val disposables = CompositeDisposable()
    private val promo = MutableStateFlow(false)
    private val deviceId = MutableStateFlow(preferenceStorage.deviceId)
    private val authToken = MutableStateFlow(preferenceStorage.authToken)
    private val servers = MutableStateFlow<List<String>>(emptyList())
    private val serversError = MutableStateFlow<String?>(null)
    private val serverChanged = MutableStateFlow(false)

    /** null while the menu is open; false once it is left, true to start the app again from its first screen. */
    private val exit = MutableStateFlow<Boolean?>(null)

    fun promo(): StateFlow<Boolean> = promo
    fun deviceId(): StateFlow<String> = deviceId
    fun authToken(): StateFlow<String?> = authToken
    fun servers(): StateFlow<List<String>> = servers
    fun serversError(): StateFlow<String?> = serversError
    fun serverChanged(): StateFlow<Boolean> = serverChanged
    fun exit(): StateFlow<Boolean?> = exit

    fun currentServer(): String = endpointProvider.provideEndpoint()

    fun setFakeCheckout(enabled: Boolean) {
        promo.value = enabled
    }

    fun onBackClick() {
        exit.value = false
    }

    fun onBottomButtonClick() {
        exit.value = true
    }

    fun resetPreferences() = preferenceStorage.resetPreferences()

    fun savedServers(): List<String> = preferenceStorage.getSavedServers()

    /** The store's servers, then the ones chosen before (EndpointProvider.saveServer), each once. */
    fun loadServers() {
        disposables.add(
            debugRepository.getServersList(SERVERS_LIST_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { urls -> servers.value = (urls.map { it.url } + preferenceStorage.getSavedServers()).distinct() },
                    { serversError.value = it.message ?: it.toString() }
                )
        )
    }

    /** Switches to the server: its endpoint is stored (old data dropped) and it joins the saved servers. */
    fun changeServer(url: String) {
        disposables.add(
            Completable.fromAction {
                endpointProvider.updateEndpoint(url)
                endpointProvider.saveServer(url)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ serverChanged.value = true }, { serversError.value = it.message ?: it.toString() })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
