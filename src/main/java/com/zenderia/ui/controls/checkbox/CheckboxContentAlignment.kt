package com.zenderia.ui.controls.checkbox

/**
 * Выравнивания содержимого Checkbox.
 */
public enum class CheckboxContentAlignment {
    /**
     * Vertical positions only; the side is chosen by CheckboxPlacement.
     */
    Top, Center, Bottom
}
