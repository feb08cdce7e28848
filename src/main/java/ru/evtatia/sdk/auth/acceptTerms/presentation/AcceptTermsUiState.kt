package ru.evtatia.sdk.auth.acceptTerms.presentation

/**
 * Ui state of the accept terms screen.
 */
internal sealed class AcceptTermsUiState {

    /**
     * The terms with the accept button; [isProgress] shows the button's progress while the request runs.
     */
    data class Content(val isProgress: Boolean) : AcceptTermsUiState()
}
