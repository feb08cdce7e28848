/*
 * Holds the PDF viewer screen's state as an immutable UiState inside a MutableStateFlow and
 * exposes it read-only through uiState. Callers change it only through updateState, which copies
 * the current value with the given fields replaced.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class PdfViewModel : BaseViewModel() {
    data class UiState(
        val title: String? = null,
        val url: String = "",
        val isDownloadButtonEnable: Boolean = false,
        val isLoading: Boolean = false,
        val error: String? = null,
        val reloadTime: Long? = null
    )

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state.asStateFlow()
    private val pendingEvents = MutableLiveData<Any>()

    /**
     * Each default reads the current state, so a call such as updateState(isLoading = true)
     * changes only that field. reloadTime has no parameter here and is carried over unchanged by
     * copy.
     */
    fun updateState(
        title: String? = this.state.value.title,
        url: String = this.state.value.url,
        isDownloadButtonEnable: Boolean = this.state.value.isDownloadButtonEnable,
        isLoading: Boolean = this.state.value.isLoading,
        error: String? = this.state.value.error
    ) {
        state.update {
            it.copy(
                title = title,
                url = url,
                isDownloadButtonEnable = isDownloadButtonEnable,
                isLoading = isLoading,
                error = error
            )
        }
    }
}
