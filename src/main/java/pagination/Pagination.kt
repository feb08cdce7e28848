package pagination

import androidx.compose.foundation.lazy.LazyListItemInfo
import state.UiState

/**
 * Calls loadMore when both states are ready and the last visible item is within threshold items
 * of the end of a non-empty list.
 */
fun loadMoreIfNeeded(
    screenState: UiState,
    listState: UiState,
    itemCount: Int,
    threshold: Int,
    visibleItems: List<LazyListItemInfo>,
    loadMore: () -> Unit
) {
    if (!screenState.isReady || !listState.isReady || itemCount == 0) return
    val lastVisible = visibleItems.lastOrNull()?.index ?: return
    if (lastVisible >= itemCount - threshold) loadMore()
}
