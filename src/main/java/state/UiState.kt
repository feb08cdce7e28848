package state

/**
 * A screen or list state that can tell whether another page may be requested now.
 */
interface UiState {
    val isReady: Boolean
}
