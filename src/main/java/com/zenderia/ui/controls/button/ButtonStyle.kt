/*
 * Lists the three visual Button styles: fill, outline and link.
 */
package com.zenderia.ui.controls.button

/**
 * Стиль Button.
 */
public enum class ButtonStyle {
    Fill, Outline, Link
}
