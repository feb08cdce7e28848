package com.zenderia.ui.controls.input

/**
 * Размеры поля ввода.
 */
public enum class TextInputSize {
    /**
     * Same names as InformerSize, but the two types are not interchangeable.
     */
    Small, Medium
}
