/*
 * Defines the two Chip sizes, a compact one and a regular one.
 */
package com.zenderia.ui.controls.chip

/**
 * Размеры Chip.
 */
public enum class ViChipSize {
    Compact, Regular
}
