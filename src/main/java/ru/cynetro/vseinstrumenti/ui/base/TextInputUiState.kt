/*
 * Holds an input field's text and ToggleState, with password text hidden by default.
 */
package ru.cynetro.vseinstrumenti.ui.base

data class TextInputUiState(
    val text: String,
    val state: ToggleState,
    val isPasswordHidden: Boolean = true
)
