/*
 * Holds what the password creation screen draws. Content is its only shown case, with both entered
 * passwords, a progress flag, three rule checks and per-field validity.
 */
package ru.evtatia.sdk.auth.password.create.presentation

internal sealed interface PasswordCreateUiState {

    data class Content(
        val isProgress: Boolean,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidLetters: Boolean = false,
        val isValidLength: Boolean = false,
        val isValidNumbersContains: Boolean = false,
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true
    ) : PasswordCreateUiState
}
