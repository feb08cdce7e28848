/*
 * Maps the domain failure state plus failure text into UI content state.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

internal fun AuthFinishingFailure.State.mapToUiState(failure: String): AuthFinishingFailureUiState.Content {
    // An else-less when expression must be exhaustive; any new State subtype needs a branch here.
    return when (this) {
        is AuthFinishingFailure.State.Content -> AuthFinishingFailureUiState.Content(
            showSupportButton = this.showSupportButton,
            failure = failure
        )
    }
}
