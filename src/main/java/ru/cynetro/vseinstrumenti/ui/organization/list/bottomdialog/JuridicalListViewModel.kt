/*
 * Keeps paged list state for a juridical-person list and starts page requests through the
 * repository. Callers drive loading with refresh, loadNextPage and dismissError, and results are
 * delivered through itemsLiveData. The results must be passed back through onItemsLoaded, which
 * appends them and advances the page. Every state change goes through updateState into the flow
 * exposed as state.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog

import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import app.mvvm.SingleRequestSubscription

class JuridicalListViewModel(
    private val repository: UserRepository,
) : BaseViewModel() {
    data class UiState(
        val isLoading: Boolean = false,
        val error: String? = null,
        val listUiState: ListUiState = ListUiState()
    )

    data class ListUiState(
        val selectedJuridicalId: String? = null,
        val items: List<JuridicalPerson> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
        val errorDescription: String? = null,
        val endReached: Boolean = false
    )
    private val pageSize = 20
    private val mutableState = MutableStateFlow(UiState())

    private var page = 0

    val state = mutableState.asStateFlow()

    private var loadDisposable: SingleRequestSubscription? = null

    val itemsLiveData = MutableLiveData<Event<LoadState<JuridicalPersons>>>()

    fun loadPage(offset: Int, count: Int) {
        // A request starts only when the list is not loading, has not reached its end and holds no
        // error; otherwise the call does nothing.
        if (!mutableState.value.listUiState.isLoading && !mutableState.value.listUiState.endReached && mutableState.value.listUiState.error == null) {
            SingleRequestSubscription(repository.getUserJuridicalPersons(offset, count, false) to itemsLiveData).also {
                loadDisposable = it
                it.trackDisposable()
            }
        }
    }

    fun loadNextPage() {
        // The offset comes from pages already received: after two onItemsLoaded calls, page is 2,
        // so this asks for offset 40 and count 20.
        loadPage(page * pageSize, pageSize)
    }

    fun refresh() {
        page = 0
        val juridicalId = state.value.listUiState.selectedJuridicalId
        // This empties the items and clears endReached and error but keeps the selected id, so the
        // guard in loadPage lets the first page through.
        updateState(
            isLoading = false,
            error = null,
            listUiState = ListUiState(selectedJuridicalId = juridicalId)
        )
        loadNextPage()
    }


    fun dismissError() {
        // The error must be cleared before loadNextPage, because loadPage will not start while an
        // error is set.
        updateState(
            listUiState = mutableState.value.listUiState.copy(
                isLoading = false,
                error = null
            )
        )
        loadNextPage()
    }

    fun onItemsLoaded(items: List<JuridicalPerson>) {
        updateState(
            listUiState = mutableState.value.listUiState.copy(
                items = mutableState.value.listUiState.items + items,
                isLoading = false,
                error = null,
                endReached = items.size < pageSize
            )
        )
        page++
    }


    /**
     * Defaults read the current state, so callers pass only the fields they change, and update
     * applies the copy atomically.
     */
    fun updateState(
        isLoading: Boolean = state.value.isLoading,
        error: String? = state.value.error,
        listUiState: ListUiState = state.value.listUiState
    ) {
        mutableState.update {
            it.copy(
                isLoading = isLoading,
                error = error,
                listUiState = listUiState
            )
        }
    }
}
