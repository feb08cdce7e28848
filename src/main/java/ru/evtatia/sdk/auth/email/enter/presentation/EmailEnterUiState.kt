/*
 * Describes what the email entry screen renders; Content defaults to an empty, invalid, unticked
 * form without error.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

interface EmailEnterUiState {
    data class Content(
        val isProgress: Boolean,
        val email: String = "",
        val emailIsValid: Boolean = false,
        val offersIsChecked: Boolean = false,
        val error: String? = null
    ) : EmailEnterUiState
}
