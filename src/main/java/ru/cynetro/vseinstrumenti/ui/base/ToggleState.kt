/*
 * A toggle's state: enabled, disabled, success carrying a suggestion and an asDisabled flag, or an
 * error message.
 */
package ru.cynetro.vseinstrumenti.ui.base

sealed class ToggleState {
    data object Enabled : ToggleState()
    data object Disabled : ToggleState()
    data class Success(val suggestion: String, val asDisabled: Boolean) : ToggleState()
    data class Error(val error: CharSequence) : ToggleState()
}
