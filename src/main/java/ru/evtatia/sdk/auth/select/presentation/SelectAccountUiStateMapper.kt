/*
 * Maps the domain account-selection state to the screen's UI state: the single Content case
 * becomes Content.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.account.select.SelectAccount

internal fun SelectAccount.State.mapToUiState(): SelectAccountUiState.Content =
    when (this) {
        SelectAccount.State.Content -> SelectAccountUiState.Content
    }
