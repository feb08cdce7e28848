package ru.evtatia.sdk.auth.acceptTerms.presentation

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

/**
 * Map [AcceptTerms.State] to screen ui state
 *
 * @return Screen ui state
 */
internal fun AcceptTerms.State.mapToUiState(): AcceptTermsUiState.Content {
    // Both domain states map to Content, and only isProgress differs. The screen stays visible
    // while a request runs.
    return when (this) {
        is AcceptTerms.State.Content -> AcceptTermsUiState.Content(
            isProgress = false
        )
        is AcceptTerms.State.Progress -> AcceptTermsUiState.Content(
            isProgress = true
        )
    }
}
