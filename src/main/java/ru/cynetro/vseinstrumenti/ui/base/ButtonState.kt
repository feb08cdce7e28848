/*
 * Closed set of button states; only Disabled carries flags, for whether it stays clickable and
 * selected.
 */
package ru.cynetro.vseinstrumenti.ui.base

sealed class ButtonState {
    data object Enabled : ButtonState()

    data object Activated : ButtonState()

    data class Disabled(val isClickable: Boolean = false, val isSelected: Boolean = false) : ButtonState()

    data object ActivatedNotClickable : ButtonState()
}
