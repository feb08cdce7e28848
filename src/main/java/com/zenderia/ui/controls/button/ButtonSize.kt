/*
 * Enumerates the five Button sizes, ordered from XSmall up to XLarge.
 */
package com.zenderia.ui.controls.button

/**
 * Размеры Button.
 */
public enum class ButtonSize {
    XSmall, Small, Medium, Large, XLarge
}
