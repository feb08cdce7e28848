/*
 * Models input field state as enabled, disabled, or an error carrying its message text.
 */
package com.zenderia.ui.controls.input

/**
 * Состояние поля ввода.
 */
public sealed class InputState {
    public data object Enabled : InputState()
    public data class Error(public val error: CharSequence) : InputState()
    public data object Disabled : InputState()
}
