/*
 * Sealed UI state for the passport profile screen: loading progress, a loaded account, or an error
 * message.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.account.model.UserAccount

sealed interface PassportProfileUiState {
    data object Progress : PassportProfileUiState
    data class Content(val account: UserAccount) : PassportProfileUiState
    data class Error(val failure: String) : PassportProfileUiState
}
