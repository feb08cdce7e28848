/*
 * Screen state: Content carries the nickname and whether submission is in progress.
 */
package ru.evtatia.sdk.auth.nickname.presentation

internal sealed interface NicknameUiState {
    data class Content(
        val isProgress: Boolean,
        val nickname: String = ""
    ) : NicknameUiState
}
