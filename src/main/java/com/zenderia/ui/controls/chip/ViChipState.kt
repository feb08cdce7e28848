/*
 * Five Chip states: ENABLED and ACTIVE, each with an ON_TAP variant, plus DISABLED.
 */
package com.zenderia.ui.controls.chip

/**
 * Состояния Chip.
 */
public enum class ViChipState {
    ENABLED, ENABLED_ON_TAP, ACTIVE, ACTIVE_ON_TAP, DISABLED
}
