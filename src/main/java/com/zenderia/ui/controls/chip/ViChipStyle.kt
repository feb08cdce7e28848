/*
 * Lists the three Chip styles: fill, outline and dotted.
 */
package com.zenderia.ui.controls.chip

/**
 * Стили Chip.
 */
public enum class ViChipStyle {
    Fill, Outline, Dotted
}
