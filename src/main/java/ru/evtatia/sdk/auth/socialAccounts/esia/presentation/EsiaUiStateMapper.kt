/*
 * Converts each domain Esia.State into the EsiaUiState of the same name, so Empty maps to Empty
 * and Waiting maps to Waiting.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia

fun Esia.State.mapToUiState(): EsiaUiState {
    return when (this) {
        Esia.State.Empty -> EsiaUiState.Empty
        Esia.State.Waiting -> EsiaUiState.Waiting
    }
}
