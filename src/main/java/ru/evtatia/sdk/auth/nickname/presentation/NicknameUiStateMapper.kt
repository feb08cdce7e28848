/*
 * Turns a nickname domain state into screen content: Progress sets the loading flag, Content
 * clears it, and both carry newNickname.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.Nickname

internal fun Nickname.State.mapToUiState(): NicknameUiState.Content {
    return when (this) {
        is Nickname.State.Content -> NicknameUiState.Content(false, newNickname)
        is Nickname.State.Progress -> NicknameUiState.Content(true, newNickname)
    }
}
