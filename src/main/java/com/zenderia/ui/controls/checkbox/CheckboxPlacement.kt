package com.zenderia.ui.controls.checkbox

/**
 * Способ размещения Checkbox относительно лейбла.
 */
public enum class CheckboxPlacement {
    /**
     * Only two sides; there is no top or bottom placement.
     */
    Left, Right
}
