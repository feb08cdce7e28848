/*
 * Base view model for the sign-in and registration screens: it gives subclasses a shared
 * `liveEvents` signal and wraps a sign-in `Single` so that locally stored history is uploaded
 * alongside it. The search history is read from preferences when the wrapper is built. Viewing
 * products are loaded from the local database when the result is subscribed. Unsent items from
 * both sources are uploaded in parallel with the sign-in request, and the caller receives only the
 * signed-in `User`.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

abstract class BaseAuthOrRegFlowViewModel(
    private val preferenceStorage: PreferenceStorage,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val databaseStorage: LocalDataSource
) : BaseViewModel() {

    /**
     * Uses `postValue`, so it can be called from any thread; several posts before the main thread
     * dispatches may reach observers as one.
     */
    fun emitEvent() {
        liveEvents.postValue(Unit)
    }

    /**
     * Wraps the sign-in request so that the search and viewing history collected
     * before authorization is uploaded together with it.
     */
    protected fun createSignInRequestWithLocalHistory(signInRequest: Single<User>): Single<User> {
        // Read now rather than on subscription; entries with `isAuth` set are dropped, and the
        // value is null when preferences hold no history.
        val localSearchHistory = preferenceStorage.localSearchHistory?.filter { !it.isAuth }?.map { it.toApiItem() }
        // Only products whose `isSent` is false are uploaded, and all are flagged as sent only
        // after that upload succeeds.
        return databaseStorage.getViewingProducts()
            .map { list -> list.filter { !it.isSent }.map { it.toViewingProduct() } }
            .flatMap { unauthList ->
                val updateViewHistoryRequest = if (unauthList.isEmpty()) {
                    // The `Empty` placeholder keeps the zip at three sources when there is nothing
                    // to upload.
                    Single.just(Empty())
                } else {
                    (userRepository.updateProductViewHistory(unauthList) as Single<Empty>)
                        .doOnSuccess { databaseStorage.updateViewingProductsIsSentForAll() }
                }
                // Both a null list and an empty list skip the network call.
                val deleteUnauthSearchHistory = if (localSearchHistory.isNullOrEmpty()) {
                    Single.just(Empty())
                } else {
                    (userRepository.updateUserSearchHistory(localSearchHistory) as Single<Empty>)
                }
                // All three run together and the sign-in `User` is the only value kept; if any
                // source fails, the whole result fails, including when authentication itself
                // succeeded.
                Single.zip(
                    signInRequest,
                    deleteUnauthSearchHistory,
                    updateViewHistoryRequest,
                    { res, _, _ -> res })
            }
    }

    val liveEvents: MutableLiveData<Unit> = MutableLiveData()
}
