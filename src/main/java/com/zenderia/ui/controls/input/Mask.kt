package com.zenderia.ui.controls.input

/**
 * Доступные визуальные маски для поля ввода.
 */
public enum class Mask {
    /**
     * Each entry selects one mask; there is no entry for no mask.
     */
    OrderNumber,
    Phone,
}
